package com.app.queuedetail

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cast.CastTestSupport
import castreceiver.StandInReceiver
import com.app.R
import com.app.REApplication
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The queue detail page on a cast session playing three images. */
@RunWith(RobolectricTestRunner::class)
class QueueDetailPageTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = CastTestSupport.reset()

    private fun open(): QueueDetailPageActivity {
        val app = RuntimeEnvironment.getApplication() as REApplication
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val screen = CastTestSupport.connectedActivity()
        val player = screen.player
        CastTestSupport.play(ArrayList((1..3).map { CastTestSupport.mediaItem(folder.root, it.toLong(), "p$it.jpg", 0) }))
        assertTrue(CastTestSupport.idleUntil { player.queue.size == 3 && player.playState == 2 })
        // The queue screen's current row opens the queue detail page.
        val queue = CastTestSupport.queueScreen(screen)
        CastTestSupport.tapRow(queue.findViewById(R.id.recyclerView))
        return Robolectric.buildActivity(QueueDetailPageActivity::class.java, shadowOf(queue).nextStartedActivity).setup().get()
    }

    private fun swipeLeft(pager: ViewPager) {
        val t = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 100f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100f, 100f, 0))
    }

    @Test
    fun aSwipePlaysTheNextItemWhileSwipeCastingIsOn() {
        val activity = open()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.queue_recycler).adapter!!.itemCount)

        swipeLeft(pager)
        val receiver = StandInReceiver.getInstance()
        assertTrue(CastTestSupport.idleUntil { receiver.indexOf(receiver.currentItemId) == 1 })
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theSwipeCastingSwitchIsSavedAndThenASwipeOnlyMovesThePage() {
        val activity = open()
        val switch = activity.findViewById<android.view.View>(R.id.cast_switch_layout)
            .findViewById<SwitchMaterial>(R.id.toggle_switch)
        switch.isChecked = false
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("keySwipeCasting", true))

        val pager = activity.findViewById<ViewPager>(R.id.pager)
        swipeLeft(pager)
        CastTestSupport.idleUntil(1000) { false }
        val receiver = StandInReceiver.getInstance()
        assertEquals(0, receiver.indexOf(receiver.currentItemId))
        assertEquals(1, pager.currentItem)
    }
}
