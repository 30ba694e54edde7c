// Stand-in for the ads SDK's internal load-result sink; no ads run here.
package com.google.android.gms.internal.ads;

public interface Ys {
    void b(Vs result);
}
