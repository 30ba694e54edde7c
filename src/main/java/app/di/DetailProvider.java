/*
 * Creates a new SwitchingProvider2 over one DetailComponent on each get() call, and the index
 * picks which of the four fragment builders 4 to 7 it is.
 */
package app.di;

import detailcomponent.DetailComponent;
import providers.Provider;

public final class DetailProvider implements Provider {
    public final DetailComponent component;

    public final int index;

    @Override
    public final Object get() {
        // Index 0 gives builder 6 (DetailPageFragment), 1 gives 7 (ItemDetailFragment), 2 gives 5
        // (QueueDetailPageFragment), and any other value gives 4 (QueueItemFragment).
        switch (index) {
            default:
                return new SwitchingProvider2(this.component, 4);
            case 0:
                return new SwitchingProvider2(this.component, 6);
            case 1:
                return new SwitchingProvider2(this.component, 7);
            case 2:
                return new SwitchingProvider2(this.component, 5);
        }
    }

    public DetailProvider(DetailComponent component, int index) {
        this.index = index;
        this.component = component;
    }
}
