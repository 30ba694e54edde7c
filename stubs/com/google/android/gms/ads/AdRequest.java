// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads): an ad request that no
// ad server can answer here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
