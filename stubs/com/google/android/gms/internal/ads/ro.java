// Stand-in for the Google Cast framework's analytics start (play-services-cast-framework internals):
// once the service's dictionary arrives, the analytics keep it with the app, mode and preferences.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ro implements OnSuccessListener<Object> {
    private final c0_2 analytics;
    private final String packageName;
    private final int mode;
    private final SharedPreferences preferences;

    public ro(c0_2 analytics, String packageName, int mode, SharedPreferences preferences) {
        this.analytics = analytics;
        this.packageName = packageName;
        this.mode = mode;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Object result) {
        analytics.dictionary = (Bundle) result;
        analytics.packageName = packageName;
        analytics.mode = mode;
        analytics.preferences = preferences;
    }
}
