package com.app.base

/** The base of the cast screens' activities. */
typealias BaseActivity = app.cast.CastPlayerActivity
