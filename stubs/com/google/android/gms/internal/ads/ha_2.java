// Stand-in for the Mobile Ads SDK's internal mediation adapter creator that a native ad loader
// builder is given. There are no mediation adapters here.
package com.google.android.gms.internal.ads;

public class ha_2 {
}
