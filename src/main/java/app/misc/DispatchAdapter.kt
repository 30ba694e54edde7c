/*
 * Connects many callback interfaces to one captured object: each instance holds a fixed integer
 * kind and a target, and most methods cast target to the type they expect and act on it. Some
 * constructors build the target themselves: a Cast load request, the Crashlytics settings file, a
 * main-looper Handler or a map, and a text-view wrapper. The pairing of kind, target and called
 * method must match, because every cast is unchecked and a mismatch throws ClassCastException. The
 * Mixpanel helpers share one path: they return early when the tracker's j() check is true, build a
 * message with buildEventProperties and hand it to D_2.a.
 */
package app.misc

import F.i_2
import Q.A0_2
import Q.V_2
import T5.o_2
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.C_2
import com.app.chromecast.activity.ExpandedControlsActivity
import com.app.gallery.BucketItemsFragment
import com.app.home.HomeActivity
import com.facebook.FacebookException
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.internal.ads.QF
import com.google.android.gms.internal.cast.F_2
import com.google.android.material.navigation.NavigationView
import dialog.DialogLabel
import dialog.DialogLabelListener
import g.G_2
import g.z_2
import gallery.SaveBucketLabelJob
import home.SaveHomeLabelJob
import m.f_2
import androidx.appcompat.view.menu.MenuBuilder
import m.n_2
import app.label.model.Label
import n.f1_2
import n.g1_2
import n8.D_2
import n8.v_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteOrder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

/**
 * General-purpose dispatch adapter. [kind] selects which behaviour is applied to the
 * captured [target].
 */
open class DispatchAdapter : DialogLabelListener, Y7.u_2, e4.B_2, T5.c_2, Z7.a_2, R.t_2, Q.r_2, n.V0_2,
    g5.a_2, T5.a_2, o5.m_2, n.B0_2, m.j_2 {

    /**
     * Fixed at construction and read only by branching code: the Int constructor (8 or not), x (15
     * or not), i and g (26 or not), and the label-dialog callbacks (6 or not).
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so it can be set after construction; its runtime type must match
     * whichever methods will be called on this instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; target stays null until assigned through the field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets kind 23 and keeps only the names array, which B later writes into its parcel.
     */
    constructor(client: j5.q_2?, names: Array<String>?) {
        kind = 23
        target = names
    }

    /**
     * Sets kind 9 and builds the load request from info with the fixed arguments shown; a null
     * info throws IllegalArgumentException, so no instance is created for it.
     */
    constructor(info: MediaInfo?) {
        kind = 9
        val item = d5.o_2(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        target = item
    }

    /**
     * Also kind 9; the request is parsed from json, and a JSONException from parsing propagates to
     * the caller.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        kind = 9
        target = d5.o_2(json)
    }

    /**
     * Kind 0; target is the settings JSON file inside the directory held by fileStore.c, which
     * readCachedSettings later reads.
     */
    constructor(fileStore: V6.c_2) {
        kind = 0
        target = File(fileStore.c as File, "com.crashlytics.settings.json")
    }

    /**
     * Kind 8 gets an empty HashMap; every other kind gets a Handler on the main looper, built
     * through M.h.a on API 28 and above.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = HashMap<Any?, Any?>()
            else -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = M.h.a(mainLooper)
                } else {
                    // Older platforms expose the async Handler constructor only through reflection.
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: InvocationTargetException) {
                        // The constructor was found but threw, so its cause is rethrown unchanged
                        // when it is a RuntimeException or Error and wrapped otherwise.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    }
                }
                target = handler
            }
        }
    }

    /**
     * Kind 18; the view is passed with a message to p1.a_2.g, and target is what h0.h returns for
     * it.
     */
    constructor(view: TextView) {
        kind = 18
        p1.a_2.g("textView cannot be null", view)
        target = h0.h(view)
    }

    /**
     * Turns the Bundle result of a task into a registration string, ignoring target. A non-null
     * "registration_id" wins, then "unregistered"; with neither, an "error" of "RST" throws
     * IOException("INSTANCE_ID_RESET"), any other error throws with that text, and no error at all
     * logs the bundle with a stack trace and throws SERVICE_NOT_AVAILABLE. A null bundle throws
     * SERVICE_NOT_AVAILABLE at once. Example: {error: "RST"} ends in INSTANCE_ID_RESET.
     */
    @Throws(IOException::class)
    override fun A(task: o_2): Any? {
        val bundle = task.j() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseInstanceId", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Sends the names array stored by the kind-23 constructor: the parcel gets the callback
     * wrapping source first, then the string array, and is sent with code 7.
     */
    override fun B(client: Any?, source: Any?) {
        val castClient: q5.e_2 = client as j5.r_2
        val completionSource = source as T5.g_2
        val callback = j5.p_2(2, completionSource)
        val service: F5.a_2 = castClient.u() as j5.j_2
        val parcel = service.D3()
        com.google.android.gms.internal.cast.x_2.d(parcel, callback)
        parcel.writeStringArray(target as Array<String>)
        service.Y4(parcel, 7)
    }

    /**
     * Kind 15 fits the action-mode view R and a status guard view Z under the top inset and may
     * remove that inset from what is passed on; the other kind applies insets to a NavigationView.
     */
    override fun x(view: View, insets: A0_2): A0_2 {
        when (kind) {
            15 -> {
                val systemWindowTop = insets.d()
                val delegate = target as z_2
                var newTop = insets.d()
                val showGuard: Boolean
                val actionModeView = delegate.R
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = delegate.R.layoutParams as ViewGroup.MarginLayoutParams
                    val changed: Boolean
                    if (delegate.R.isShown) {
                        if (delegate.z0 == null) {
                            delegate.z0 = Rect()
                            delegate.A0 = Rect()
                        }
                        // Both rects are allocated together on first use and reused on later
                        // passes.
                        val insetsRect = delegate.z0
                        val localRect = delegate.A0
                        insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                        val subDecor = delegate.X
                        // The system-window insets are written into insetsRect, and the fit
                        // computation against subDecor may rewrite it, so the values read below
                        // are what is left after the sub-decor has taken its share.
                        if (Build.VERSION.SDK_INT >= 29) {
                            f1_2.a(subDecor, insetsRect, localRect)
                        } else {
                            // Before API 29 computeFitSystemWindows is only reachable through reflection.
                            if (!g1_2.a) {
                                // The flag is set before the lookup, so a missing method is looked
                                // up only once; g1_2.b then stays null and the call below is
                                // skipped.
                                g1_2.a = true
                                try {
                                    g1_2.b = View::class.java
                                        .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                                    if (!g1_2.b.isAccessible) {
                                        g1_2.b.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = g1_2.b
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, insetsRect, localRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = V_2.i(delegate.X)
                        val insetLeft = if (rootInsets == null) 0 else rootInsets.b()
                        val insetRight = if (rootInsets == null) 0 else rootInsets.c()
                        // Margins are written only when one of top, left or right differs.
                        // Example: margins already 63/0/0 and rect top 63, left 0, right 0 gives
                        // changed false, and R's layoutParams are not reassigned.
                        if (params.topMargin == top && params.leftMargin == left && params.rightMargin == right) {
                            changed = false
                        } else {
                            params.topMargin = top
                            params.leftMargin = left
                            params.rightMargin = right
                            changed = true
                        }
                        val context = delegate.k
                        // The guard is created only once, when a positive top appears; it is added
                        // to X with height equal to the new top margin and side margins from the
                        // root insets, or 0 when X has no root insets.
                        if (top > 0 && delegate.Z == null) {
                            delegate.Z = View(context)
                            delegate.Z.visibility = View.GONE
                            val guardParams = FrameLayout.LayoutParams(-1, params.topMargin, 51)
                            guardParams.leftMargin = insetLeft
                            guardParams.rightMargin = insetRight
                            delegate.X.addView(delegate.Z, -1, guardParams)
                        } else {
                            val guard = delegate.Z
                            if (guard != null) {
                                val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = params.topMargin
                                // An existing guard is resized only when its height or side
                                // margins differ, so unchanged insets do not reassign its
                                // layoutParams.
                                if (height != topMargin || guardParams.leftMargin != insetLeft ||
                                    guardParams.rightMargin != insetRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = insetLeft
                                    guardParams.rightMargin = insetRight
                                    delegate.Z.layoutParams = guardParams
                                }
                            }
                        }
                        val guardView = delegate.Z
                        showGuard = guardView != null
                        // The background is chosen only while the guard is not yet visible,
                        // picking one of two colors by a bit of the window's system UI visibility.
                        if (showGuard && guardView.visibility != View.VISIBLE) {
                            val statusGuard = delegate.Z
                            statusGuard.setBackgroundColor(
                                if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0) {
                                    i_2.c(context, 2131099654)
                                } else {
                                    i_2.c(context, 2131099653)
                                }
                            )
                        }
                        // With e0 false and a guard present, newTop becomes 0, so the insets
                        // passed on below carry no top inset.
                        if (!delegate.e0 && showGuard) {
                            newTop = 0
                        }
                    } else if (params.topMargin != 0) {
                        params.topMargin = 0
                        showGuard = false
                        changed = true
                    } else {
                        showGuard = false
                        changed = false
                    }
                    if (changed) {
                        delegate.R.layoutParams = params
                    }
                } else {
                    showGuard = false
                }
                // Runs for every branch, so the guard is visible exactly when showGuard was set
                // true.
                val statusGuardView = delegate.Z
                if (statusGuardView != null) {
                    statusGuardView.visibility = if (!showGuard) View.GONE else View.VISIBLE
                }
                // Example: systemWindowTop 63 and newTop 0 rebuild the insets with top 0 and the
                // same left, right and bottom; when they are equal the original object is passed
                // on.
                return V_2.m(
                    view,
                    if (systemWindowTop != newTop) insets.f(insets.b(), newTop, insets.c(), insets.a()) else insets
                )
            }
            else -> {
                // The insets rect is kept in layout.b, allocated on first use.
                val layout = target as m6.u_2
                if (layout.b == null) {
                    layout.b = Rect()
                }
                layout.b.set(insets.b(), insets.d(), insets.c(), insets.a())
                val presenter = (layout as NavigationView).i
                val top = insets.d()
                // Top padding changes only when the top inset does. It is the inset only when the
                // header container has no children and T is true, otherwise 0. Example: no
                // headers, T true, top 63 gives paddingTop 63.
                if (presenter.V != top) {
                    presenter.V = top
                    val padding = if (presenter.b.childCount > 0 || !presenter.T) 0 else presenter.V
                    val menuView = presenter.a
                    menuView.setPadding(0, padding, 0, menuView.paddingBottom)
                }
                val menuView = presenter.a
                // Bottom padding always follows the bottom inset, whether or not the top changed.
                menuView.setPadding(0, menuView.paddingTop, 0, insets.a())
                V_2.b(presenter.b, insets)
                val impl = insets.a
                // Drawing is skipped when the inset type check matches I.c_2.e or layout.a is
                // null; the post requests a redraw either way.
                layout.setWillNotDraw(impl.j() == I.c_2.e || layout.a == null)
                layout.postInvalidateOnAnimation()
                return impl.c()
            }
        }
    }

    /**
     * Only true does anything: for each item in controller.d it calls controller.e.C() and then
     * f() on the item; false leaves everything unchanged.
     */
    open fun setAllItemsEnabled(enabled: Boolean) {
        val controller = target as h5.b_2
        if (enabled) {
            for (item in controller.d) {
                controller.e.C()
                (item as F_2).f()
            }
        }
    }

    override fun d(exception: Exception) {
        (target as e8.c_2).d(exception)
    }

    /**
     * Forwards the task to e5.d_2.j with the name "launchApplication", using the object held in
     * target's c.
     */
    override fun j(task: o_2) {
        e5.d_2.j((target as e5.m_2).c as e5.d_2, "launchApplication", task)
    }

    /**
     * Returns the stored request unchanged after its checks. Media must be present; startTime may
     * be NaN but not negative; playbackDuration only must not be NaN; preloadTime must be neither
     * NaN nor negative. Example: startTime -1.0 throws, startTime NaN passes.
     */
    open fun checkLoadRequest(): d5.o_2 {
        val r = target as d5.o_2
        if (r.a == null) throw IllegalArgumentException("media cannot be null.")
        if (!java.lang.Double.isNaN(r.d) && r.d < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (java.lang.Double.isNaN(r.e)) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (java.lang.Double.isNaN(r.f) || r.f < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return r
    }

    /**
     * Expects at least two bytes when keygen.b is true, since the first two are fed to update. The
     * value from d8.d_2.m is then masked to its low 16 bits, so keyRange is always 0..65535; for
     * example a result of -1 becomes 65535. It is passed to keygen.d.a together with a
     * continuation wrapping this instance.
     */
    override fun z(payloadBytes: Any?) {
        val bytes = payloadBytes as ByteArray
        val keygen = target as QF
        if (keygen.b) {
            (keygen.e as d8.d_2).i.update(bytes, 0, 2)
        }
        val keyRange = d8.d_2.m(bytes, ByteOrder.LITTLE_ENDIAN).toInt() and 0xFFFF
        val next = X2.b_2(this, 12)
        (keygen.d as Y7.x_2).a(keyRange, next)
    }

    override fun i(menu: MenuBuilder) {
        when (kind) {
            // Kind 26 forwards to the ActionMenuView's R callback if one is set.
            26 -> {
                (target as ActionMenuView).R?.i(menu)
            }
            else -> {
                val toolbar = target as Toolbar
                val helper = toolbar.a.P
                // Providers in f0.c are told about the menu only when there is no helper or its
                // f() is false; the n0 callback is forwarded in both cases.
                if (helper == null || !helper.f()) {
                    for (item in toolbar.f0.c as CopyOnWriteArrayList<*>) {
                        (item as C_2).a.s(menu)
                    }
                }
                toolbar.n0?.i(menu)
            }
        }
    }

    override fun g(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            // Without the W listener the item is unhandled. Otherwise providers are asked in list
            // order and the first that returns true ends the search with true.
            26 -> {
                val listener = (target as ActionMenuView).W ?: return false
                val toolbar = (listener as X2.b_2).b as Toolbar
                var consumed = false
                for (provider in toolbar.f0.c as CopyOnWriteArrayList<*>) {
                    if ((provider as C_2).a.o(item)) {
                        consumed = true
                        break
                    }
                }
                if (consumed) {
                    return true
                }
                val clickListener = toolbar.h0
                // The fallback requires h0 to be a DispatchAdapter whose target is a G_2; the item
                // is passed to its onMenuItemSelected with id 0.
                return if (clickListener != null) {
                    ((clickListener as DispatchAdapter).target as G_2).c.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            else -> {
                // The other kind returns false when Toolbar.n0 is not set.
                val callback = (target as Toolbar).n0
                return callback != null && callback.g(menu, item)
            }
        }
    }

    /**
     * Reads under a lock on the identity object, and the preferences come from a future; a failed
     * or interrupted get is logged and yields null, as does a missing key.
     */
    open fun getPushId(): String? {
        val identity = (target as D_2).g
        synchronized(identity) {
            var str: String? = null
            try {
                str = (identity.a.get() as SharedPreferences).getString("push_id", null)
            } catch (e: ExecutionException) {
                C6.b_2.l("MixpanelAPI.PIdentity", "Can't write push id to shared preferences", e.cause)
            } catch (e: InterruptedException) {
                C6.b_2.l("MixpanelAPI.PIdentity", "Can't write push id to shared preferences", e)
            }
            return str
        }
    }

    /**
     * Cancels only callbacks posted with this menu as token, which b below does.
     */
    override fun h(menu: MenuBuilder, item: n_2) {
        (target as f_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears every pending callback, then looks up the menu by reference in popup.i and returns
     * when it is absent. A runnable carrying the next entry (or null) is posted with the menu as
     * token 200 ms ahead, so h can cancel it. Example: three entries with the menu at index 2
     * gives nextInfo null.
     */
    override fun b(menu: MenuBuilder, item: n_2) {
        val popup = target as f_2
        popup.g.removeCallbacksAndMessages(null)
        val list = popup.i
        val size = list.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (list[i] as m.e_2).b) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val next = index + 1
        val nextInfo = if (next < list.size) list[next] as m.e_2 else null
        val runnable = F4.a_2(this, nextInfo, item, menu, 16, false)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.g.postAtTime(runnable, menu, uptime)
    }

    override fun onLabelNameEntered(dialogLabel: DialogLabel, bundle: Bundle) {
        when (kind) {
            6 -> {
                // Names are compared lowercased and trimmed, so "  Trips " matches an existing
                // "trips"; the new label stores the raw entered text.
                val name = bundle.getString("Name")!!.lowercase(Locale.getDefault()).trim()
                val bucketItems = target as BucketItemsFragment
                val existing = bucketItems.labels.firstOrNull { label ->
                    label.name?.lowercase(Locale.getDefault())?.trim() == name
                }
                if (existing == null) {
                    val label = Label()
                    label.name = bundle.getString("Name")!!
                    val dispatcher = kotlinx.coroutines.Dispatchers.IO
                    val handler = SaveBucketLabelJob(bucketItems, label, null)
                    // The save runs on the IO dispatcher in the fragment's scope; the dialog
                    // closes and refreshLabels is called right away, without waiting for it.
                    Z9.x_2.l(bucketItems.scope, dispatcher, handler, 2)
                } else {
                    // A duplicate name runs H.m_2 on the UI thread instead of saving.
                    bucketItems.u0().runOnUiThread(H.m_2(bucketItems, 9, bundle))
                }
                dialogLabel.G0(false, false)
                bucketItems.labelViewModel.refreshLabels()
            }
            else -> {
                val name = bundle.getString("Name")!!.lowercase(Locale.getDefault()).trim()
                val homeActivity = target as HomeActivity
                // Reserved favourite names always count as an existing label.
                val existing = homeActivity.labels?.firstOrNull { label ->
                    val value = label.name?.lowercase()?.trim()
                    name == value ||
                        name == "Favourite".lowercase().trim() ||
                        name == "Favourites".lowercase().trim() ||
                        name == "Favorite".lowercase().trim() ||
                        name == "Favorites".lowercase().trim()
                }
                if (existing == null) {
                    val label = Label()
                    label.name = bundle.getString("Name")!!
                    val dispatcher = kotlinx.coroutines.Dispatchers.IO
                    val handler = SaveHomeLabelJob(homeActivity, label, null)
                    Z9.x_2.l(homeActivity.scope, dispatcher, handler, 2)
                } else {
                    // A duplicate shows a short toast of the entered name followed by a string
                    // resource.
                    Toast.makeText(
                        homeActivity,
                        bundle.getString("Name") + " " + homeActivity.getString(2132017193),
                        0
                    ).show()
                }
                dialogLabel.G0(false, false)
                homeActivity.labelViewModel.refreshLabels()
            }
        }
    }

    override fun dismissDialog(dialogLabel: DialogLabel) {
        when (kind) {
            // Both kinds close the dialog the same way.
            6 -> dialogLabel.G0(false, false)
            else -> dialogLabel.G0(false, false)
        }
    }

    /**
     * Returns null with a log when the tracker's list is empty. Otherwise the head is removed;
     * when mixpanel.c.e is true it is appended again, so the list rotates. Example: [A, B] returns
     * A and leaves [B, A] when the flag is true, [B] when false.
     */
    open fun pollNotification(): v_2? {
        val mixpanel = target as D_2
        val notificationTracker = mixpanel.j
        val dedupe = mixpanel.c.e
        return synchronized(notificationTracker) {
            if (notificationTracker.d.isEmpty()) {
                C6.b_2.P("MixpanelAPI.DecideUpdts", "No unseen notifications exist, none will be returned.")
                null
            } else {
                val notification = notificationTracker.d.removeAt(0) as v_2
                if (dedupe) {
                    notificationTracker.d.add(notification)
                } else {
                    C6.b_2.P("MixpanelAPI.DecideUpdts", "Recording notification $notification as seen.")
                }
                notification
            }
        }
    }

    /**
     * notification must be non-null. Supplied properties overwrite the notification's properties
     * key by key. A JSONException stops the merge partway, yet the event is still sent with what
     * was merged.
     */
    open fun trackNotification(eventName: String?, notification: v_2?, properties: JSONObject?) {
        val mixpanel = target as D_2
        if (mixpanel.j()) return
        val trackingPropertiesFromNotification = notification!!.a()
        if (properties != null) {
            try {
                val keys = properties.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    trackingPropertiesFromNotification.put(key, properties.get(key))
                }
            } catch (e: JSONException) {
                C6.b_2.l("MixpanelAPI.API", "Exception merging provided properties with notification properties", e)
            }
        }
        mixpanel.l(eventName, trackingPropertiesFromNotification)
    }

    /**
     * The id and a comma are appended to the stored list and written with apply. Example: "" then
     * id 12 gives "12,", then id 7 gives "12,7,". This write happens before the j() check, so it
     * runs even when tracking returns early.
     */
    open fun markCampaignSeen(notification: v_2?) {
        val identity = (target as D_2).g
        val notificationId = notification!!.c
        synchronized(identity) {
            try {
                val preferences = identity.a.get() as SharedPreferences
                val editor = preferences.edit()
                editor.putString("seen_campaign_ids", preferences.getString("seen_campaign_ids", "") + notificationId + ",")
                editor.apply()
            } catch (e: ExecutionException) {
                C6.b_2.l("MixpanelAPI.PIdentity", "Can't write campaign d to shared preferences", e.cause)
            } catch (e: InterruptedException) {
                C6.b_2.l("MixpanelAPI.PIdentity", "Can't write campaign id to shared preferences", e)
            }
        }
        if ((target as D_2).j()) return
        trackNotification("\$campaign_delivery", notification, null)
        val people = (target as D_2).e
        val distinctId = getDistinctId()
        // People updates need a distinct id; without one only the delivery event is tracked and a
        // warning is logged.
        val identified: DispatchAdapter? = if (distinctId != null) n8.B_2(people, distinctId) else null
        if (identified != null) {
            // $time uses a US-locale pattern in the default time zone, with no zone offset in the
            // text.
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            val cur = notification.a()
            try {
                cur.put("\$time", simpleDateFormat.format(Date()))
            } catch (e: JSONException) {
                C6.b_2.l("MixpanelAPI.API", "Exception trying to track an in-app notification seen", e)
            }
            identified.appendProperty("\$campaigns", notification.c)
            identified.appendProperty("\$notifications", cur)
        } else {
            C6.b_2.k(
                "MixpanelAPI.API",
                "No identity found. Make sure to call getPeople().identify() before showing in-app notifications."
            )
        }
    }

    /**
     * Only a non-null bitmap hides the loading indicator and shows the background image; null
     * changes nothing.
     */
    override fun w(loaded: Bitmap?) {
        if (loaded != null) {
            val holder = target as ExpandedControlsActivity
            val loadingIndicator = holder.loadingIndicator
            if (loadingIndicator != null) {
                loadingIndicator.visibility = View.GONE
            }
            val backgroundImageView = holder.backgroundImageView
            if (backgroundImageView != null) {
                backgroundImageView.visibility = View.VISIBLE
                backgroundImageView.setImageBitmap(loaded)
            }
        }
    }

    /**
     * Wraps a single key and value as the $append operation of one message for the tracker.
     */
    open fun appendProperty(str: String?, obj: Any?) {
        val mixpanel = target as D_2
        if (mixpanel.j()) return
        try {
            val jsonObject = JSONObject()
            jsonObject.put(str, obj)
            D_2.a(mixpanel, buildEventProperties("\$append", jsonObject))
        } catch (e: JSONException) {
            C6.b_2.l("MixpanelAPI.API", "Exception appending a property", e)
        }
    }

    /**
     * Builds one message: the given operation and value, $token, $time in epoch milliseconds, the
     * persisted-id flag, and $mp_metadata. $device_id is added only when known, and a non-null
     * distinct id is written as both $distinct_id and $user_id. JSONException is not caught here.
     */
    open fun buildEventProperties(str: String?, obj: Any?): JSONObject {
        val message = JSONObject()
        val distinctId = getDistinctId()
        val mixpanel = target as D_2
        val deviceId = mixpanel.h()
        message.put(str, obj)
        message.put("\$token", mixpanel.d)
        message.put("\$time", System.currentTimeMillis())
        message.put("\$had_persisted_distinct_id", mixpanel.g.c())
        if (deviceId != null) {
            message.put("\$device_id", deviceId)
        }
        if (distinctId != null) {
            message.put("\$distinct_id", distinctId)
            message.put("\$user_id", distinctId)
        }
        message.put("\$mp_metadata", mixpanel.n.a(false))
        return message
    }

    open fun setProperty(str: String?, obj: String?) {
        if ((target as D_2).j()) return
        try {
            // Wraps the one key and value in an object and hands it to setPeopleProperties.
            setPeopleProperties(JSONObject().put(str, obj))
        } catch (e: JSONException) {
            C6.b_2.l("MixpanelAPI.API", "set", e)
        }
    }

    /**
     * properties must be non-null. The merge starts from mixpanel.k, and supplied keys overwrite
     * it before the result is sent as $set.
     */
    open fun setPeopleProperties(properties: JSONObject?) {
        val mixpanel = target as D_2
        if (mixpanel.j()) return
        try {
            val merged = JSONObject(mixpanel.k)
            val keys = properties!!.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                merged.put(next, properties.get(next))
            }
            D_2.a(mixpanel, buildEventProperties("\$set", merged))
        } catch (e: JSONException) {
            C6.b_2.l("MixpanelAPI.API", "Exception setting people properties", e)
        }
    }

    /**
     * Returns null when the identity object has none; buildEventProperties then omits both id
     * fields.
     */
    open fun getDistinctId(): String? {
        return (target as D_2).g.d()
    }

    /**
     * Finishes the activity with result code -1 when there is no exception and 0 when there is
     * one, and the intent is built from the original intent, bundle and exception.
     */
    override fun l(bundle: Bundle?, facebookException: FacebookException?) {
        val fragmentActivity = (target as e4.g_2).H()
        val resultCode = if (facebookException == null) -1 else 0
        val resultIntent = e4.t_2.c(fragmentActivity.intent, bundle, facebookException)
        fragmentActivity.setResult(resultCode, resultIntent)
        fragmentActivity.finish()
    }

    open fun seekCastPosition(seekBar: CastSeekBar) {
        val controller = target as h5.b_2
        val progress = seekBar.progress
        // Every widget gets b set to true and is refreshed before any seek.
        for (item in controller.d) {
            val widget = item as F_2
            widget.b = true
            widget.f()
        }
        val remoteMediaClient = controller.k()
        if (remoteMediaClient != null && remoteMediaClient.l()) {
            val mediaBinder = controller.e
            // Seeks only with a client whose l() is true. Example: C() 5000 and progress 12000
            // target 17000; the resume flag requires both n() and J(17000).
            val targetPosition = mediaBinder.C() + progress
            val resumeState = remoteMediaClient.n() && mediaBinder.J(targetPosition)
            remoteMediaClient.z(d5.p_2(targetPosition, resumeState))
        }
    }

    /**
     * A missing file returns null without logging an error, and any read or parse failure is
     * logged and also returns null; the finally step runs on every path, including the early
     * return.
     */
    open fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        var jsonObject: JSONObject? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            jsonObject = JSONObject(Q6.g_2.j(fileInputStream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            Q6.g_2.c(fileInputStream, "Error while closing settings cache file.")
        }
        return jsonObject
    }

    open fun refreshFragment() {
        (target as androidx.fragment.app.t_2).d.N()
    }

    /**
     * Returns true only after acting on a view that DrawerLayout.n accepts and whose i() result is
     * not 2; any other view is left alone.
     */
    override fun f(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        if (DrawerLayout.n(view) && drawerLayout.i(view) != 2) {
            drawerLayout.c(view, true)
            return true
        }
        return false
    }
}
