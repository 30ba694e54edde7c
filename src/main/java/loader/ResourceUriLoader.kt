package loader

/** Loads a resource id through the uri loader: Glide's ResourceLoader. */
typealias ResourceUriLoader<Data> = com.bumptech.glide.load.model.ResourceLoader<Data>
