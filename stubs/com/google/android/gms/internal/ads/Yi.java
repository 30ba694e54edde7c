// Stand-in for the ads SDK's internal result sink that keeps the last result delivered; no ads run here.
package com.google.android.gms.internal.ads;

public class Yi implements LC {
    public Object result;

    @Override
    public void u1(Object result) {
        this.result = result;
    }
}
