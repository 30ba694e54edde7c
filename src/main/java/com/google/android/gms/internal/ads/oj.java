package com.google.android.gms.internal.ads;

import app.inject.MembersInjector;

/**
 * Merged holder with two slots: the settings screen's binding (a_4 the fragment container, b the
 * toolbar) and the items screen's component (b the app component, a_4 the provider of its
 * fragment injector).
 */
public final class oj implements MembersInjector {
    public Object a_4;
    public Object b;
}
