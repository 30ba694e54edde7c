package app.di;

import app.inject.MembersInjector;

/**
 * Injects a fragment of the home screen by index, as UiMembersInjector does for the same index:
 * 0 MusicFragment, 1 SplashFragment, 2 Home.
 */
public final class ScreenFragmentInjector implements MembersInjector {
    public final UiMembersInjector delegate;

    public ScreenFragmentInjector(AppComponent component, int index) {
        this.delegate = new UiMembersInjector(component, index);
    }

    @Override
    public final void injectMembers(Object instance) {
        this.delegate.injectMembers(instance);
    }
}
