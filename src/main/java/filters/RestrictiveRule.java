package filters;

import java.util.HashMap;

// The restricted parameters of one event.
public class RestrictiveRule {
    public String eventName;
    public HashMap params;
}
