// Stand-in for the ads SDK's internal load result; no ads run here.
package com.google.android.gms.internal.ads;

import app.ui.AdLoadError;

public final class Vs {
    public final Object adUnit;
    public final Object requestId;
    public final boolean success;
    public final Throwable error;
    public final AdLoadError loadError;

    public Vs(Object adUnit, Object requestId, boolean success, Throwable error, AdLoadError loadError) {
        this.adUnit = adUnit;
        this.requestId = requestId;
        this.success = success;
        this.error = error;
        this.loadError = loadError;
    }
}
