package com.app.detail

import app.analytics2.DialogListener
import app.analytics2.OverlayLogger
import app.analytics2.ShareConfig
import app.media3.MediaBaseFragment

// The detail page's names for the loggers and player of its base fragment.

/** Logs the page's item events by name. */
fun MediaBaseFragment.eventTracker(): OverlayLogger = universalEventUseCase

/** The analytics of the page's own view. */
fun MediaBaseFragment.analyticsHelper(): ShareConfig = shareEventUseCase

/** The logger that the create-label dialog reports to. */
fun MediaBaseFragment.labelDialogData(): DialogListener = addLabelEventUseCase

/** Pauses the image slideshow while the page is not in front. */
fun MediaBaseFragment.pauseMedia() {
    if (player.playState == 2) {
        player.pause()
    }
}
