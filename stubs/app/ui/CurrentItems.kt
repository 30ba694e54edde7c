// Stand-in for the Mobile Ads SDK's internal step that turns a request into what is sent to the
// ad service for this context; with no ad service here the request goes as it is.
package app.ui

import android.content.Context

fun Context.currentItems(request: AdRequest): AdRequest = request
