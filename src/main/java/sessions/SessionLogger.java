/*
 * Writes a debug log line when a session ends, naming the screen and the source. Nothing is logged
 * when session is null.
 */
package sessions;

import android.util.Log;

// Records the end of a session.
public final class SessionLogger {
    /**
     * Private, so the class is only used through its static method.
     */
    private SessionLogger() {
    }

    public static void logSessionEnd(String screenName, Object session, String source) {
        if (session == null) {
            return;
        }
        Log.d("SessionLogger", "session end on " + screenName + " from " + source + ": " + session);
    }
}
