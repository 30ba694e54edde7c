// Stand-in for the Mobile Ads SDK's internal wrapper that hands ad events to an app listener.
// No ad server is reachable here, so it never reports an event.
package com.google.android.gms.internal.ads;

public class N8_2 {
    private final Object listener;
    private final int kind;

    public N8_2(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
