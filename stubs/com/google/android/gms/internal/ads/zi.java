// Stand-in for the ads SDK's internal ad module the component builder requires; no ads run here.
package com.google.android.gms.internal.ads;

public final class zi {
}
