/*
 * Base activity that links a screen to casting. It registers a MediaRouter callback and stores
 * discovered TV routes as CastDevice entries in CastViewModel. It can show a device selection
 * sheet and keeps a mini controller in step with the player's state, index, progress and countdown
 * callbacks. onCreate also starts the shared streaming server, applies the dark-mode preference
 * and loads an interstitial. The injected lateinit fields must be set before onCreate, and
 * initCastController must run before any mini-controller update, or the lateinit reads throw. The
 * companion keeps the last created instance and the consent information, shared by every instance.
 */
package app.cast

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ImageLoaderHolder
import app.ads.ViewCallbacks
import app.analytics.ImageLoader
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.analytics2.ShareConfig
import app.cache.LocalCacheManager
import app.cast.adapter.CastDeviceAdapter
import app.cast.model.CastDevice
import app.cast.queue.CastQueuePlayer
import app.cast.queue.CastState
import app.cast.queue.PlayerListener
import app.cast.queue.PlayerState
import app.cast.CastControlListener
import app.cast.sheet.CastSelectionDialog
import app.cast.viewmodel.CastViewModel
import app.coroutines2.CoroutineUtils
import app.di.TypedDelegate
import app.host.Host
import app.music.MusicMenuHandler
import app.server.ServerStartCoroutine
import app.usecase.DeviceEventUseCase
import com.app.R
import com.app.REApplication
import com.app.core.server.MediaStreamingServer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import injector.InjectorHost
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

abstract class CastPlayerActivity : AppCompatActivity(), Host, CastControlListener, PlayerListener, InjectorHost {
    /**
     * One callback instance is both registered and removed, so setupMediaRouter and onDestroy
     * remove exactly the one that was added.
     */
    val routeCallback = MediaRouterCallback(this)
    var mediaRouter: MediaRouter? = null
    /**
     * Set by addCastItem to the most recent TV route reported, which is not necessarily a route
     * the user picked.
     */
    var selectedRoute: MediaRouter.RouteInfo? = null

    var routeSelector: MediaRouteSelector? = null
    var castDialog: CastSelectionDialog? = null
    /**
     * Mini-controller views bound by initCastController; only setMiniPlayerVisible(false) checks
     * whether they are bound before use.
     */
    lateinit var castMiniContainer: ConstraintLayout
    lateinit var castItemTitle: TextView
    lateinit var castItemSubtitle: TextView
    lateinit var castImage: ImageView
    lateinit var playPauseButton: ImageView
    lateinit var miniPlayerLoading: ProgressBar
    /**
     * Limits the cc_mini_player_visible event to one per showing; hiding resets it, so the next
     * show logs again.
     */
    var miniPlayerVisibilityTracked = false
    /**
     * Set once the selection sheet has been shown, so showCastSheet builds it at most once per
     * activity instance.
     */
    var introOverlayShown = false

    lateinit var interstitialAdManager: ImageLoaderHolder
    lateinit var deviceEventUseCase: DeviceEventUseCase
    lateinit var localCacheManager: LocalCacheManager
    lateinit var analyticsManager: AnalyticsLogger

    lateinit var universalEventUseCase: OverlayLogger
    lateinit var player: CastQueuePlayer
    lateinit var castEventLogger: ShareConfig
    /**
     * Main-thread scope with its own Job; onDestroy cancels it, which also cancels work started by
     * requestCastToken.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    lateinit var routeManager: TypedDelegate

    lateinit var preferenceStore: MusicMenuHandler

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var castViewModel: CastViewModel

    final override fun onItemIndexChanged(i: Int) {
        updateCastItem(i)
    }

    /**
     * The router is asked to select info only when a router and a previously seen TV route both
     * exist; the router is stored in c_2.a_4 whether or not selection happened.
     */
    fun updateSelectedRoute(info: MediaRouter.RouteInfo) {
        if (mediaRouter != null && selectedRoute != null) {
            mediaRouter!!.selectRoute(info)
        }
        com.bumptech.glide.c_2.a_4 = mediaRouter!!
    }

    fun requestCastToken(type: String?, activity: Activity, responseListener: ViewCallbacks) {
        // The block from loadAppConfig runs on the IO dispatcher within scope; a null type is
        // passed on as an empty string.
        scope.launch(
                Dispatchers.IO,
                block = loadAppConfig(
                        this, type ?: "",
                        activity, responseListener
                )
        )
    }

    /**
     * Every show also displays the casting tutorial snackbar anchored to the mini player, while
     * the analytics event is logged only on the first show since the last hide.
     */
    fun setMiniPlayerVisible(show: Boolean) {
        if (show) {
            castMiniContainer.visibility = View.VISIBLE
            if (!miniPlayerVisibilityTracked) {
                universalEventUseCase.logEvent("cc_mini_player_visible")
                miniPlayerVisibilityTracked = true
            }

            CoroutineUtils.showSnackbar(
                    this,
                    getString(R.string.castingtutorial),
                    getString(R.string.yes),
                    castMiniContainer,
                    "25"
            ).show()
        } else {
            // Hiding may be requested before initCastController has bound the views, so the
            // container is checked first and nothing happens if it is unbound.
            if (::castMiniContainer.isInitialized) {
                castMiniContainer.visibility = View.GONE
                miniPlayerVisibilityTracked = false
            }
        }
    }

    final override fun onRouteInfoChanged(info: MediaRouter.RouteInfo) {
        updateSelectedRoute(info)
    }

    /*Cast Listener*/
    final override fun onCastStateChanged(state: CastState) {
        // CONNECTED and CONNECTING both show the mini player, but only CONNECTED fills in title
        // and image, from the first queue item. DISCONNECTED and ERROR hide it, and ERROR also
        // shows a toast. Any other state leaves the UI unchanged.
        when (state) {
            CastState.CONNECTED -> {
                setMiniPlayerVisible(true)
                /*Update title & image here*/
                updateCastItem(0)
            }
            CastState.CONNECTING -> {
                setMiniPlayerVisible(true)
            }
            CastState.DISCONNECTED -> {
                setMiniPlayerVisible(false)
            }
            CastState.ERROR -> {
                setMiniPlayerVisible(false)
                Toast.makeText(
                        this,
                        getString(R.string.cast_connect_fail),
                        Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }

    /** Screens that handle the back key themselves return true. */
    open fun onBackKeyPressed(): Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only when the subclass's onBackKeyPressed returns true; otherwise
        // normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackKeyPressed()) return true
        return super.onKeyDown(keyCode, event)
    }

    /** Shows or hides the mini controller's loading spinner. */
    fun setLoading(loading: Boolean) {
        miniPlayerLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Binds the mini-controller views by raw resource id. Taps on the container go to
     * PlayerControlClickListener with code 0, and taps on the play/pause button with code 1.
     */
    fun initCastController(view: View) {
        castItemTitle = view.findViewById<TextView>(2131362039)
        castItemSubtitle = view.findViewById<TextView>(2131362038)
        castImage = view.findViewById<ImageView>(2131362031)
        playPauseButton = view.findViewById<ImageView>(2131362607)
        miniPlayerLoading = view.findViewById<ProgressBar>(2131362407)
        val progressBar_mini = view.findViewById<ProgressBar>(2131362408)
        castMiniContainer = view.findViewById<ConstraintLayout>(2131362034)
        castMiniContainer.setOnClickListener(
                PlayerControlClickListener(this, 0)
        )
        playPauseButton.setOnClickListener(
                PlayerControlClickListener(this, 1)
        )
    }

    fun updateCastItem(index: Int) {
        val queue = player.queue

        // An index outside the queue, which includes every index for an empty queue, leaves the
        // controller untouched; with 3 items, index 3 does nothing.
        if (index in queue.indices) {
            if (!queue.isEmpty()) {
                castItemTitle.text = queue[index].name
                // Items of type 0, 9, 1 or 10 load their thumbnail path through loadImage. Other
                // types show the default cast drawable when the path is empty and use
                // loadThumbnail otherwise.
                if (arrayOf(0, 9, 1, 10).contains(queue[index].type)) {
                    ImageLoader.loadImage(
                            applicationContext,
                            queue[index].primaryThumbnailImagePath!!,
                            castImage
                    )
                } else if (queue[index].primaryThumbnailImagePath == "") {
                    val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.default_cast_overlay_chromecast)
                    ImageLoader.loadImage(
                            applicationContext,
                            drawable!!,
                            castImage
                    )
                } else {
                    ImageLoader.loadThumbnail(
                            applicationContext,
                            queue[index].primaryThumbnailImagePath!!,
                            castImage
                    )
                }

                // Player states: 4 buffering, 5 loading, 2 playing, 3 paused
                val state: PlayerState? = when (player.playerState) {
                    4 -> PlayerState.BUFFERING
                    5 -> PlayerState.LOADING
                    2 -> PlayerState.PLAYING
                    // In state 3 the remote media decides. Image content with playState 2 is
                    // IMAGE_CASTING, and any other image or non-image content is PAUSE. A missing
                    // media status yields null, so updateControls is not called.
                    3 -> {
                        val mediaStatus = player.castSession?.remoteMediaClient?.mediaStatus
                        if (mediaStatus != null) {
                            if (mediaStatus.mediaInfo?.contentType?.startsWith("image", false) == true) {
                                when (player.playState == 2) {
                                    true -> PlayerState.IMAGE_CASTING
                                    false -> PlayerState.PAUSE
                                }
                            } else PlayerState.PAUSE
                        } else null
                    }

                    else -> PlayerState.MEDIA_LOADED
                }
                if (state != null) updateControls(state)
            }
        }
    }

    override fun updateControls(state: PlayerState) {
        when {
            // BUFFERING and LOADING only show the spinner and keep the current play/pause icon.
            // PLAYING and IMAGE_CASTING show the pause icon, PAUSE shows the play icon, and any
            // other state just hides the spinner.
            arrayOf(PlayerState.BUFFERING, PlayerState.LOADING).contains(state) -> {
                miniPlayerLoading.visibility = View.VISIBLE
            }

            arrayOf(PlayerState.PLAYING, PlayerState.IMAGE_CASTING).contains(state) -> {
                playPauseButton.setImageResource(R.drawable.ic_pause_black_36dp)
                miniPlayerLoading.visibility = View.GONE
            }

            state === PlayerState.PAUSE -> {
                playPauseButton.setImageResource(R.drawable.ic_play_arrow_black_36dp)
                miniPlayerLoading.visibility = View.GONE
            }

            else -> miniPlayerLoading.visibility = View.GONE
        }
    }

    final override fun onProgressUpdate(progress: Long, duration: Long) {
        // Progress in milliseconds becomes m:ss and duration is unused. 65000 ms gives 1 minute
        // and 5 seconds, shown as 1:05; 3725000 ms shows 62:05, since minutes are not split into
        // hours.
        val min1 = TimeUnit.MILLISECONDS.toMinutes(progress)
        val sec1 = TimeUnit.MILLISECONDS.toSeconds(progress) % 60
        var sec1_res = 0.toLong()

        // After the modulo, seconds are 0 to 59, so a one-digit value is the only case that needs
        // the leading zero.
        if (sec1.toString().length == 1) {
            sec1_res = sec1
            castItemSubtitle.text = "$min1:0$sec1_res"
        } else {
            sec1_res = sec1
            castItemSubtitle.text = "$min1:$sec1_res"
        }
    }

    final override fun onCountdownTick(tenPercentTime: Int, duration: Long, totalDuration: Long) {
        // Shows the remaining time, totalDuration minus duration, in the same m:ss form;
        // tenPercentTime is unused. The added second makes truncation to whole seconds round up:
        // 60000 and 30500 give 30500 ms, shown as 0:30, and 400 ms left shows 0:01 rather than
        // 0:00.
        val min1 = TimeUnit.MILLISECONDS.toMinutes(totalDuration - duration + 1000)
        val sec1 = TimeUnit.MILLISECONDS.toSeconds(totalDuration - duration + 1000) % 60
        var sec1_res = 0.toLong()

        if (sec1.toString().length == 1) {
            sec1_res = sec1
            castItemSubtitle.text = "$min1:0$sec1_res"
        } else {
            sec1_res = sec1
            castItemSubtitle.text = "$min1:$sec1_res"
        }
    }

    fun showCastSheet(castDevices: List<CastDevice>, token: String?) {
        var flag = 0

        // A device counts as Chromecast when its description contains that word in any letter
        // case.
        for (device in castDevices)
            if (device.description.contains("Chromecast", true))
                flag = 1

        // The sheet is built only when some device is a Chromecast, the keyIntroductoryOverlay
        // preference is true and the sheet has not been shown yet; otherwise the call does
        // nothing.
        if (flag == 1 && localCacheManager.preferences.getBoolean("keyIntroductoryOverlay", false) && !introOverlayShown) {
            val eventUseCase = deviceEventUseCase
            val cacheManager = localCacheManager

            // The dialog is assembled here: its layout, a vertical device list backed by
            // CastDeviceAdapter, a cancel view that dismisses it, and back references to this
            // activity as host and cast listener.
            val dialog = CastSelectionDialog(this)
            dialog.items = ArrayList()
            dialog.rootView = LayoutInflater.from(this).inflate(2131558527, null)
            dialog.recyclerView = dialog.rootView.findViewById(2131362645)
            dialog.recyclerView.isNestedScrollingEnabled = false
            dialog.recyclerView.layoutManager = LinearLayoutManager(this)
            dialog.adapter = CastDeviceAdapter(applicationContext as Application, dialog)
            dialog.recyclerView.adapter = dialog.adapter
            dialog.cancel = dialog.rootView.findViewById(2131361843)
            dialog.cancel.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(dialog.rootView)
            dialog.hostActivity = this
            dialog.castControlListener = this
            dialog.localCacheManager = cacheManager
            dialog.deviceEventUseCase = eventUseCase
            // Kept in castDialog so onStop can dismiss it later.
            castDialog = dialog

            if (dialog.isShowing) dialog.setDevices(castDevices)
            else {
                dialog.setDevices(castDevices)
                dialog.show()
            }

            // Non-cancelable, so back presses and outside taps no longer close it, while the
            // cancel view and onStop still do. cc_sheet_shown is logged only when the dialog has a
            // use case set.
            castDialog?.setCancelable(false)
            castDialog?.let {
                it.show()
                it.deviceEventUseCase?.let { useCase -> useCase.analytics.logEvent("cc_sheet_shown", null) }
            }
            introOverlayShown = true
        }
    }

    fun loadAdView(adView: AdView) {
        // Consent stored by an earlier call lets an ad load at once, before the consent refresh
        // below completes.
        val currentInformation = consentInformation
        if (currentInformation != null && currentInformation.canRequestAds()) {
            adView.loadAd(AdRequest.Builder().build())
            adView.visibility = View.VISIBLE
        }

        val adViewLoader = AdViewLoader(this, adView)

        val requestParameters = ConsentRequestParameters.Builder().build()
        // Consent is requested for baseActivity, the last CastPlayerActivity created, which may
        // not be this instance.
        val information = UserMessagingPlatform.getConsentInformation(baseActivity)
        consentInformation = information
        // After a successful consent update the AdViewLoader runs; the failure callback does
        // nothing.
        if (information != null) information.requestConsentInfoUpdate(
                baseActivity, requestParameters, { adViewLoader() },
                { }
        )

        val updatedInformation = consentInformation
        // If the stored consent allows ad requests at this moment, the loader is also wrapped in a
        // Runnable and passed to c_2.o.
        if (updatedInformation != null && updatedInformation.canRequestAds()) com.bumptech.glide.c_2.o(Runnable {
            adViewLoader()
        })
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 4321 is handled: RESULT_OK logs share_success, and any other result,
        // cancel included, logs share_cancel.
        if (requestCode == 4321) when (resultCode) {
            Activity.RESULT_OK -> analyticsManager.logEvent("share_success", Bundle())
            else -> analyticsManager.logEvent("share_cancel", Bundle())
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set for any code that reads it while
        // the superclass creates the activity.
        baseActivity = this

        super.onCreate(savedInstanceState)

        FirebaseApp.initializeApp(this)

        val application = applicationContext as REApplication
        // One MediaStreamingServer is shared: it is created on first use, and each onCreate
        // launches ServerStartCoroutine on the server's own scope on the IO dispatcher.
        if (MediaStreamingServer.instance == null) {
            MediaStreamingServer.instance = MediaStreamingServer(application)
        }
        val server = MediaStreamingServer.instance as MediaStreamingServer
        server.scope.launch(Dispatchers.IO, block = ServerStartCoroutine(server))

        // Sets the process-wide night mode from the keyDarkMode preference, which defaults to
        // light.
        when (localCacheManager.preferences.getBoolean("keyDarkMode", false)) {
            true -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            false -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        /*init ad*/
        interstitialAdManager.loadAd()
    }

    public override fun onResume() {
        super.onResume()

        // Large screens (smallest width >= 600dp) use landscape, others portrait
        requestedOrientation = when (applicationContext.resources.configuration.smallestScreenWidthDp >= 600) {
            true -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            false -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // With a connected cast session, autoPlay is read again from preferences each resume, and
        // when it is on the player's queue is cleared.
        if (player.connectedToCastSession) {
            player.autoPlay = localCacheManager.getBoolean("keyAutoPlay", false)
            if (player.autoPlay) player.clearQueue()
        }
    }

    @Suppress("DEPRECATION")
    public override fun onStop() {
        super.onStop()
        // An open selection dialog is dismissed when the activity stops.
        if (castDialog != null && castDialog!!.isShowing()) {
            castDialog!!.dismiss()
        }
    }

    public override fun onDestroy() {
        // Removing the route callback and cancelling scope before super.onDestroy stops route
        // events and pending token requests for this instance.
        mediaRouter?.removeCallback(routeCallback)
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by every instance: each onCreate overwrites baseActivity and each loadAdView
         * overwrites consentInformation.
         */
        lateinit var baseActivity: CastPlayerActivity
        var consentInformation: ConsentInformation? = null
        val isInitialized = AtomicBoolean(false)

        @JvmStatic
        fun logCastDevice(tag: String?, info: MediaRouter.ProviderInfo?) {
            // Debug logging only; null arguments are printed as the text null.
            Log.d("onCCDevice", "tag: " + tag + ", info: " + info)
        }

        @JvmStatic
        fun setupMediaRouter(baseActivity: CastPlayerActivity) {
            // Removing the old callback and clearing router and selector before rebuilding them
            // keeps repeated calls from stacking callbacks on the router.
            baseActivity.mediaRouter?.removeCallback(baseActivity.routeCallback)

            /*remove callbacks and nullify*/
            baseActivity.mediaRouter = null
            baseActivity.routeSelector = null

            // The view model comes from viewModelFactory, which must already be injected, and is
            // scoped to the given activity.
            baseActivity.castViewModel = ViewModelProvider(baseActivity, baseActivity.viewModelFactory).get<CastViewModel>(CastViewModel::class.java)

            val builder = MediaRouteSelector.Builder()
            // A route matches the resulting selector when it supports any one of these three
            // control categories.
            builder.addControlCategory("android.media.intent.category.LIVE_AUDIO")
            builder.addControlCategory("android.media.intent.category.LIVE_VIDEO")
            builder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")

            baseActivity.routeSelector = builder.build()
            baseActivity.mediaRouter = MediaRouter.getInstance(baseActivity)

            val selector = baseActivity.routeSelector!!
            baseActivity.mediaRouter?.addCallback(
                    selector,
                    baseActivity.routeCallback,
                    4
            )
        }

        @JvmStatic
        fun addCastItem(baseActivity: CastPlayerActivity, router: MediaRouter, route: MediaRouter.RouteInfo) {
            // Only TV-type routes become CastDevice entries, and every other route type is
            // ignored.
            if (route.deviceType == MediaRouter.RouteInfo.DEVICE_TYPE_TV) {

                //get cast items, add items on demand, incl. type
                val id = route.id
                val name = route.name
                val description = route.description!!
                val type = route.deviceType
                val volume = route.volume

                val item = CastDevice()
                item.id = id
                item.name = name
                item.description = description
                item.type = type
                item.volume = volume
                item.route = route

                // Every TV route reported also becomes the activity's mediaRouter and
                // selectedRoute, even one already listed.
                baseActivity.mediaRouter = router
                baseActivity.selectedRoute = route

                // Devices are de-duplicated by route id; a device found again (its route published
                // anew) keeps the router's new route.
                for (routeItem in baseActivity.castViewModel.castDevices) {
                    // A device already in the list only has its route replaced, and currentItems
                    // is not reassigned.
                    if (item.id == routeItem.id) {
                        routeItem.route = route
                        return
                    }
                }

                // A new device is appended, and the same list instance is then assigned to
                // currentItems.value.
                val items = baseActivity.castViewModel.castDevices
                items.add(item)
                baseActivity.castViewModel.currentItems.value = items
            }
        }
    }
}
