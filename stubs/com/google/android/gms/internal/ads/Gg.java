// Stand-in for the ads SDK's internal loaded native ad (g the wrapped result, a the ad unit, f the request id); no ads run here.
package com.google.android.gms.internal.ads;

public final class Gg {
    public final Part<y4_2> g;
    public final Part<Object> a;
    public final Part<Object> f;

    public Gg(Part<y4_2> g, Part<Object> a, Part<Object> f) {
        this.g = g;
        this.a = a;
        this.f = f;
    }

    /** One part of the loaded ad. */
    public static final class Part<T> {
        public final T a;
        public final T b;

        public Part(T a, T b) {
            this.a = a;
            this.b = b;
        }
    }
}
