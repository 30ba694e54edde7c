/*
 * Routes Android activity lifecycle events to one of four targets, chosen by mode. Mode 0 treats
 * target as a ViewTracker, mode 1 as an AnalyticsCore, mode 2 as a set of intents already handled,
 * and any other value as an ActivityTracker. Every override is a when on mode, so an instance only
 * touches its own target type and ignores the other branches. Mode 1 feeds referrer, screen and
 * engagement tasks into the core's schedulers, mode 2 passes each new launching intent once to
 * handleConversionIntent, and the default mode counts created and started activities. The casts to
 * the target type are unchecked, so the mode passed in must match the object.
 */
package app.lifecycle.tracking

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsFlags
import app.analytics.AppUtils
import app.analytics.ConversionEventSender
import app.analytics.ConversionTracker
import app.core.ActivityPausedTask
import app.core.AnalyticsCore
import app.core.AppContext
import app.core.EngagementTask
import app.core.IntentUtils
import app.core.ReferrerTask
import app.core.ScreenInfo
import app.core.ScreenTask
import app.core.TimedTask
import app.firebase.FirebaseAppHost
import app.labels.LabelWriter
import app.support.SupportUtils
import app.tasks.DispatchTask
import app.tracking.ActivityTracker
import app.tracking.FragmentCallbackState
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.l0_2
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ActivityCallbacks(val target: Any, val mode: Int)
    : Application.ActivityLifecycleCallbacks {

    /**
     * Defaults to mode 2 with a weak-keyed set, so a remembered intent does not stay alive only
     * because the set holds it.
     */
    constructor() : this(Collections.newSetFromMap<Any>(WeakHashMap<Any, Boolean>()), 2)

    private fun onActivityStartHook(activity: Activity) {}
    private fun onActivityStopHook(activity: Activity) {}
    private fun onActivityCreateHook(activity: Activity, savedInstanceState: Bundle?) {}
    private fun onActivityDestroyHook(activity: Activity) {}
    private fun onActivityPauseHook(activity: Activity) {}
    private fun onActivityResumeHook(activity: Activity) {}
    private fun onActivitySaveHook(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (mode) {
            0 -> {
            }
            1 -> {
                val core = target as AnalyticsCore
                try {
                    core.logger().verbose.log("onActivityCreated")
                    // A null intent returns early here, but the finally block still forwards the
                    // event to the screen tracker.
                    val intent = activity.intent ?: return
                    var data = intent.data
                    // When the intent carries no hierarchical data URI, the referral URL extra is
                    // parsed instead; a missing or empty extra leaves data null.
                    if (data == null || !data.isHierarchical) {
                        val extras = intent.extras
                        data = if (extras != null) {
                            val queryParam = extras.getString("com.android.vending.referral_url")
                            if (!TextUtils.isEmpty(queryParam)) Uri.parse(queryParam) else null
                        } else null
                    }
                    // Opaque URIs are rejected as well, because getQueryParameter throws on them.
                    if (data == null || !data.isHierarchical) return
                    core.prepare()
                    // Example: an intent that IntentUtils reports as a search intent gives source
                    // "gs", and any other intent gives "auto".
                    val source = if (IntentUtils.isSearchIntent(intent)) "gs" else "auto"
                    val referrer = data.getQueryParameter("referrer")
                    // A null saved state means the activity is being created fresh rather than
                    // restored.
                    val isFirstLaunch = bundle == null
                    core.scheduler().post(ReferrerTask(this, isFirstLaunch, data, source, referrer))
                } catch (t: RuntimeException) {
                    core.logger().error.logWithValue("Throwable caught in onActivityCreated", t)
                } finally {
                    // Runs on every path, including the early returns and a caught exception, so
                    // the screen tracker sees each creation.
                    core.screenTracker().onActivityCreated(activity, bundle)
                }
            }
            2 -> {
                val intent = activity.intent
                // add returns false for an intent object already in the set, so each intent is
                // handled at most once while it stays there.
                if (intent != null && (target as MutableSet<Any>).add(intent)) {
                    // On API 25 and below, the handling is posted to the main looper as a
                    // DispatchTask rather than run inline.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        Handler(Looper.getMainLooper()).post(DispatchTask(this, 14, intent))
                    } else {
                        handleConversionIntent(intent)
                    }
                }
            }
            else -> {
                val tracker = target as ActivityTracker
                // Counts up here and down in onActivityDestroyed; fragment callbacks are
                // registered only for activities that are instances of fragmentActivityClass.
                tracker.createdCount++
                val mainClass = ActivityTracker.fragmentActivityClass
                if (mainClass != null && mainClass.isInstance(activity)) {
                    (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                        tracker.fragmentCallbacks.value as FragmentCallbackState, false
                    )
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
            }
            1 -> {
                val core = (target as AnalyticsCore).screenTracker()
                // Clears resumedActivity only when it is the activity being destroyed, under the
                // same lock that the pause and resume paths use.
                synchronized(core.lock) {
                    if (activity == core.resumedActivity) core.resumedActivity = null
                }
                val appContext = (core.host as AppContext)
                // With screen tracking disabled, the activity's entry in screens is left in place.
                if (!appContext.config.isScreenTrackingEnabled()) return
                core.screens.remove(activity)
            }
            2 -> {
            }
            else -> {
                val tracker = target as ActivityTracker
                // Mirrors onActivityCreated: the count goes down, and the same fragment callbacks
                // object is unregistered.
                tracker.createdCount--
                val mainClass = ActivityTracker.fragmentActivityClass
                if (mainClass != null && mainClass.isInstance(activity)) {
                    (activity as FragmentActivity).supportFragmentManager.unregisterFragmentLifecycleCallbacks(tracker.fragmentCallbacks.value as FragmentCallbackState)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                val root = SupportUtils.getActivityRootView(activity)
                if (root != null) {
                    // While paused, the root view stops being a pending capture candidate; resume
                    // and stop take it off the paused list again.
                    val tracker = target as ViewTracker
                    tracker.pendingChangedViews.remove(root)
                    tracker.pausedRootViews.add(root)
                }
            }
            1 -> {
                val tracker = target as AnalyticsCore
                val core = tracker.screenTracker()
                synchronized(core.lock) {
                    core.resumed = false
                    core.paused = true
                }
                // The timestamp is taken once and handed to whichever task is posted below.
                val elapsed = SystemClock.elapsedRealtime()
                val appContext = (core.host as AppContext)
                // With tracking off, only the current screen is cleared; with tracking on, the
                // outgoing screen is kept as previousScreen before it is cleared, and its name
                // goes to ActivityPausedTask.
                if (!appContext.config.isScreenTrackingEnabled()) {
                    core.currentScreen = null
                    core.scheduler().post(TimedTask(core, elapsed, 1))
                } else {
                    val name = core.screenFor(activity)
                    core.previousScreen = core.currentScreen
                    core.currentScreen = null
                    core.scheduler()
                        .post(ActivityPausedTask(core, name, elapsed, 1))
                }
                val engagement = tracker.engagementTracker()
                val now = SystemClock.elapsedRealtime()
                // The engagement task is posted with flag 0 on pause, paired with flag 1 on
                // resume.
                engagement.scheduler().post(EngagementTask(engagement, now, 0))
            }
            2 -> {
                // Only a finishing activity drops its intent from the set, after which that intent
                // object would be handled again if it were added anew.
                if (activity.isFinishing) {
                    (target as MutableSet<Any>).remove(activity.intent)
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                val root = SupportUtils.getActivityRootView(activity)
                if (root != null) {
                    val tracker = target as ViewTracker
                    tracker.pausedRootViews.remove(root)
                }
            }
            1 -> {
                val tracker = target as AnalyticsCore
                val engagement = tracker.engagementTracker()
                val elapsed = SystemClock.elapsedRealtime()
                engagement.scheduler().post(EngagementTask(engagement, elapsed, 1))
                val core = tracker.screenTracker()
                // Under the lock, resumed is always set; only a different activity is recorded as
                // resumedActivity and clears paused. The inner synchronized re-enters the same
                // monitor.
                synchronized(core.lock) {
                    core.resumed = true
                    if (activity != core.resumedActivity) {
                        synchronized(core.lock) {
                            core.resumedActivity = activity
                            core.paused = false
                        }
                        val appContext = (core.host as AppContext)
                        if (appContext.config.isScreenTrackingEnabled()) {
                            // With screen tracking on, the pending screen is dropped and a
                            // ScreenTask with flag 1 is queued.
                            core.pendingScreen = null
                            core.scheduler().post(ScreenTask(core, 1))
                        }
                    }
                }
                val appContext2 = (core.host as AppContext)
                // With tracking off, the pending screen becomes current directly; with it on, the
                // screen name is derived from the activity and applied through updateScreen, then
                // a TimedTask is posted with the current time.
                if (!appContext2.config.isScreenTrackingEnabled()) {
                    core.currentScreen = core.pendingScreen
                    core.scheduler().post(ScreenTask(core, 0))
                } else {
                    val name = core.screenFor(activity)
                    core.updateScreen(activity, name, false)
                    val analytics = (core.host as AppContext).analytics()
                    val now = SystemClock.elapsedRealtime()
                    analytics.scheduler().post(TimedTask(analytics, now, 0))
                }
            }
            2 -> {
            }
            else -> {
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        when (mode) {
            0 -> {
                // Modes 0 and default both defer to AppUtils.checkActivityState; modes 1 and 2
                // handle the bundle themselves or not at all.
                AppUtils.checkActivityState(activity, bundle)
            }
            1 -> {
                val core = (target as AnalyticsCore).screenTracker()
                val appContext = (core.host as AppContext)
                if (appContext.config.isScreenTrackingEnabled() && bundle != null) {
                    // Only an activity with a ScreenInfo entry gets state saved: its id, name and
                    // referrer_name go into a nested bundle under the screen_service key.
                    val screenInfo = core.screens[activity] as ScreenInfo?
                    if (screenInfo != null) {
                        val screenBundle = Bundle()
                        screenBundle.putLong("id", screenInfo.id)
                        screenBundle.putString("name", screenInfo.name)
                        screenBundle.putString("referrer_name", screenInfo.referrerName)
                        bundle.putBundle("com.google.app_measurement.screen_service", screenBundle)
                    }
                }
            }
            2 -> {
            }
            else -> {
                AppUtils.checkActivityState(activity, bundle)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> {
            }
            1 -> {}
            2 -> {}
            else -> {
                val tracker = target as ActivityTracker
                // The listener fires only on the 0 to 1 and 1 to 0 transitions. Example: A starts
                // (1, fires), B starts (2), A stops (1), B stops (0, fires).
                tracker.startedCount++
                if (tracker.startedCount == 1) {
                    tracker.visibilityListener?.onFirstActivityStarted()
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> {
                val root = SupportUtils.getActivityRootView(activity)
                if (root != null) {
                    val tracker = target as ViewTracker
                    tracker.pausedRootViews.remove(root)
                }
            }
            1 -> {}
            2 -> {}
            else -> {
                val tracker = target as ActivityTracker
                tracker.startedCount--
                if (tracker.startedCount == 0) { tracker.visibilityListener?.onLastActivityStopped() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleConversionIntent(intent: Intent)
        {
            // A RuntimeException while reading the extras is logged and leaves data null, which
            // makes the method return below.
            var data: Bundle? = null
            try {
                val extras = intent.extras
                if (extras != null) {
                    data = extras.getBundle("gcm.n.analytics_data")
                }
            } catch (e: RuntimeException) {
                Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
            }

            // Nothing happens unless the analytics bundle exists and its google.c.a.e entry is
            // exactly "1".
            if (data == null || !"1".equals(data.getString("google.c.a.e"))) {
                return;
            }

            if (data != null) {
                if ("1".equals(data.getString("google.c.a.tc"))) {
                    // The tracker is looked up from FirebaseAppHost; when it is null, only a
                    // warning is logged and no event is sent.
                    val tracker = FirebaseAppHost.getInstance().get(ConversionTracker::class.java) as ConversionTracker?
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Received event with track-conversion=true. Setting user property and reengagement event"
                        )
                    }
                    if (tracker != null) {
                        // campaignId is null when google.c.a.c_id is absent, and it is passed on
                        // unchanged to both the user property and the event.
                        val campaignId = data.getString("google.c.a.c_id")
                        val sender = tracker as ConversionEventSender
                        // The user property is set only when AnalyticsFlags allows the fcm origin
                        // and the _ln property for it; the _cmp event below is logged either way.
                        if (AnalyticsFlags.isOriginAllowed("fcm") && AnalyticsFlags.isUserPropertyAllowed("fcm", "_ln")) {
                            val client = sender.measurement.client as j0_2
                            client.f(l0_2(client, "fcm", "_ln", campaignId))
                        }
                        // The _cmp event always carries source Firebase and medium notification,
                        // plus the campaign id.
                        val params = Bundle()
                        params.putString("source", "Firebase")
                        params.putString("medium", "notification")
                        params.putString("campaign", campaignId)
                        sender.logEvent("fcm", "_cmp", params)
                    } else {
                        Log.w(
                            "FirebaseMessaging",
                            "Unable to set user property for conversion tracking:  analytics library is missing"
                        )
                    }
                } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property")
                }
            }
            // Runs whenever the google.c.a.e check passed, whether or not conversion tracking was
            // requested.
            LabelWriter.write("_no", data)
        }
    }
}
