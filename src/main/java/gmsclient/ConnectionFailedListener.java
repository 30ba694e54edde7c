package gmsclient;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/** Told when a client of a Google Play service fails to connect. */
public interface ConnectionFailedListener extends OnConnectionFailedListener {
}
