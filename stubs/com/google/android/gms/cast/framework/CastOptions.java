// Stand-in for the Google Cast framework's CastOptions (play-services-cast-framework): the receiver
// application id and media options that the OptionsProvider hands to CastContext.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * Holds only the receiver id, media options and launch options, with the builder defaulting to an
 * empty receiver id and new launch options; the framework's class also carries settings such as
 * supported namespaces and whether saved sessions resume.
 */
public class CastOptions {
    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;
    private final LaunchOptions launchOptions;

    CastOptions(String receiverApplicationId, CastMediaOptions castMediaOptions, LaunchOptions launchOptions) {
        this.receiverApplicationId = receiverApplicationId;
        this.castMediaOptions = castMediaOptions;
        this.launchOptions = launchOptions;
    }

    public LaunchOptions getLaunchOptions() {
        return launchOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public static final class Builder {
        private String receiverApplicationId = "";
        private CastMediaOptions castMediaOptions;
        private LaunchOptions launchOptions = new LaunchOptions();

        public Builder setLaunchOptions(LaunchOptions launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId, castMediaOptions, launchOptions);
        }
    }
}
