/*
 * Pairs a page title with the media fragment shown on that page.
 */
package app.home.selection

import app.media3.MediaBaseFragment

data class HomeViewPagerItem(val title: String, val fragment: MediaBaseFragment)
