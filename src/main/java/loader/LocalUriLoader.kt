package loader

/** Loads a local uri through a fetcher factory: Glide's UriLoader. */
typealias LocalUriLoader<Data> = com.bumptech.glide.load.model.UriLoader<Data>
