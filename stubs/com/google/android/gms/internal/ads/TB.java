// Stand-in for the ads SDK's internal extension registry (a the empty one, b the one parsing uses); no ads run here.
package com.google.android.gms.internal.ads;

public final class TB {
    public static final TB a = new TB();
    public static final TB b = a;
}
