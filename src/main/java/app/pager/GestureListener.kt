/*
 * Handles taps and long presses on two detail screens, choosing its behaviour by kind and casting
 * owner to the matching type on each call. For kind 0 owner must be a QueueDetailPageFragment. For
 * any other kind it must be a DetailViewPager whose click listener is a DetailItemClickListener
 * owning a DetailPageFragment, or the casts throw. Long presses act only for kind 0, while single
 * taps on either screen flip the controls between visible and invisible.
 */
package app.pager

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.detailclick.DetailItemClickListener
import app.detailcontrols.DetailControlsBinding
import com.app.detail.DetailPageFragment
import com.app.detail.DetailViewPager
import com.app.queuedetail.QueueDetailPageFragment

/**
 * Gesture listener shared by the queue detail page ([kind] 0) and the detail view pager;
 * a single tap toggles the visibility of the controls.
 */
class GestureListener(val owner: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    /**
     * For kind 0, a long press on an item of type 0 or 9 pauses the player and sets isCastPending.
     * Any other type, or no current item, falls straight through to the default handling.
     */
    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            0 -> {
                val fragment = owner as QueueDetailPageFragment
                if (fragment.currentItem != null && fragment.currentItem?.type != null && fragment.currentItem?.type == 0) {
                    fragment.player.pause()
                    fragment.isCastPending = true
                } else {
                    if (fragment.currentItem != null && fragment.currentItem?.type != null && fragment.currentItem?.type == 9) {
                        fragment.player.pause()
                        fragment.isCastPending = true
                    }
                }
                super.onLongPress(e)
            }
            else -> {
                super.onLongPress(e)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as QueueDetailPageFragment
                // Only VISIBLE and INVISIBLE are swapped, so controls set to GONE stay hidden, and
                // the tap is still consumed.
                when (fragment.layoutPlaybackControlsBinding.root.visibility) {
                    View.VISIBLE -> {
                        fragment.layoutPlaybackControlsBinding.root.visibility = View.INVISIBLE
                    }
                    View.INVISIBLE -> {
                        fragment.layoutPlaybackControlsBinding.root.visibility = View.VISIBLE
                    }
                    else -> {}
                }
                return true
            }
            else -> {
                val viewPager = owner as DetailViewPager
                val listener = viewPager.onItemClickListener
                viewPager.currentItem
                // The fragment is reached through the pager's click listener rather than held
                // directly. When its binding has no controls, the tap is consumed without any
                // change.
                val fragment = (listener as DetailItemClickListener).owner as DetailPageFragment
                if (fragment.detailPageBinding.controls != null) {
                    when (((fragment.detailPageBinding.controls as DetailControlsBinding).root as ConstraintLayout).visibility) {
                        View.VISIBLE -> {
                            ((fragment.detailPageBinding.controls as DetailControlsBinding).root as ConstraintLayout).visibility = View.INVISIBLE
                        }
                        View.INVISIBLE -> {
                            ((fragment.detailPageBinding.controls as DetailControlsBinding).root as ConstraintLayout).visibility = View.VISIBLE
                        }
                    }
                }
                return true
            }
        }
    }
}
