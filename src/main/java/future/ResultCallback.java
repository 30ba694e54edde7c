/*
 * Receives a finished result as an exception and a value; AbstractResultFuture passes both fields,
 * either of which may be null.
 */
package future;

public interface ResultCallback {
  void onResult(Exception ex, Object result);
}
