package app.ui;

import analytics.EventLogger;

/** The services the ad fallback reports through: the event logger and the settings naming the event. */
public final class AppServices {
    /** The services of the running app, set when they are made. */
    public static AppServices instance;

    public final EventLogger eventLogger;
    public final Settings settings;

    public AppServices(EventLogger eventLogger, Settings settings) {
        this.eventLogger = eventLogger;
        this.settings = settings;
        instance = this;
    }

    /** The settings the ad events are logged under. */
    public static final class Settings {
        public final String eventName;

        public Settings(String eventName) {
            this.eventName = eventName;
        }
    }
}
