// Stand-in for the Google Cast framework's Session (play-services-cast-framework): a connection
// to a receiver on a selected media route.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;
    boolean connected;
    boolean connecting;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final boolean isConnecting() {
        return connecting;
    }
}
