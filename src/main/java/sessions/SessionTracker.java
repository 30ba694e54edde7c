package sessions;

import java.util.concurrent.atomic.AtomicInteger;

// The app-wide session state: how many activities are active, the current session and its source.
public final class SessionTracker {
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static final Object lock = new Object();
    public static volatile Object currentSession;
    public static volatile String sessionSource;
    public static Object pendingTask;

    private SessionTracker() {
    }
}
