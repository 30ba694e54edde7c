// Stand-in for the ads SDK's internal load-result reporter used when its flag is on; no ads run here.
package com.google.android.gms.internal.ads;

import app.ui.AdLoadError;

public interface Xs {
    void g(Object adUnit);

    void e(Object requestId);

    void c(AdLoadError error);

    void a(Ts result);

    void h();
}
