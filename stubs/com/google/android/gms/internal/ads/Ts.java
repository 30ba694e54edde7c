// Stand-in for the ads SDK's internal load-result builder: it keeps what it is given and p builds the result; no ads run here.
package com.google.android.gms.internal.ads;

import app.ui.AdLoadError;

public final class Ts {
    private Object adUnit;
    private Object requestId;
    private boolean success;
    private Throwable error;
    private AdLoadError loadError;

    public void k(Object adUnit) {
        this.adUnit = adUnit;
    }

    public void K(Object requestId) {
        this.requestId = requestId;
    }

    public void o(boolean success) {
        this.success = success;
    }

    public void n(Throwable error) {
        this.error = error;
    }

    public void g(AdLoadError loadError) {
        this.loadError = loadError;
    }

    public Vs p() {
        return new Vs(adUnit, requestId, success, error, loadError);
    }
}
