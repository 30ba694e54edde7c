/*
 * Callback interface passed to IMediaSession.U0 and q3, whose methods deliver a Bundle, metadata,
 * playback state, an event list, a title and volume info to whatever implements it.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;

public interface b_2 extends IInterface {
	void t2(Bundle bundle) throws RemoteException;
	void c1(MediaMetadataCompat mediaMetadataCompat) throws RemoteException;
	void O4(PlaybackStateCompat playbackStateCompat) throws RemoteException;
	void X0() throws RemoteException;
	void K2(ArrayList events);
	void D0(CharSequence title);
	void h5(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException;
}
