// Stand-in for the ads SDK's internal ad config (l the request it was made for); no ads run here.
package com.google.android.gms.internal.ads;

public final class Vg {
    public final Object l;

    public Vg(Object l) {
        this.l = l;
    }
}
