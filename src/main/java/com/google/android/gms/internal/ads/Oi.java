package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * A listener kept with the executor its calls run on, as AppComponent's listener sets hold them.
 */
public final class Oi {
    public final Object a;
    public final Executor b;

    public Oi(Object listener, Executor executor) {
        this.a = listener;
        this.b = executor;
    }
}
