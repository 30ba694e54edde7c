package com.app.chromecast.config

import android.content.Context
import com.app.chromecast.activity.ExpandedControlsActivity
import com.google.android.gms.internal.cast.e_2
import d5.i_2
import e5.c_2
import f5.a_2
import f5.f_2
import java.util.ArrayList

class CastOptionsProvider {
    fun getCastOptions(context: Context): c_2 {
        // The notification options are built here but not handed to the media options below
        f_2(
            f_2.e0,
            f_2.f0,
            10000L,
            null,
            com.bumptech.glide.c_2.G("smallIconDrawableResId"),
            com.bumptech.glide.c_2.G("stopLiveStreamDrawableResId"),
            com.bumptech.glide.c_2.G("pauseDrawableResId"),
            com.bumptech.glide.c_2.G("playDrawableResId"),
            com.bumptech.glide.c_2.G("skipNextDrawableResId"),
            com.bumptech.glide.c_2.G("skipPrevDrawableResId"),
            com.bumptech.glide.c_2.G("forwardDrawableResId"),
            com.bumptech.glide.c_2.G("forward10DrawableResId"),
            com.bumptech.glide.c_2.G("forward30DrawableResId"),
            com.bumptech.glide.c_2.G("rewindDrawableResId"),
            com.bumptech.glide.c_2.G("rewind10DrawableResId"),
            com.bumptech.glide.c_2.G("rewind30DrawableResId"),
            com.bumptech.glide.c_2.G("disconnectDrawableResId"),
            com.bumptech.glide.c_2.G("notificationImageSizeDimenResId"),
            com.bumptech.glide.c_2.G("castingToDeviceStringResId"),
            com.bumptech.glide.c_2.G("stopLiveStreamStringResId"),
            com.bumptech.glide.c_2.G("pauseStringResId"),
            com.bumptech.glide.c_2.G("playStringResId"),
            com.bumptech.glide.c_2.G("skipNextStringResId"),
            com.bumptech.glide.c_2.G("skipPrevStringResId"),
            com.bumptech.glide.c_2.G("forwardStringResId"),
            com.bumptech.glide.c_2.G("forward10StringResId"),
            com.bumptech.glide.c_2.G("forward30StringResId"),
            com.bumptech.glide.c_2.G("rewindStringResId"),
            com.bumptech.glide.c_2.G("rewind10StringResId"),
            com.bumptech.glide.c_2.G("rewind30StringResId"),
            com.bumptech.glide.c_2.G("disconnectStringResId"),
            null,
            false,
            false)
        // Taken from the class reference, so the name stays correct if the activity is renamed or
        // moved.
        val name = ExpandedControlsActivity::class.java.name
        val mediaOptions = a_2(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            name,
            null,
            null,
            false,
            true)
        val namespaces = ArrayList<String>()
        val launchOptions = i_2()
        val additionalList = ArrayList<String>()
        // The receiver app id comes from a string resource; getString throws
        // Resources.NotFoundException if the id is missing.
        val receiverAppId = context.getString(2132017293)
        // Throws NullPointerException before any options are built whenever c_2.O is null.
        if (c_2.O == null) {
            throw NullPointerException("use Optional.orNull() instead of Optional.or(null)")
        }
        // 0.05000000074505806 is the float 0.05f widened to double.
        return c_2(
            receiverAppId,
            namespaces,
            false,
            launchOptions,
            true,
            mediaOptions,
            true,
            0.05000000074505806,
            false,
            false,
            false,
            additionalList,
            true,
            false,
            c_2.M,
            c_2.N)
    }

    /**
     * Returning null supplies no additional session providers.
     */
    fun getAdditionalSessionProviders(context: Context): List<e_2>? {
        return null
    }
}
