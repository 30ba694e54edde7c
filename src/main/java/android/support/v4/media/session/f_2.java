/*
 * Handler that runs on the given Looper and, once flag a is set, turns session messages into calls
 * on an o_2 callback. Code 2 passes a PlaybackStateCompat to b.b, code 3 passes a
 * MediaMetadataCompat to b.a, and code 8 calls b.d. Codes 1 and 7 hand a Bundle to z_2.n. Messages
 * handled while a is false are dropped rather than kept.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;

import androidx.mediarouter.app.o_2;

import java.util.List;

public final class f_2 extends Handler {
	public final o_2 b;
	/**
	 * Starts false and is read on the looper's thread, so it must be set before the messages meant
	 * to be delivered are handled.
	 */
	public boolean a = false;

	public f_2(o_2 callback, Looper looper) {
		super(looper);
		this.b = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!a) return;
		switch (msg.what) {
			case 1:
				// Code 1 takes its Bundle from the message's data, while code 7 carries it in obj.
				z_2.n(msg.getData());
				String mediaId = (String) msg.obj;
				break;
			case 2:
				b.b((PlaybackStateCompat) msg.obj);
				break;
			case 3:
				b.a((MediaMetadataCompat) msg.obj);
				break;
			case 4:
				j_2 item = (j_2) msg.obj;
				break;
			case 5:
				List list = (List) msg.obj;
				break;
			case 6:
				CharSequence title = (CharSequence) msg.obj;
				break;
			case 7:
				Bundle extras = (Bundle) msg.obj;
				z_2.n(extras);
				break;
			case 8:
				b.d();
				break;
			case 9:
				int repeatMode = ((Integer) msg.obj).intValue();
				break;
			case 11:
				boolean shuffleEnabled = ((Boolean) msg.obj).booleanValue();
				break;
			case 12:
				int shuffleMode = ((Integer) msg.obj).intValue();
				break;
		}
	}
}
