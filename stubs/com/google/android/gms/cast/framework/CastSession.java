// Stand-in for the Google Cast framework's CastSession (play-services-cast-framework): the session
// to the stand-in receiver (castreceiver.StandInReceiver), giving its RemoteMediaClient.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import castreceiver.StandInReceiver;

public class CastSession extends Session {
    private final StandInReceiver receiver;
    private RemoteMediaClient remoteMediaClient;

    CastSession(String sessionId, StandInReceiver receiver) {
        super(sessionId);
        this.receiver = receiver;
    }

    /** Null until the session is connected, as in the framework. */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    void onConnected() {
        remoteMediaClient = new RemoteMediaClient(receiver);
        connecting = false;
        connected = true;
    }

    void onDisconnected() {
        connecting = false;
        connected = false;
        if (remoteMediaClient != null) {
            remoteMediaClient.release();
        }
    }
}
