// Stand-in for the ads SDK's internal callback holder (c the callback); no ads run here.
package com.google.android.gms.internal.ads;

public final class ps {
    public Object c;
}
