package results;

// The outcome of a unit of work.
public class WorkResult {
    public final boolean success;

    public WorkResult(boolean success) {
        this.success = success;
    }
}
