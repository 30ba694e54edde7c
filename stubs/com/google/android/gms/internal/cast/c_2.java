// Stand-in for the Google Cast framework's internal cast options the session analytics read (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class c_2 {
}
