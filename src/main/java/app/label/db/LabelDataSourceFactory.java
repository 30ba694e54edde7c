package app.label.db;

import app.data.ProtoReader;

import factory.ListUtils;

public final class LabelDataSourceFactory extends ListUtils {
    public final LabelPagingSource source;

    public LabelDataSourceFactory(LabelPagingSource labelPagingSource) {
        this.source = labelPagingSource;
    }

    /**
     * Always returns the same source instance, never a new one.
     */
    @Override
    public final ProtoReader create() {
        return this.source;
    }
}
