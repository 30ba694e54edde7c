// Stand-in for the ads SDK's internal merged runnable of the loader (kind picks the step); no ads run here.
package com.google.android.gms.internal.ads;

public final class wm implements Runnable {
    public final Object owner;
    public final int kind;

    public wm(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener it tells is part of the ads SDK, which does not run here.
    }
}
