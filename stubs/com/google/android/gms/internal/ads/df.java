// Stand-in for the ads SDK's internal executor holder (a gives the background executor); no ads run here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class df {
    private final Executor executor;

    public df(Executor executor) {
        this.executor = executor;
    }

    public Executor a() {
        return executor;
    }
}
