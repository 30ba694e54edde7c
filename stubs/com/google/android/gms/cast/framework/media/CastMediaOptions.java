// Stand-in for the Google Cast framework's CastMediaOptions (play-services-cast-framework): names
// the expanded controller activity and the notification options.
package com.google.android.gms.cast.framework.media;

/**
 * Keeps only the expanded controller class name and notification options; the framework's builder
 * also sets a media intent receiver class name and an image picker.
 */
public class CastMediaOptions {
    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;

    CastMediaOptions(String expandedControllerActivityClassName, NotificationOptions notificationOptions) {
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static final class Builder {
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions;

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(expandedControllerActivityClassName, notificationOptions);
        }
    }
}
