// Stand-in for the ads SDK's internal extension registry holder (c the generated one); no ads run here.
package com.google.android.gms.internal.ads;

public final class xC {
    public static final xC c = new xC();
}
