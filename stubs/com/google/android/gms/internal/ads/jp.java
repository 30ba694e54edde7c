// Stand-in for the ads SDK's internal native-ad callback; no ads run here.
package com.google.android.gms.internal.ads;

public interface jp {
}
