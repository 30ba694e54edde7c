// Stand-in for the Google Cast framework's SessionManager (play-services-cast-framework): watches
// the media routes of the stand-in receiver (castreceiver.ReceiverRouteProvider) and opens a
// CastSession to it when the user selects its route, ends it when the route is unselected.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastStatusCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import castreceiver.StandInReceiver;

public class SessionManager {
    private final MediaRouter router;
    private final StandInReceiver receiver;
    private final String applicationId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession currentSession;

    SessionManager(MediaRouter router, StandInReceiver receiver, String applicationId) {
        this.router = router;
        this.receiver = receiver;
        this.applicationId = applicationId;
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(applicationId))
                .build();
        router.addCallback(selector, new RouteWatcher());
    }

    /**
     * sessionClass is ignored in this stub, and every listener is stored and cast as a CastSession
     * listener. The framework delivers events only to listeners registered for the matching
     * session type.
     */
    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) {
            listeners.add((SessionManagerListener<CastSession>) listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    /** Ends the session by going back to the default route; the route callback then closes it. */
    public void endCurrentSession(boolean stopCasting) {
        if (currentSession == null) {
            return;
        }
        if (stopCasting) {
            receiver.stopApplication();
        }
        router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
        // In this stub, listeners get onSessionEnding and onSessionEnded before this method
        // returns. The framework reports the end later, once the receiver has disconnected.
        endSession(CastStatusCodes.SUCCESS);
    }

    private List<SessionManagerListener<CastSession>> listenersCopy() {
        return new ArrayList<>(listeners);
    }

    private void startSession(MediaRouter.RouteInfo route) {
        final CastSession session = new CastSession(UUID.randomUUID().toString(), receiver);
        session.connecting = true;
        currentSession = session;
        for (SessionManagerListener<CastSession> l : listenersCopy()) {
            l.onSessionStarting(session);
        }
        receiver.connect(applicationId, new StandInReceiver.ConnectCallback() {
            @Override
            public void onConnected() {
                if (currentSession != session) {
                    return;
                }
                session.onConnected();
                for (SessionManagerListener<CastSession> l : listenersCopy()) {
                    l.onSessionStarted(session, session.getSessionId());
                }
            }

            @Override
            public void onFailed(int error) {
                if (currentSession != session) {
                    return;
                }
                session.onDisconnected();
                currentSession = null;
                for (SessionManagerListener<CastSession> l : listenersCopy()) {
                    l.onSessionStartFailed(session, error);
                }
                router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
            }
        });
    }

    private void endSession(int error) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        currentSession = null;
        for (SessionManagerListener<CastSession> l : listenersCopy()) {
            l.onSessionEnding(session);
        }
        receiver.disconnect();
        session.onDisconnected();
        for (SessionManagerListener<CastSession> l : listenersCopy()) {
            l.onSessionEnded(session, error);
        }
    }

    private boolean isCastRoute(MediaRouter.RouteInfo route) {
        return route.supportsControlCategory(CastMediaControlIntent.categoryForCast(applicationId));
    }

    private final class RouteWatcher extends MediaRouter.Callback {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (isCastRoute(route) && currentSession == null) {
                startSession(route);
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (isCastRoute(route)) {
                endSession(CastStatusCodes.SUCCESS);
            }
        }
    }
}
