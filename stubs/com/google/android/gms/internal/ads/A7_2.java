// Stand-in for the ads SDK's background-loading switch; off here.
package com.google.android.gms.internal.ads;

public final class A7_2 {
    public static final A7_2 j = new A7_2();

    public Object t() {
        return Boolean.FALSE;
    }
}
