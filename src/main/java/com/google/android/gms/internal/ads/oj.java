package com.google.android.gms.internal.ads;

import app.di.AppComponent2;
import app.inject.MembersInjector;

import com.app.itemslistui.ItemsActivity;
import com.app.itemslistui.ItemsFragment;

import java.util.Collections;

/**
 * Merged holder with two slots: the settings screen's binding (a_4 the fragment container, b the
 * toolbar) and the items screen's component (b the app component, a_4 the provider of its
 * fragment injector).
 */
public final class oj implements MembersInjector {
    public Object a_4;
    public Object b;

    /** The items screen's component: injects ItemsActivity, with its fragment's injector builder. */
    @Override
    public void injectMembers(Object instance) {
        ItemsActivity activity = (ItemsActivity) instance;
        ((AppComponent2) b).injectBaseActivity(activity, Collections.singletonMap(ItemsFragment.class, a_4));
    }
}
