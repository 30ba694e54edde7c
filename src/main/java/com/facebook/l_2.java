package com.facebook;

import android.content.Context;

import java.util.HashSet;

/** The SDK's settings: the application context, set when the SDK is initialized. */
public final class l_2 {
    public static volatile Context h;
    // The logging behaviours that are switched on.
    public static final HashSet<Object> a_4 = new HashSet<>();

    private l_2() {}
}
