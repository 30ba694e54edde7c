/*
 * Declares the calls a client can make on a media session through a binder. The methods take names
 * with Bundles, URIs, ratings, media descriptions, key events and int, long, float or boolean
 * values, and return playback state, metadata, volume info, a PendingIntent, Bundles and strings.
 * c_2 is the proxy that sends these calls across the binder, each under its own transaction code.
 * The single-letter-and-digit names carry no meaning here, so the parameter and return types are
 * the only guide to what each call moves.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.view.KeyEvent;

public interface IMediaSession extends IInterface {
	void C3(String name, Bundle extras);
	void D1(MediaDescriptionCompat description);
	boolean E1();
	String F4();
	void G1(MediaDescriptionCompat description);
	int I3();
	PendingIntent J1() throws RemoteException;
	void J2(String command, Bundle args, MediaSessionCompat$ResultReceiverWrapper cb);
	void J3(long value);
	void L0(String name, Bundle extras);
	int L1();
	void L2();
	void M3(String name, Bundle extras);
	void N2(int first, int second);
	void O3(int first, int second);
	String Q();
	void Q1(int value);
	void T2(int value);
	ParcelableVolumeInfo T3();
	/**
	 * Takes a b_2 callback object, which c_2 writes into the transaction as a strong binder
	 * interface.
	 */
	void U0(b_2 callback) throws RemoteException;
	void U1();
	void W0(RatingCompat rating, Bundle extras);
	void W2();
	void X3();
	void Y1(String name, Bundle extras);
	Bundle Y3();
	void Z4(float value);
	void a1(MediaDescriptionCompat description, int index);
	CharSequence b3();
	void d4(Uri uri, Bundle extras);
	void f0() throws RemoteException;
	void f2();
	boolean i5(KeyEvent event);
	void j1(boolean enabled);
	long k0();
	void k1(RatingCompat rating);
	MediaMetadataCompat l3() throws RemoteException;
	void l4(long value);
	void m3(String name, Bundle extras);
	void n1(Uri uri, Bundle extras);
	void next();
	void o4(int value);
	Bundle p3();
	void previous();
	void q2();
	/**
	 * Also takes a b_2 callback, sent under a different transaction code from U0.
	 */
	void q3(b_2 callback) throws RemoteException;
	void stop() throws RemoteException;
	PlaybackStateCompat v1() throws RemoteException;
	void z2() throws RemoteException;
}
