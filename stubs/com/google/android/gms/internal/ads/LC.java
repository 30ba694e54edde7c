// Stand-in for the ads SDK's internal result sink; no ads run here.
package com.google.android.gms.internal.ads;

public interface LC {
    void u1(Object result);
}
