/*
 * Reacts to page changes on three screens, selected by kind, with owner cast to the matching
 * fragment on each callback. On the queue detail page a swipe moves the player to the previous or
 * next item and brings the thumbnail strip and controls back in step. On the get-content screen it
 * only reports the page. On the home screen it reports the page, records the storage permission
 * state and may show an introductory overlay on the tab that became visible. Scroll positions are
 * kept only for the home screen.
 */
package app.pager

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment as BaseFragment
import androidx.core.content.ContextCompat
import app.home.selection.Closeable
import com.app.gallery.VideoFragment
import com.app.getcontent.GetContentFragment
import com.app.home.HomeFragment
import com.app.label.LabelFragment
import com.app.queuedetail.QueueDetailPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Page change listener shared by several screens; [kind] selects which [owner] it acts for:
 * 0 for the queue detail page, 1 for the get-content screen, anything else for the home screen.
 */
class PageChangeListener(val owner: BaseFragment, val kind: Int) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // Scroll state changes are not handled.
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as QueueDetailPageFragment
                // Direction comes from comparing the stored position with the new one: going from
                // 3 to 2 calls previous(), and going from 3 to 4 calls next(). Selecting the page
                // already stored does nothing. The swipe-casting preference defaults to true, so
                // an unset key still steers the player.
                val oldPosition = fragment.currentPosition
                if (oldPosition != position) {
                    if (oldPosition > position) {
                        if (fragment.localCacheManager.preferences.getBoolean("keySwipeCasting", true)) {
                            Log.d("OnCCPlayState", "Previous")
                            fragment.player.previous()
                            fragment.universalEventUseCase.logEvent("swipe_casting_previous")
                        }
                    } else if (fragment.localCacheManager.preferences.getBoolean("keySwipeCasting", true)) {
                        fragment.player.next()
                        Log.d("OnCCPlayState", "Next")
                        fragment.universalEventUseCase.logEvent("swipe_casting_next")
                    }
                    // The stored position, current item, thumbnail highlight and queue scroll are
                    // updated even when swipe casting is off, so the page stays in step with the
                    // view.
                    fragment.currentPosition = position
                    fragment.currentItem = fragment.queueAdapter.getItemAt(position)
                    fragment.thumbnailAdapter!!.selectedPosition = fragment.currentPosition
                    fragment.thumbnailAdapter!!.notifyDataSetChanged()
                    fragment.layoutQueueDetailPageBinding.queueRecycler.scrollToPosition(
                        fragment.currentPosition
                    )
                    val currentItem = fragment.currentItem
                    if (currentItem != null) {
                        fragment.updateControls(currentItem)
                    }
                }
            }
            1 -> {
                val fragment = owner as GetContentFragment
                fragment.pageEventUseCase.trackPage(position, Bundle())
            }
            else -> {
                val fragment = owner as HomeFragment
                fragment.pageEventUseCase.trackPage(position, Bundle())
                val host = fragment.activity
                // Nothing below runs while activity returns null, including the permission bookkeeping.
                if (host != null) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    val permission = ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    if (permission != 0) {
                        // When permission is denied, the status becomes 3 only if it is still 0,
                        // which is also the default for an unset key. A stored 1 or 3 is left as
                        // it is.
                        if (fragment.localCacheManager.preferences.getInt("permission_status", 0) == 0) {
                            fragment.localCacheManager.putInt("permission_status", 3)
                        }
                    } else {
                        fragment.localCacheManager.putInt("permission_status", 1)
                        // The overlay runs only once permission is granted and the stored flag is
                        // true, and the flag defaults to false.
                        val showOverlay = fragment.localCacheManager.preferences.getBoolean("keyIntroductoryOverlay", false)
                        if (showOverlay) {
                            val scope = GlobalScope
                            // Reading value on the lazy adapter creates it on first use, and the
                            // adapter must implement Closeable or the cast throws.
                            val lazy = fragment.tabsAdapter
                            when (position) {
                                0 -> {
                                    val videoFragment = (lazy.value as Closeable)
                                        .getFragment(0) as VideoFragment
                                    // Launching on the Main dispatcher from this callback posts
                                    // the overlay call to run after onPageSelected returns, rather
                                    // than inside it.
                                    scope.launch(Dispatchers.Main) {
                                        videoFragment.showIntroductoryOverlay()
                                    }
                                }
                                // Only tabs 0 and 3 have an overlay, and other positions do
                                // nothing.
                                3 -> {
                                    val labelFragment = (lazy.value as Closeable)
                                        .getFragment(position) as LabelFragment
                                    scope.launch(Dispatchers.Main) {
                                        labelFragment.showIntroductoryOverlay()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, position_offset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> {
                // no-op
            }
            1 -> {
                // no-op
            }
            else -> {
                val fragment = owner as HomeFragment
                // This runs on every scroll frame, so backStackCount tracks the index of the
                // leftmost visible page while a swipe is in progress.
                fragment.backStackCount = position
            }
        }
    }
}
