package rpc;

// A pending call to a host that ends with a result or an exception once.
public class Host {
    private boolean done;
    private Exception exception;

    // True if this call ends the pending request.
    public synchronized boolean setException(Exception e) {
        if (done) {
            return false;
        }
        done = true;
        exception = e;
        return true;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
