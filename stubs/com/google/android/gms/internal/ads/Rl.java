// Stand-in for the ads SDK's internal per-load module the component builder makes fresh; no ads run here.
package com.google.android.gms.internal.ads;

public final class Rl {
}
