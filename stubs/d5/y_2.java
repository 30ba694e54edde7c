// Stand-in for the Google Cast SDK's feature list (play-services-cast internals): c is the feature
// the analytics dictionary call needs from the service.
package d5;

import com.google.android.gms.common.Feature;

public final class y_2 {
    public static final Feature c = new Feature("cast_analytics_dictionary", 1L);

    private y_2() {
    }
}
