// Stand-in for the ads SDK's internal ad load listener (i loaded, a failed); no ads run here.
package com.google.android.gms.internal.ads;

public interface op {
    void i(Object ad);

    void a();
}
