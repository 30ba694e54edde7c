package future;

/**
 * Something that can be cancelled; cancel returns whether it ends up cancelled.
 */
public interface Cancelable {
    boolean cancel();
}
