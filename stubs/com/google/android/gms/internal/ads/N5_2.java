// Stand-in for the ads SDK's internal native-ad loader state (b the executor holder, c the callback holder, d the reporter); no ads run here.
package com.google.android.gms.internal.ads;

public final class N5_2 {
    public Object b;
    public Object c;
    public Object d;
}
