package com.facebook;

/**
 * Binding of content_main_activity_new (kind 1): its root (b), the bottom navigation (c), the cast
 * item's binding (d), the content (e) and the permission panel's binding (f).
 */
public final class f_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int g;

    public f_2(Object root, Object bottomNavigation, Object castItem, Object content, Object placeholder, int kind) {
        this.b = root;
        this.c = bottomNavigation;
        this.d = castItem;
        this.e = content;
        this.f = placeholder;
        this.g = kind;
    }

    // Runs when posted (g_2 case 9); none of the kinds written here has work pending then.
    public void d() {
    }
}
