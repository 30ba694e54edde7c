// Stand-in for the Mobile Ads SDK's native ad loader: the context and the service asked for ads.
package app.ads

import android.content.Context
import app.ui.EmptyAdSource

class NativeAdLoader(val context: Context, val service: EmptyAdSource)
