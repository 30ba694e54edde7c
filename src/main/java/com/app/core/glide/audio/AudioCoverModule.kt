/*
 * Hooks into Glide's component registration and passes AudioCover, InputStream and an
 * AudioCoverLoaderFactory built from this context to the registry.
 */
package com.app.core.glide.audio

import android.content.Context
import audiocover.AudioCover
import audiocover.AudioCoverLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import app.analytics.ImageLoader
import java.io.InputStream

class AudioCoverModule : ImageLoader() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.c(AudioCover::class.java, InputStream::class.java, AudioCoverLoaderFactory(context, 0))
    }

}
