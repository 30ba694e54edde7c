package tasks;

/**
 * Hands a result to its owner on an executor: the owner, the value, the kind of the dispatch and
 * whether the value is a success.
 */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final boolean success;

    public DispatchRunnable(Object owner, Object value, int kind, boolean success) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.success = success;
    }

    @Override
    public void run() {
        // The owner's listener is reached through the ads SDK, which does not run here.
    }
}
