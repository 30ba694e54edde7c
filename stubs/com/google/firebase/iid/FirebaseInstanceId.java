// Stand-in for Firebase Instance ID (firebase-iid): no Firebase servers are reachable here, so no
// instance id is ever issued and a listener waiting for one is never called.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstanceId {
    /** The store of issued ids: none here. */
    public static Object j;

    private static FirebaseInstanceId instance;

    /** The app this instance id belongs to. */
    public final FirebaseApp b;

    private FirebaseInstanceId(FirebaseApp app) {
        this.b = app;
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        if (instance == null || instance.b != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** Checks that the app is set up for instance ids. */
    public static void c(FirebaseApp app) {
        if (app == null) {
            throw new NullPointerException("FirebaseApp");
        }
    }

    /** Asks for the id of a sender; the answer never comes here. */
    public Request e(String senderId) {
        return new Request();
    }

    /** A pending instance id request. */
    public static final class Request {
        /** Adds a listener for the answer. */
        public Request b(Object listener) {
            return this;
        }
    }
}
