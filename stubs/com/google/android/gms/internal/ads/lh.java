// Stand-in for the ads SDK's internal native-ad component builder (f and g set its parts, d builds it); no ads run here.
package com.google.android.gms.internal.ads;

public interface lh {
    lh f(Lr lr);

    lh g(xr xr);

    ff d();
}
