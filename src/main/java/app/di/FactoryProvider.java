/*
 * Returns, by index, a new SwitchingProvider2 or EmptyPlaylistTextView built around the stored
 * delegate, or for any other index the delegate itself. The delegate must have the type that its
 * index casts to, or get() throws ClassCastException.
 */
package app.di;

import app.bridge.EmptyPlaylistLayout;
import com.google.android.gms.internal.ads.oj;
import factory.ProviderFactory;
import providers.Provider;

public final class FactoryProvider implements Provider {
    public final int index;
    public final Object delegate;

    @Override
    public final Object get() {
        switch (index) {
            default:
                // Hands out the wrapped instance itself.
                return this.delegate;
            case 0:
                return new SwitchingProvider2((ProviderFactory) this.delegate, 1);
            case 1:
                // Builder 29 has no case of its own in SwitchingProvider2, so it takes that
                // class's default ItemsFragment branch over this oj.
                return new SwitchingProvider2((oj) this.delegate, 29);
            case 2:
                return new EmptyPlaylistTextView((EmptyPlaylistLayout) this.delegate, 1);
            case 3:
                return new EmptyPlaylistTextView((ProviderFactory) this.delegate, 7);
        }
    }

    public FactoryProvider(Object delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }
}
