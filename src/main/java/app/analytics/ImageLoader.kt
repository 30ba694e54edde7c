package app.analytics

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads pictures into image views through Glide.
 */
object ImageLoader {

    /** Fails unless the SDK holds its application context. */
    @JvmStatic
    fun checkInitialized() {
        checkNotNull(com.facebook.l_2.h) { "The SDK has not been initialized" }
    }

    /** Loads the picture at [path] (a file path or URI) into [view]. */
    @JvmStatic
    fun loadImage(context: Context, path: String, view: ImageView) {
        Glide.with(context).load(path).centerCrop().into(view)
    }

    /** Loads a picture given as a Uri or a path string into [view]. */
    @JvmStatic
    fun loadImage(context: Context, model: Any, view: ImageView) {
        Glide.with(context).load(model).centerCrop().into(view)
    }

    @JvmStatic
    fun loadImage(context: Context, drawable: Drawable, view: ImageView) {
        Glide.with(context).load(drawable).into(view)
    }

    /** Loads a small frame of the video or picture at [path], as a thumbnail. */
    @JvmStatic
    fun loadThumbnail(context: Context, path: String, view: ImageView) {
        Glide.with(context).load(path).thumbnail(0.1f).centerCrop().into(view)
    }

    /**
     * Loads [model] (a Uri, a path or a drawable id) into [view] with corners rounded by [radius]
     * px; a [placeholder] other than 0 shows while loading and when the load fails.
     */
    @JvmStatic
    fun loadImage(context: Context, model: Any, view: ImageView, placeholder: Int, radius: Int) {
        var request = Glide.with(context).load(model).transform(CenterCrop(), RoundedCorners(radius))
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    @JvmStatic
    fun load(context: Context, model: Any, view: ImageView, placeholder: Int, radius: Int) {
        loadImage(context, model, view, placeholder, radius)
    }

    @JvmStatic
    fun loadPathImage(context: Context, path: String, view: ImageView, placeholder: Int, radius: Int) {
        loadImage(context, path, view, placeholder, radius)
    }

    /** Loads a picture given as a Uri (or a path string) into [view]. */
    @JvmStatic
    fun loadUri(context: Context, uri: Any, view: ImageView) {
        loadImage(context, uri, view)
    }

    @JvmStatic
    fun loadPath(context: Context, path: String, view: ImageView) {
        loadImage(context, path, view)
    }
}
