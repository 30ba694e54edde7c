package fragments;

/**
 * Marks a holder of a fragment class that view capture looks up by name.
 */
public interface FragmentType {
}
