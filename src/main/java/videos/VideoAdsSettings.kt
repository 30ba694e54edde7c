package videos

/** Inline ads of the video grid: rows between two ad slots, 0 while no ads load. */
object VideoAdsSettings {
    @JvmStatic
    var adsInterval = 0
}
