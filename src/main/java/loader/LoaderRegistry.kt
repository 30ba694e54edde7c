package loader

/** The registry loaders are built from: Glide's multi model loader factory. */
typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
