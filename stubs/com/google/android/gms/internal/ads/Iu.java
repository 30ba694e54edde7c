// Stand-in for the ads SDK's overlay event (a code and the overlay's session id); no ads run here.
package com.google.android.gms.internal.ads;

public final class Iu {
    public final int a;
    public final String b;

    public Iu(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
