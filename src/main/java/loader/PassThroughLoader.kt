package loader

import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.UnitModelLoader

/** The loader that hands its model on unchanged. */
object PassThroughLoader {
    @JvmField
    val INSTANCE: ModelLoader<Uri, Uri> = UnitModelLoader.getInstance()
}
