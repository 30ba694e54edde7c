/*
 * Combines Cancelable with java.util.concurrent.Future into one type, which AbstractResultFuture
 * implements.
 */
package future;

import java.util.concurrent.Future;

public interface CancelableFuture extends Cancelable, Future {
}
