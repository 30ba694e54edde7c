// Stand-in for the ads SDK's internal error mapping (t turns a failure into an ad error); no ads run here.
package com.google.android.gms.internal.ads;

import app.ui.AdLoadError;

public final class H_2 {
    private H_2() {
    }

    /** Internal error code 0 for any failure; the message is the failure's. */
    public static AdLoadError t(Throwable error, Object request) {
        return new AdLoadError(0, String.valueOf(error.getMessage()));
    }
}
