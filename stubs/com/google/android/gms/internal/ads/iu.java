// Stand-in for the ads SDK's internal attestation service interface; no ads run here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

import binder.ProxyBase;

public final class iu extends ProxyBase {
    public iu(IBinder remote) {
        super(remote, "com.google.android.gms.gass.internal.IGassService");
    }
}
