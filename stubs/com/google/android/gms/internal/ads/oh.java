// Stand-in for the ads SDK's internal native-ad module the component builder requires; no ads run here.
package com.google.android.gms.internal.ads;

public final class oh {
}
