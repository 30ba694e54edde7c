package com.app.chromecast.activity

import app.cast.CastPlayerActivity

/**
 * The expanded cast controller that the cast options name.
 */
class ExpandedControlsActivity : CastPlayerActivity()
