// Stand-in for the ads SDK's internal built native-ad component: the parts its builder was given; no ads run here.
package com.google.android.gms.internal.ads;

public final class ff {
    public final df a;
    public final zi b;
    public final oh c;
    public final Rl d;
    public final Lr e;
    public final xr f;

    public ff(df a, zi b, oh c, Rl d, Lr e, xr f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
