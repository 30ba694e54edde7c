// Stand-in for the ads SDK's internal failure result (a message and a code); no ads run here.
package com.google.android.gms.internal.ads;

public final class Ix {
    public final String a;
    public final int b;

    public Ix(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
