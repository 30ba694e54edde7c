/*
 * Puts a Bundle of extras on a PlaybackState.Builder through one static call, changing the builder
 * in place.
 */
package compat;

import android.media.session.PlaybackState;
import android.os.Bundle;

// Direct call to PlaybackState.Builder.setExtras (API 22).
public abstract class PlaybackStateBuilderUtil {
    public static void setExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
