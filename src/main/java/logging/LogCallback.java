package logging;

import android.os.Bundle;

import analytics.EventLogger;

/** Told when an event has been logged; keeps it in its logger. */
public final class LogCallback {
    public final EventLogger logger;

    public LogCallback(EventLogger logger) {
        this.logger = logger;
    }

    public void onLogged(Bundle event) {
        logger.events.add(event);
    }
}
