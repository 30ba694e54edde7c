// Stand-in for the ads SDK's internal ad-load failure listener; no ads run here.
package com.google.android.gms.internal.ads;

public interface Ee {
    void z(String placementId, int errorCode, String errorMessage, boolean isRetry);
}
