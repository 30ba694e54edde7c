package app.cast

import android.os.Bundle
import androidx.paging.PagedList
import androidx.room.Room
import app.dao.ContentResolverDao
import app.media.MediaQueries
import app.media.contract.CursorMapperRegistry
import app.media.contract.MediaStoreRepository
import app.mediastore.MediaStorePagingSourceFactory
import cache.Host
import com.app.label.database.AppDatabase
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouter
import androidx.preference.PreferenceManager
import app.ads.ImageLoaderHolder
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import castreceiver.StandInReceiver
import com.app.R
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf

/** The smallest screen of the app: a CastPlayerActivity with its collaborators set, showing the mini controller. */
class TrivialCastActivity : CastPlayerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        localCacheManager = LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(application), Gson())
        interstitialAdManager = ImageLoaderHolder(application)
        universalEventUseCase = OverlayLogger(AnalyticsLogger().also { it.analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(application) })
        viewModelFactory = ViewModelProvider.NewInstanceFactory()
        player = CastTestSupport.player ?: CastQueuePlayer(application, localCacheManager, universalEventUseCase, CastTestSupport.repository())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cast_mini_controller)
        initCastController(window.decorView)
        player.addPlayerListener(this)
    }
}

object CastTestSupport {
    /** A player shared by the test's screens and service, when set. */
    var player: CastQueuePlayer? = null

    /** The gallery and label sources of the cast queue, on an empty MediaStore and an in-memory label database. */
    fun repository(): QueueRepository = repository ?: newRepository().also { repository = it }

    private var repository: QueueRepository? = null

    private fun newRepository(): QueueRepository {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val registry = CursorMapperRegistry()
        val factory = MediaStorePagingSourceFactory(context.contentResolver, registry, object : Host {})
        val config = PagedList.Config.Builder().setPageSize(40).setEnablePlaceholders(false).build()
        val media = MediaStoreRepository(ContentResolverDao(context.contentResolver, registry, factory, config), MediaQueries())
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        return QueueRepository(MediaQueries(), media, db)
    }

    /** Forgets the process-wide cast state that an earlier test left. */
    fun reset() {
        player = null
        repository = null
        for ((owner, field) in listOf(CastContext::class.java to "sharedInstance", StandInReceiver::class.java to "instance", MediaRouter::class.java to "sGlobal")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Starts the smallest screen and connects it to the stand-in receiver through its route. */
    fun connectedActivity(): TrivialCastActivity {
        val activity = org.robolectric.Robolectric.buildActivity(TrivialCastActivity::class.java).setup().get()
        CastPlayerActivity.setupMediaRouter(activity)
        check(idleUntil { activity.castViewModel.castDevices.isNotEmpty() })
        activity.onRouteInfoChanged(activity.castViewModel.castDevices[0].route!!)
        check(idleUntil { activity.player.connectedToCastSession && com.app.core.server.MediaStreamingServer.instance?.isRunning == true })
        return activity
    }

    /** A photo, video or song item whose file holds [size] bytes. */
    fun mediaItem(dir: java.io.File, id: Long, name: String, type: Int, size: Int = 2048): com.app.core.model.Item {
        val file = java.io.File(dir, name)
        file.writeBytes(ByteArray(size) { (it % 251).toByte() })
        return com.app.core.model.Item(id, name, name, "1", false, "", "", type, 1, size.toString(), "", file.path, file.path, file.path)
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
