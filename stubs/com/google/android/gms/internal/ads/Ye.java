// Stand-in for the ads SDK's internal ad graph holder (M0 the ad config, y0 the failure listener, both lazy); no ads run here.
package com.google.android.gms.internal.ads;

public final class Ye {
    public final Lazy M0;
    public final Lazy y0;

    public Ye(Lazy M0, Lazy y0) {
        this.M0 = M0;
        this.y0 = y0;
    }

    /** A lazily made part of the graph. */
    public interface Lazy {
        Object g();
    }
}
