// Stand-in for the Google Cast framework's CastContext (play-services-cast-framework): reads the
// app's OptionsProvider from the manifest, registers the stand-in receiver's media route provider
// with the real MediaRouter and owns the SessionManager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

import castreceiver.ReceiverRouteProvider;
import castreceiver.StandInReceiver;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final MediaRouteSelector mergedSelector;

    private CastContext(Context context, CastOptions options) {
        castOptions = options;
        MediaRouter router = MediaRouter.getInstance(context);
        StandInReceiver receiver = StandInReceiver.getInstance();
        router.addProvider(new ReceiverRouteProvider(context, options.getReceiverApplicationId()));
        mergedSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()))
                .build();
        sessionManager = new SessionManager(router, receiver, options.getReceiverApplicationId());
    }

    /** Must be called on the main thread, like the framework's. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        if (sharedInstance == null) {
            Context app = context.getApplicationContext();
            sharedInstance = new CastContext(app, loadOptionsProvider(app).getCastOptions(app));
        }
        return sharedInstance;
    }

    /** The shared instance if it was already made, else null. */
    public static CastContext getSharedInstance() {
        return sharedInstance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key "
                        + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public MediaRouteSelector getMergedSelector() {
        return mergedSelector;
    }

    /**
     * This stub never returns NO_DEVICES_AVAILABLE, only NOT_CONNECTED, CONNECTING or CONNECTED.
     * The framework reports NO_DEVICES_AVAILABLE when it finds no Cast device.
     */
    public int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session == null) {
            return CastState.NOT_CONNECTED;
        }
        return session.isConnected() ? CastState.CONNECTED : CastState.CONNECTING;
    }
}
