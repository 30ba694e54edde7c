// Stand-in for the Facebook SDK's user settings (facebook-core internals): automatic app events
// logging is off, since no Facebook server is reached here.
package com.facebook;

public final class C_2 {
    private C_2() {
    }

    /** Whether app events are logged automatically. */
    public static boolean a() {
        return false;
    }
}
