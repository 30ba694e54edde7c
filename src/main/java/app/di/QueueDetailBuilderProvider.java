/*
 * Hands out a fresh ComponentBuilder, bound to the shared QueueDetailHolder, on each get call;
 * switchId 0, 1 and any other value map to builder ids 4, 3 and 5.
 */
package app.di;

import app.queuedetail.QueueDetailHolder;
import app.provider.ValueProvider;

public final class QueueDetailBuilderProvider implements ValueProvider {
    public final QueueDetailHolder component;
    public final int switchId;

    public QueueDetailBuilderProvider(QueueDetailHolder component, int i) {
        this.switchId = i;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return new ComponentBuilder(this.component, 4);
            case 1:
                return new ComponentBuilder(this.component, 3);
            default:
                return new ComponentBuilder(this.component, 5);
        }
    }
}
