/*
 * A Boolean target counts by its own value; any other target counts when non-null.
 */
package checks;

// Whether a check target holds.
public final class Conditions {
    private Conditions() {
    }

    public static boolean isMet(Object target) {
        if (target instanceof Boolean) {
            return (Boolean) target;
        }
        return target != null;
    }
}
