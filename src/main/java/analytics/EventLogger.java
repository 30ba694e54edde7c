package analytics;

import android.content.Context;
import android.os.Bundle;

import logging.LogCallback;

import java.util.ArrayList;
import java.util.List;

/** Logs named analytics events; each logged event is kept with its parameters. */
public final class EventLogger {
    public final List<Bundle> events = new ArrayList<>();

    /** Logs [name] with [params]; the callback records it with its logger. */
    public static void logEvent(Context context, String name, Bundle params, LogCallback callback) {
        Bundle event = new Bundle(params);
        event.putString("event_name", name);
        callback.onLogged(event);
    }
}
