// Stand-in for an ads SDK class (play-services-ads): a popup shown over an anchor view, held
// weakly, with the scroll listener that follows the anchor.
package com.google.android.gms.internal.ads;

public class xo {
    public Object b;
    public Object e;
    public Object g;
}
