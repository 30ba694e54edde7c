// Stand-in for the Google Mobile Ads SDK's AdView (play-services-ads): a banner view; with no ad
// server here a load fills nothing, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // no fill: no ad server is reachable
    }
}
