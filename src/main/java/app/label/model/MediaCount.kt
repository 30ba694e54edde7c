package app.label.model

/**
 * How many images, videos and songs a label holds; kept as JSON in the label's json column.
 */
class MediaCount(
    var images: Int = 0,
    var videos: Int = 0,
    var music: Int = 0
)
