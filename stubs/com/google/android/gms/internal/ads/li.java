// Stand-in for the ads SDK's internal native-ad wrapper (b its callback); no ads run here.
package com.google.android.gms.internal.ads;

public final class li {
    public Object b;
}
