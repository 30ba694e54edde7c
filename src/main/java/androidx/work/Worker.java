/*
 * Subclasses compute a result in doWork, and the nested future records either that value or a
 * failure. It settles once under its own monitor and wakes any thread waiting on it with
 * notifyAll.
 */
package androidx.work;

import results.WorkResult;

// A unit of work whose result or failure goes to its future.
public abstract class Worker {
    public final ResultFuture f = new ResultFuture();

    public abstract WorkResult doWork();

    // Holds the work's result or its failure, set once.
    public static final class ResultFuture {
        private Object value;
        private Throwable failure;
        private boolean done;

        public synchronized boolean j(Object result) {
            // Whichever of j or k runs first wins; a later call returns false and changes nothing.
            if (done) {
                return false;
            }
            value = result;
            done = true;
            notifyAll();
            return true;
        }

        public synchronized boolean k(Throwable e) {
            if (done) {
                return false;
            }
            failure = e;
            done = true;
            notifyAll();
            return true;
        }

        public synchronized boolean isDone() {
            return done;
        }

        /**
         * Null before settling or after a failure; isDone and getFailure tell those apart.
         */
        public synchronized Object getValue() {
            return value;
        }

        public synchronized Throwable getFailure() {
            return failure;
        }
    }
}
