/*
 * Future whose result is a value or an exception, set once by complete or replaced by a
 * CancellationException on cancel. Both paths clear the single stored listener under the lock and
 * call it afterward, and they wake threads blocked in get through releaseWaiters. Getters share
 * one lazily made WaiterSync whose semaphore opens when the future finishes. While waiting, each
 * getter runs Runnables queued on its own ThreadWaiter, so queued work still runs while that
 * thread blocks.
 */
package future;

import threading.ThreadWaiter;
import sync.WaiterSync;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractResultFuture extends BaseFuture implements CancelableFuture {
    /**
     * Only one listener is kept; a later addListener replaces an earlier one that has not yet been
     * called.
     */
    public ResultCallback listener;
    /**
     * Null until the first blocked get, and null again once releaseWaiters has opened it.
     */
    public WaiterSync waiters;
    /**
     * When true, cancel, complete and addListener take the listener but do not call it.
     */
    public boolean listenerNotified;

    public Exception exception;
    public Object value;

    @Override
    public final boolean cancel() {
        boolean notifyListener = this.listenerNotified;
        // Returns false when already done. By the time this succeeds, the base class has cancelled
        // the delegate and run onCancel, before exception is set below.
        if (!super.cancel()) return false;

        ResultCallback listener;
        synchronized (this) {
            exception = new CancellationException();
            releaseWaiters();
            listener = this.listener;
            this.listener = null;
            listenerNotified = notifyListener;
        }

        // Runs outside the lock, with the new CancellationException and whatever value was stored.
        if (listener != null && !notifyListener) listener.onResult(exception, value);

        return true;
    }

    /**
     * Callers hold this future's lock. Opens the shared done semaphore for every waiter and adds
     * one permit to each waiting thread whose sync is this one. That wakes threads parked in get().
     */
    public final void releaseWaiters() {
        WaiterSync waiters = this.waiters;
        if (waiters != null) {
            ((Semaphore) waiters.semaphore).release(Integer.MAX_VALUE);
            synchronized (ThreadWaiter.threadWaiters) {
                for (ThreadWaiter w : (Collection<ThreadWaiter>) ThreadWaiter.threadWaiters.values()) {
                    if (w.sync == waiters) w.semaphore.release();
                }
            }
            // Clearing it makes a repeated release do nothing.
            this.waiters = null;
        }
    }

    public final void addListener(ResultCallback listener) {
        synchronized (this) {
            this.listener = listener;
            // A future that is already finished hands the listener back at once instead of storing
            // it.
            if (this.done || isCancelled()) {
                listener = this.listener;
                this.listener = null;
            } else {
                listener = null;
            }
        }

        if (listener != null && !this.listenerNotified) {
            listener.onResult(this.exception, this.value);
        }
    }

    public final boolean complete(Exception ex, Object result) {
        ResultCallback listener;
        synchronized (this) {
            // markDone fails only when cancelled. On a future that is already done it succeeds, so
            // a second complete returns true and overwrites value and exception.
            if (!this.markDone()) return false;
            this.value = result;
            this.exception = ex;
            releaseWaiters();
            listener = this.listener;
            this.listener = null;
        }

        if (listener != null && !this.listenerNotified) {
            listener.onResult(this.exception, this.value);
        }

        return true;
    }

    public final Object getResult() throws ExecutionException {
        // The exception wins over any value. A cancelled future throws ExecutionException wrapping
        // the CancellationException.
        if (this.exception != null) throw new ExecutionException(this.exception);
        return this.value;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        WaiterSync waiters;
        synchronized (this) {
            if (!isCancelled() && !this.done) {
                waiters = this.waiters;
                if (waiters == null) {
                    // Created on first use and shared by every thread waiting on this future.
                    waiters = this.waiters = new WaiterSync(2, false);
                    waiters.semaphore = new Semaphore(0);
                }
            } else {
                return getResult();
            }
        }
        // Conversion truncates. For example, 1500 microseconds becomes 1 ms, and 500 microseconds
        // becomes 0, which makes every wait return at once and time out unless the result is
        // ready.
        long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, unit);
        ThreadWaiter waiter = ThreadWaiter.forThread(Thread.currentThread());
        // Saved so that a nested get on this thread gets its own sync back in finally.
        WaiterSync previous = waiter.sync;
        waiter.sync = waiters;
        Semaphore threadSemaphore = waiter.semaphore;
        Semaphore doneSemaphore = (Semaphore) waiters.semaphore;
        try {
            // This is the fast path when releaseWaiters has already run: it opened the semaphore
            // with Integer.MAX_VALUE permits, so every waiter's tryAcquire succeeds.
            if (!doneSemaphore.tryAcquire()) {
                long start = System.currentTimeMillis();
                // Runs work queued for this thread until the result is ready or time runs out
                while (true) {
                    Runnable runnable = waiter.remove();
                    if (runnable == null) {
                        // Takes every pending wake-up in one acquire, at least one; for example, 3
                        // available permits are all taken. Each wait may last the full timeout.
                        if (!threadSemaphore.tryAcquire(Math.max(1, threadSemaphore.availablePermits()), timeoutMillis, TimeUnit.MILLISECONDS)) {
                            throw new TimeoutException();
                        }
                        if (doneSemaphore.tryAcquire()) {
                            break;
                        }
                        // A wake-up that was not the result, such as queued work, loops again only
                        // while time remains.
                        if (System.currentTimeMillis() - start >= timeoutMillis) {
                            throw new TimeoutException();
                        }
                    } else {
                        runnable.run();
                    }
                }
            }
        } finally {
            // Runs even on timeout or interrupt.
            waiter.sync = previous;
        }
        return getResult();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        WaiterSync waiters;
        synchronized (this) {
            if (!isCancelled() && !this.done) {
                waiters = this.waiters;
                if (waiters == null) {
                    waiters = this.waiters = new WaiterSync(2, false);
                    waiters.semaphore = new Semaphore(0);
                }
            } else {
                return getResult();
            }
        }
        ThreadWaiter waiter = ThreadWaiter.forThread(Thread.currentThread());
        WaiterSync previous = waiter.sync;
        waiter.sync = waiters;
        Semaphore threadSemaphore = waiter.semaphore;
        Semaphore doneSemaphore = (Semaphore) waiters.semaphore;
        try {
            if (!doneSemaphore.tryAcquire()) {
                // Runs work queued for this thread until the result is ready
                while (true) {
                    Runnable runnable = waiter.remove();
                    if (runnable == null) {
                        // Blocks without limit; an interrupt ends the wait with
                        // InterruptedException.
                        threadSemaphore.acquire(Math.max(1, threadSemaphore.availablePermits()));
                        if (doneSemaphore.tryAcquire()) {
                            break;
                        }
                    } else {
                        runnable.run();
                    }
                }
            }
        } finally {
            waiter.sync = previous;
        }
        return getResult();
    }

    public final ChainableFuture setDelegate(Cancelable c) {
        synchronized (this) {
            if (!this.done) {
                // Ignored once done. isCancelled casts the delegate to BaseFuture, so a delegate
                // set here has to be one.
                this.delegate = c;
            }
        }
        return this;
    }
}
