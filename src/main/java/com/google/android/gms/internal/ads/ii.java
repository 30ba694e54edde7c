package com.google.android.gms.internal.ads;

/** One kind of listener that AppComponent's listener sets keep (see AppComponent.addListener). */
public interface ii {
}
