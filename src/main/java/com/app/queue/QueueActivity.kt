package com.app.queue

import app.cast.CastPlayerActivity

/**
 * The queue screen of the cast player, opened from the mini controller and the notification.
 */
class QueueActivity : CastPlayerActivity()
