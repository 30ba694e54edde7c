package app.label.db;

import androidx.paging.DataSource;

import app.label.model.Label;

public final class LabelDataSourceFactory extends DataSource.Factory<Integer, Label> {
    public final LabelPagingSource source;

    public LabelDataSourceFactory(LabelPagingSource labelPagingSource) {
        this.source = labelPagingSource;
    }

    /**
     * Always returns the same source instance, never a new one.
     */
    @Override
    public final DataSource<Integer, Label> create() {
        return this.source;
    }
}
