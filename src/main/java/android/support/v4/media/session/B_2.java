/*
 * Static helpers that set a Bundle of extras on a PlaybackState.Builder through
 * PlaybackStateBuilderUtil and read a PlaybackState's extras back.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import compat.PlaybackStateBuilderUtil;

public abstract class B_2 {
	public static void b(PlaybackState.Builder builder, Bundle bundle) { PlaybackStateBuilderUtil.setExtras(builder, bundle); }

	public static Bundle a(PlaybackState playbackState) { return playbackState.getExtras(); }
}
