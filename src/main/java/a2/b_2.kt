package a2

/** What a remote config request answers to. */
typealias b_2 = app.ads.ViewCallbacks
