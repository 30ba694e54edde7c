// Stand-in for the ads SDK's internal ad configuration part handed to the component builder; no ads run here.
package com.google.android.gms.internal.ads;

public final class xr {
}
