package com.app.gallery

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastPlayerActivity
import app.cast.CastTestSupport
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import com.app.home.HomeActivity
import com.app.label.LabelsTestSupport
import com.app.splash.StarterActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** From the launcher to the home dashboard, then a card to its tab, with storage granted. */
object GalleryTestSupport {
    val app get() = LabelsTestSupport.app

    /** The home screen's lifecycle, for leaving it and coming back. */
    lateinit var controller: org.robolectric.android.controller.ActivityController<HomeActivity>

    fun media(): FakeMediaStore = FakeMediaStore.install()

    fun add(media: FakeMediaStore, table: String, vararg values: Pair<String, Any?>) =
        media.insert(Uri.parse("content://media/external/$table/media"), row(*values))

    fun startHome(grant: Boolean = true): HomeActivity {
        if (grant) LabelsTestSupport.grantStorage()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        Robolectric.buildActivity(StarterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val home = controller.get()
        // With storage granted the start makes the Favorites label (on IO); it is waited for, so
        // that it does not land in the middle of a test's steps.
        LabelsTestSupport.settle()
        if (grant) LabelsTestSupport.settle { "Favorites" in LabelsTestSupport.labelNames() }
        return home
    }

    /** The home screen this test started, if it has started one. */
    fun startedHome(): HomeActivity? =
        if (::controller.isInitialized && controller.get().application === app) controller.get() else null

    /** The tabs home: the bottom navigation's cast settings (device discovery), then its skip. */
    fun openTabs(home: HomeActivity): HomeActivity {
        CastTestSupport.discovery(home, found = false).binding.buttonDeviceDiscoverySkip.performClick()
        LabelsTestSupport.settle()
        return home
    }

    /** Clicks a dashboard card and returns the tab it opened. */
    fun openTab(home: HomeActivity, card: Int): Fragment {
        home.findViewById<android.view.View>(card).performClick()
        LabelsTestSupport.settle()
        return home.supportFragmentManager.findFragmentById(com.app.R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lays the grid (or a pager) out at a phone's size so that its rows exist, and returns it. */
    fun <T : android.view.View> grid(list: T): T {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Taps a row's popup-menu button and picks [itemId] in the menu it shows. */
    fun popup(row: android.view.View, itemId: Int) {
        row.findViewById<android.view.View>(com.app.R.id.popup_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
        LabelsTestSupport.settle()
    }

    /** Forgets the activities the screens have started so far. */
    fun drainStarted(activity: android.app.Activity) {
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /** Connects the home screen to the stand-in receiver's route, as picking it in the cast chooser does. */
    fun connect(home: HomeActivity): HomeActivity {
        CastPlayerActivity.setupMediaRouter(home)
        check(CastTestSupport.idleUntil { home.castViewModel.castDevices.isNotEmpty() })
        home.onRouteInfoChanged(home.castViewModel.castDevices[0].route!!)
        check(CastTestSupport.idleUntil { home.player.isSessionConnected })
        return home
    }
}
