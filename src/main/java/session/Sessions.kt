package session

import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.c_2

/**
 * The media session of the cast screens' router, when one is set.
 */
object Sessions {
    @JvmStatic
    fun current(): MediaSessionCompat.Token? = c_2.a_4?.mediaSessionToken
}
