// Stand-in for the ads SDK's internal failure listener of an ad load; no ads run here.
package com.google.android.gms.internal.ads;

import app.ui.AdLoadError;

public interface Bh {
    void b0(AdLoadError error);
}
