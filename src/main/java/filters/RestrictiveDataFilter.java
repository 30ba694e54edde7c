package filters;

import java.util.ArrayList;
import java.util.HashSet;

// The restrictive-data rules and deprecated events read from the remote settings.
public final class RestrictiveDataFilter {
    public static boolean enabled;
    public static final ArrayList rules = new ArrayList();
    public static final HashSet deprecatedEvents = new HashSet();

    private RestrictiveDataFilter() {
    }
}
