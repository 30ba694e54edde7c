package app.gallery.ui

import app.cast.CastPlayerActivity
import com.google.android.ump.ConsentInformation

/** The consent the cast player activity keeps for its banner; ad rows ask it before requesting ads. */
val CastPlayerActivity.Companion.routeSession: ConsentInformation?
    get() = CastPlayerActivity.consentInformation

/** Whether ads may be requested under this consent. */
val ConsentInformation.isAvailable: Boolean
    get() = canRequestAds()
