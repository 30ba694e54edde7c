/*
 * Pairs a MediaItem with a z_2 value; both are set once and may be null.
 */
package annotation;

import app.mapping.MediaItem;

import com.facebook.z_2;

public final class Pair {
	public final MediaItem first;
	public final z_2 second;

	public Pair(MediaItem first, z_2 second) {
		this.first = first;
		this.second = second;
	}
}
