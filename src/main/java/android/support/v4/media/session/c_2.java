/*
 * Client-side binder proxy for IMediaSession. Each call obtains two Parcels and writes the
 * interface token, plus any argument. It then sends a numbered, blocking transaction to the remote
 * binder in a and rethrows any exception the remote side wrote into the reply. Where the method
 * returns a value, it unparcels that value. Both parcels are recycled in finally, including when
 * transact or readException throws.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import com.bumptech.glide.d_2;

public final class c_2 implements IMediaSession {
	/**
	 * Remote binder that every call transacts on and that asBinder returns; it must be set before
	 * the first call.
	 */
	public IBinder a;

	public final PendingIntent J1() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			// The receiving side reads this token first to confirm the call is meant for this
			// interface, so the string must match exactly.
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			// Code 8 selects the remote method, and flag 0 makes the call wait for the reply. Each
			// method here uses its own fixed code, which must agree with the receiving side.
			a.transact(8, data, reply, 0);
			// Rethrows an exception the remote method recorded, before any result is read.
			reply.readException();
			// The reply and PendingIntent.CREATOR are handed to d_2.e to produce the returned
			// object.
			return (PendingIntent) d_2.e(reply, PendingIntent.CREATOR);
		} finally {
			// Runs whether the transaction succeeds or throws, returning both parcels to their
			// pool.
			reply.recycle();
			data.recycle();
		}
	}

	public final void U0(b_2 callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			// The callback goes across as a live binder reference the remote side can call back
			// into.
			data.writeStrongInterface(callback);
			a.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final IBinder asBinder() { return a; }

	public final void f0() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			a.transact(18, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final MediaMetadataCompat l3() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			a.transact(27, data, reply, 0);
			reply.readException();
			return (MediaMetadataCompat) d_2.e(reply, MediaMetadataCompat.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final void q3(b_2 callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			data.writeStrongInterface(callback);
			a.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final void stop() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			a.transact(19, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final PlaybackStateCompat v1() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			a.transact(28, data, reply, 0);
			reply.readException();
			return (PlaybackStateCompat) d_2.e(reply, PlaybackStateCompat.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final void z2() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
			a.transact(13, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
