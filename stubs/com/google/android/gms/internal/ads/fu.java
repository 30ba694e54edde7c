// Stand-in for the ads SDK's internal attestation service client; the service is not here, so it never connects; no ads run here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;

import gmsclient.ConnectionFailedListener;
import gmsclient.GmsClient;

public final class fu implements GmsClient {
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedListener failedListener;
    private final int minVersion;
    private boolean connecting;

    public fu(Context context, Looper looper, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int minVersion) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.minVersion = minVersion;
    }

    /** The service is missing here: the failure is reported on the client's looper. */
    @Override
    public void connect() {
        connecting = true;
        handler.post(() -> {
            connecting = false;
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    /** The bound service; there is none until connected. */
    public Object u() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }
}
