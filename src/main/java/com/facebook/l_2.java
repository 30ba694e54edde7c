package com.facebook;

import android.content.Context;

/** The SDK's settings: the application context, set when the SDK is initialized. */
public final class l_2 {
    public static volatile Context h;

    private l_2() {}
}
