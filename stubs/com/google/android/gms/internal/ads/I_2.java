// Stand-in for the ads SDK's internal failure logging (E logs a failure with its code); no ads run here.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class I_2 {
    private I_2() {
    }

    public static void E(int code, String where, Throwable error) {
        Log.w("Ads", where + " (" + code + ")", error);
    }
}
