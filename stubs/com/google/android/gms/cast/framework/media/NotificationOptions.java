// Stand-in for the Google Cast framework's NotificationOptions (play-services-cast-framework): the
// framework's own media notification settings (the app posts its own notification instead).
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    private final long skipStepMs;

    NotificationOptions(long skipStepMs) {
        this.skipStepMs = skipStepMs;
    }

    public long getSkipStepMs() {
        return skipStepMs;
    }

    public static final class Builder {
        private long skipStepMs = 10000L;

        public Builder setSkipStepMs(long skipStepMs) {
            this.skipStepMs = skipStepMs;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(skipStepMs);
        }
    }
}
