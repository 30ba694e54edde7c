package app.di;

import app.inject.MembersInjector;

/**
 * Injects a fragment of the home screen by index, as FragmentMembersInjector does for the same
 * index: 0 DetailPageFragment, 1 SettingsFragment, 2 HomeFragmentNew, 3 LoginFragment.
 */
public final class PageFragmentInjector implements MembersInjector {
    public final FragmentMembersInjector delegate;

    public PageFragmentInjector(AppComponent component, int index) {
        this.delegate = new FragmentMembersInjector(component, index);
    }

    @Override
    public final void injectMembers(Object instance) {
        this.delegate.n(instance);
    }
}
