/*
 * Static one-line wrappers around Android framework calls. They register broadcast receivers with
 * flag 4, null out BitmapFactory.Options fields, query a ContentResolver with a Bundle, create or
 * look up notification channels, and add a StrictMode detection. Apart from doNothing and the
 * extra delegation in query, each method makes exactly one framework call. Each one therefore
 * carries the API-level requirement of that call.
 */
package app.notification;

import app.receivers.Closeable;
import app.receivers.IdleState;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;

public abstract class ApiCompat {
    public static void doNothing() {
    }
	public static void clearOutColorSpace(BitmapFactory.Options options) {
		options.outColorSpace = null;
	}
	public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
	}
	// flag 4 registers the receiver as not exported
	public static void registerReceiverWithFlags(Context context, Closeable receiver, IntentFilter intentFilter) {
		context.registerReceiver(receiver, intentFilter, 4);
	}
	/**
	 * Identical to registerReceiverWithFlags, and so is the next method; the three names make the
	 * same call.
	 */
	public static void registerNotExportedReceiverCompat(Context context, Closeable receiver, IntentFilter intentFilter) {
		context.registerReceiver(receiver, intentFilter, 4);
	}
	public static void registerNotExportedReceiver(Context context, Closeable receiver, IntentFilter intentFilter) {
		context.registerReceiver(receiver, intentFilter, 4);
	}
	public static void hideBadge(NotificationChannel notificationChannel) {
		notificationChannel.setShowBadge(false);
	}
	/**
	 * Uses the same flag for an IdleState receiver.
	 */
	public static void registerOtherReceiver(Context context, IdleState idleState, IntentFilter intentFilter) {
		context.registerReceiver(idleState, intentFilter, 4);
	}
	public static void clearPreferredColorSpace(BitmapFactory.Options options) {
		options.inPreferredColorSpace = null;
	}
	/**
	 * The trailing null is the CancellationSignal, so this query cannot be cancelled.
	 */
	public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
		return contentResolver.query(uri, strArr, bundle, null);
	}
	// The name MediaStoreRepository calls
	public static Cursor query(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
		return queryWithBundle(contentResolver, uri, strArr, bundle);
	}
	public static NotificationChannel createMediaChannel() {
		return new NotificationChannel("Channel_01", "Channel_Media", 2);
	}
	public static NotificationChannel createOfflineChannel(int importance) {
		return new NotificationChannel(
        "offline_notification_channel",
        "AdMob Offline Notifications",
        importance);
	}
	public static NotificationChannel getOfflineChannel(NotificationManager nm) {
		// Looks up the id used by createOfflineChannel. The framework returns null if that channel
		// has not been created.
		return nm.getNotificationChannel("offline_notification_channel");
	}
    /**
     * Only adds unbuffered-I/O detection to the builder; penalties and build() are left to the
     * caller.
     */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
