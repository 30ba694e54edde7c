package future;

/**
 * A cancelable future that another can be chained to as its delegate.
 */
public interface ChainableFuture extends Cancelable {
}
