// Stand-in for the ads SDK's internal ad request part handed to the component builder; no ads run here.
package com.google.android.gms.internal.ads;

public final class Lr {
}
