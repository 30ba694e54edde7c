/*
 * Buffers elements for a consumer until the queue is flushed once; after that, each emitted
 * element goes straight to the consumer. closed only ever changes from false to true, and that
 * happens only inside flush.
 */
package app.data;

import app.collections.CollectionsKt;
import app.functions.Thunk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

public final class PendingQueue {
    public final Function1 consumer;
    public final Thunk flushCondition;
    public boolean closed;
    public final ReentrantLock lock;
    public final ArrayList pending;
    public PendingQueue(Thunk thunk, Function1 function1) {
        this.consumer = function1;
        this.flushCondition = thunk;
        this.lock = new ReentrantLock();
        this.pending = new ArrayList<>();
    }
    /**
     * Returns true only for the call that closes the queue. The consumer runs after unlock, so
     * other threads are not held on the lock while it runs.
     */
    public boolean flush() {
        if (closed)
            return false;
        ReentrantLock withLock = lock;
        List applied;
        withLock.lock();
        try {
            // A second check is needed because another thread may have closed the queue between
            // the unlocked check and lock().
            if (closed)
                return false;
            closed = true;
            // Taking a copy lets the buffer be cleared under the lock while the consumer loop runs
            // outside it.
            applied = CollectionsKt.toList(pending);
            pending.clear();
        } finally {
            withLock.unlock();
        }
        for (Object element : applied)
            consumer.invoke(element);
        return true;
    }
    public void emit(final Object element) {
        final Thunk thunk = flushCondition;
        if (thunk != null && (Boolean) thunk.invoke())
            this.flush();
        if (closed)
            consumer.invoke(element);
        else {
            ReentrantLock withLock = lock;
            boolean dispatchDirectly;
            withLock.lock();
            try {
                // If a flush won the race after the unlocked check, an element added to pending
                // would never be drained, so it is sent directly instead.
                dispatchDirectly = closed;
                if (!dispatchDirectly)
                    pending.add(element);
            } finally {
                withLock.unlock();
            }
            if (dispatchDirectly)
                consumer.invoke(element);
        }
    }
    /**
     * Only affects elements still waiting; after flush, pending is empty and this does nothing.
     */
    public void unregister(final Object element) {
        ReentrantLock withLock = lock;
        withLock.lock();
        try {
            pending.remove(element);
        } finally {
            withLock.unlock();
        }
    }
}
