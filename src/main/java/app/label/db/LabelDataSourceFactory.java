package app.label.db;

import androidx.paging.DataSource;

import app.label.model.Label;

public final class LabelDataSourceFactory extends DataSource.Factory<Integer, Label> {
    public final LabelPagingSource source;

    public LabelDataSourceFactory(LabelPagingSource labelPagingSource) {
        this.source = labelPagingSource;
    }

    /**
     * Returns a new source over the same database and settings: paging asks for one each time the
     * current source is invalidated.
     */
    @Override
    public final DataSource<Integer, Label> create() {
        return new LabelPagingSource(this.source.database, this.source.settings);
    }
}
