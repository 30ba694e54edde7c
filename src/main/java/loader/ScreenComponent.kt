package loader

/** A loader for one model type: Glide's ModelLoader. */
typealias ScreenComponent = com.bumptech.glide.load.model.ModelLoader<*, *>
