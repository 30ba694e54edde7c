// Stand-in for the Google Cast framework's internal session listener of the cast analytics (owner the analytics it reports to) (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class Z1_2 {
    public final Object owner;

    public Z1_2(Object owner) {
        this.owner = owner;
    }
}
