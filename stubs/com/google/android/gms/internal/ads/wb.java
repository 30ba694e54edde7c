// Stand-in for the ads SDK's ad loader: no ad server is reached, so every load answers no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;
import requests.LoadResultCallback;

public final class wb {
    /** The ads SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private final Object request;

    public wb(Context context, Object request) {
        this.context = context;
        this.request = request;
    }

    public void e(LoadResultCallback callback) {
        callback.onLoadFailed(ERROR_CODE_NO_FILL);
    }
}
