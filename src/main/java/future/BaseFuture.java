/*
 * Holds the cancelled and done flags and an optional delegate, all read and written under this
 * object's lock. markDone and cancel rule each other out: each refuses once the other has
 * happened, and repeating either returns true without redoing its work. Cancelling passes the
 * cancel on to the delegate outside the lock, then runs the onCancel hook. isCancelled is also
 * true when the delegate reports it is cancelled.
 */
package future;

public abstract class BaseFuture implements ChainableFuture {
    public boolean cancelled;
    public boolean done;
    public Cancelable delegate;

    public final boolean markDone() {
        synchronized (this) {
            if (cancelled) {
                return false;
            }
            if (done) {
                return true;
            }
            done = true;
            // Once done, the delegate is dropped so it is never cancelled afterwards.
            delegate = null;
            return true;
        }
    }

    public void onCancel() {
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    @Override
    public boolean cancel() {
        Cancelable d;
        synchronized (this) {
            if (done) {
                return false;
            }

            if (cancelled) {
                return true;
            }

            cancelled = true;
            d = delegate;
            delegate = null;
        }

        // Called outside the lock so the delegate's own cancel does not run while this lock is
        // held.
        if (d != null) d.cancel();

        onCancel();

        return true;
    }

    public final boolean isCancelled() {
        synchronized (this) {
            return cancelled || (delegate != null && ((BaseFuture) delegate).isCancelled());
        }
    }

    public final synchronized boolean isDone() {
        return done;
    }

    static {
        // Creates a Sentinel and marks it done when this class is initialized; the object is not
        // kept.
        new Sentinel().markDone();
    }
}
