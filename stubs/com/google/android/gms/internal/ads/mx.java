// Stand-in for the ads SDK's internal future callback (success i, failure w); no ads run here.
package com.google.android.gms.internal.ads;

public interface mx {
    void i(Object result);

    void w(Throwable error);
}
