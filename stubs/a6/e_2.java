// Stand-in for Google Play services' API call with its builder (play-services-base internals): the
// call (d) run against the client, the features it needs (e), whether missing features are fetched
// (b), and its method key (c).
package a6;

import com.google.android.gms.common.Feature;

public class e_2 {
    public final Z7.a_2 call;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    e_2(Builder builder) {
        call = builder.d;
        features = builder.e;
        autoResolveMissingFeatures = builder.b;
        methodKey = builder.c;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        public Z7.a_2 d;
        public Feature[] e;
        public boolean b = true;
        public int c;

        public e_2 a() {
            if (d == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new e_2(this);
        }
    }
}
