/*
 * Static helpers that create a high-importance channel under a caller-given id and switch on its
 * vibration.
 */
package Q2;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// Builds the channel that push-message notifications are shown through.
public abstract class ChannelHelper {
    public static NotificationChannel createChannel(String channelId) {
        return new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        // Set this before the channel is registered, because the platform ignores later changes to
        // vibration.
        channel.enableVibration(true);
    }
}
