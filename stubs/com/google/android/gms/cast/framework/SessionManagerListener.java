// Stand-in for the Google Cast framework's SessionManagerListener (play-services-cast-framework):
// told when a session to the receiver starts, fails and ends.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);
}
