package app.di;

import providers.Provider;

/**
 * The home screen's provider of one fragment injector builder: the one HomeProvider hands out for
 * the same index.
 */
public final class SelectionStateMap implements Provider {
    public final HomeProvider delegate;

    public SelectionStateMap(AppComponent component, int index) {
        this.delegate = new HomeProvider(component, index);
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
