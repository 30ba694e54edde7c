package app.cast

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import castreceiver.StandInReceiver
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import com.app.devicediscovery.DeviceDiscoveryFragment
import com.app.home.HomeActivity
import com.app.queue.QueueActivity
import com.google.android.gms.cast.framework.CastContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object CastTestSupport {

    /** Forgets the process-wide cast state that an earlier test left. */
    fun reset() {
        for ((owner, field) in listOf(CastContext::class.java to "sharedInstance", StandInReceiver::class.java to "instance", MediaRouter::class.java to "sGlobal")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        com.bumptech.glide.c_2.a_4 = null
        // An earlier test's snackbar that never closed would hold back the next ones.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Opens device discovery from the bottom navigation's cast settings and waits for the receiver's row, when one answers. */
    fun discovery(home: HomeActivity, found: Boolean = true): DeviceDiscoveryFragment {
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
            .selectedItemId = R.id.menu_cast_settings
        idleUntil(if (found) 10000 else 300) { home.findViewById<RecyclerView>(R.id.devicesRv)?.adapter?.itemCount == 1 }
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as DeviceDiscoveryFragment
    }

    /** Taps the first row of a device list. */
    fun tapRow(list: RecyclerView) {
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** From the home screen's device discovery, taps the stand-in receiver's row and waits for the session. */
    fun connectHome(home: HomeActivity = com.app.gallery.GalleryTestSupport.startHome(grant = false)): HomeActivity {
        discovery(home)
        tapRow(home.findViewById(R.id.devicesRv))
        check(idleUntil { home.player.connectedToCastSession && com.app.core.server.MediaStreamingServer.instance?.isRunning == true })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        idleUntil(1000) { home.navController.value.currentDestination!!.id == R.id.homeFragment }
        return home
    }

    /** An item's detail page, as a label list opens it: a cast screen whose mini controller follows the player. */
    fun detailPage(): DetailPageActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailPageActivity::class.java)
            .putParcelableArrayListExtra("itemList", arrayListOf(mediaItem(app.cacheDir, 99, "cover.jpg", 0)))
            .putExtra("position", 0)
            .putExtra("type", Type.LABEL as android.os.Parcelable)
        return Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup().get()
    }

    /** The home screen, and a detail page over it; the session is connected from the home screen's device discovery. */
    fun connectedActivity(): CastPlayerActivity {
        val home = com.app.gallery.GalleryTestSupport.startHome(grant = false)
        val detail = detailPage()
        connectHome(home)
        return detail
    }

    /** Plays [items] as a list's play action does: the PLAY command to the cast service. */
    fun play(items: ArrayList<Item>): ChromeCastService = Robolectric.buildService(ChromeCastService::class.java,
        Intent("com.app.action.PLAY").putParcelableArrayListExtra("Item", items)).create().startCommand(0, 1).get()

    /** The queue screen as the mini controller of [screen] opens it. */
    fun queueScreen(screen: CastPlayerActivity): QueueActivity {
        screen.findViewById<View>(R.id.cast_mini_container).performClick()
        return Robolectric.buildActivity(QueueActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
    }

    /** A photo, video or song item whose file holds [size] bytes. */
    fun mediaItem(dir: java.io.File, id: Long, name: String, type: Int, size: Int = 2048): Item {
        val file = java.io.File(dir, name)
        file.writeBytes(ByteArray(size) { (it % 251).toByte() })
        return Item(id, name, name, "1", false, "", "", type, 1, size.toString(), "", file.path, file.path, file.path)
    }

    /** Whether a shown text view under [view] reads [text]. */
    fun findText(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    /** Runs the main looper until [done] holds, letting the receiver's and server's threads work. */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
