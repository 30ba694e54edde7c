/*
 * Shows the home screen once storage access is granted, and otherwise a placeholder that asks for
 * it. onCreateView builds the main binding, and onViewCreated takes the placeholder binding and
 * listeners from it. onPermissionStateChanged then swaps between the content and the placeholder.
 * Status 1 also wires the label and queue view models and starts a background job. The cast menu
 * item and an instructions overlay are set up each time the options menu is built. The cast state
 * listener is added in onResume and removed in onPause, and onResume also syncs the host's mini
 * controller with the cast player.
 */
package com.app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import bindings.BottomBarBinding
import app.di.FragmentCallbacks
import castui.MenuUtils
import castui.OverlayBuilder
import cast.CastManager as ViewHolderProvider
import app.feed.DispatchClickListener
import com.app.R
import com.facebook.f_2
import com.facebook.z_2
import com.google.android.gms.internal.cast.Q0_2
import com.google.android.gms.internal.cast.k_2
import com.google.android.gms.internal.cast.q0_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import app.home.selection.FavoritesLabelCoroutine
import app.home.selection.HomeFragmentListener
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import app.cast.queue.CastQueuePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.LabelViewModel
import lazyinit.LazyValueFactory
import app.cast.viewmodel.CastViewModel as MediaQueueViewModel
import app.media3.PermissionFragment
import app.pager.QueueDetailObserver
import routing.RouteTracker
import views.ViewFinder

/**
 * Assumes its host activity is a HomeActivity: each cast to it throws ClassCastException under any
 * other host.
 */
class HomeFragmentNew : PermissionFragment(), FragmentCallbacks {
    val viewModelLazy = lazy(LazyValueFactory(this, 7))

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var homeViewModel: LabelViewModel
    var castContext: ViewHolderProvider? = null
    var castStateListener: HomeFragmentListener? = null
    var instructionsOverlay: k_2? = null
    var castMenuItem: MenuItem? = null
    lateinit var fragmentHomeNewBinding: f_2
    lateinit var layoutReadStoragePermissionRequiredBinding: z_2

    /**
     * Back closes the whole host activity rather than popping fragments.
     */
    public override fun handleBackPressed() {
        activity?.finish()
    }

    /**
     * Statuses 0, 2, 3 and 4 each show the placeholder with that status, status 1 shows the
     * content, and any other value changes nothing.
     */
    public override fun onPermissionStateChanged(permissionStatus: Int, permissions: Array<String>) {
        when (permissionStatus) {
            0 -> showPermissionMessage(0)
            1 -> {
                (fragmentHomeNewBinding.e as ConstraintLayout).visibility = 0
                ((fragmentHomeNewBinding.f as z_2).b as ConstraintLayout).visibility = 8
                (activity as HomeActivity).setToolbarVisible(true)
                // The content is made visible before the view models are fetched, so the toolbar
                // and layout switch even if later steps fail.
                setupViews()
                val activity: FragmentActivity = requireActivity()
                // Scoped to the activity, so the same LabelViewModel instance is shared with other
                // fragments of that activity; labelViewModel throws until this line has run.
                this.homeViewModel = ViewModelProvider(activity, viewModelFactory)
                    .get(LabelViewModel::class.java)
                // The observer is bound to the fragment's view lifecycle, and an earlier one is removed first.
                val currentItems = ViewModelProvider(requireActivity(), viewModelFactory)
                    .get(MediaQueueViewModel::class.java)
                    .currentItems
                currentItems.removeObservers(viewLifecycleOwner)
                currentItems.observe(viewLifecycleOwner, QueueDetailObserver(this, 2))
                // Runs in a scope of its own on the IO dispatcher, so it is not cancelled when the
                // fragment's view goes away.
                CoroutineScope(Dispatchers.IO).launch(
                    block = FavoritesLabelCoroutine(this, null)
                )
            }

            2 -> showPermissionMessage(2)
            3 -> showPermissionMessage(3)
            4 -> showPermissionMessage(4)
        }
    }

    // Replaces any shown instructions overlay and builds a new one for the cast menu item
    fun showCastIntro() {
        val overlay = this.instructionsOverlay
        // An existing overlay is detached from its activity's decor view before being replaced, so
        // overlays do not pile up across repeated menu builds.
        if (overlay != null && overlay.f) {
            val overlayActivity = overlay.b
            if (overlayActivity != null) {
                (overlayActivity.window.decorView as ViewGroup).removeView(overlay)
                overlay.b()
            }
        }
        val menuItem: MenuItem? = this.castMenuItem
        // The new overlay is built only while the cast item is visible and the route check gives
        // null; otherwise instructionsOverlay keeps the old, detached overlay.
        if (menuItem != null && menuItem.isVisible &&
            (if (com.bumptech.glide.c_2.a_4 != null) RouteTracker.currentRoute() else null) == null
        ) {
            val activity: FragmentActivity = requireActivity()
            val overlayBuilder = OverlayBuilder(activity, castMenuItem!!)
            overlayBuilder.title = getString(R.string.cast_started_msg)
            overlayBuilder.overlayColor = activity.resources.getColor(R.color.black_dark)
            overlayBuilder.singleTime = true
            overlayBuilder.listener = HomeFragmentListener(this)
            Q0_2.a(q0_2.INSTRUCTIONS_VIEW)
            this.instructionsOverlay = k_2(overlayBuilder)
            // The overlay is shown only when the stored "permission_status" preference equals 1;
            // the default 0 leaves it built but unshown.
            if (getSettings().preferences.getInt("permission_status", 0) == 1) {
                instructionsOverlay?.a()
            }
        }
        // Logged on every call with an empty Bundle, whether or not an overlay was built.
        getAnalytics().logEvent(Bundle())
    }

    /**
     * Hides the toolbar and content and shows the placeholder. Statuses 1 and 3 set the request
     * text, and status 4 sets the settings button and description text; other statuses keep the
     * layout's text. Needs onViewCreated to have run first.
     */
    fun showPermissionMessage(permissionStatus: Int) {
        (activity as HomeActivity).setToolbarVisible(false)
        (fragmentHomeNewBinding.e as ConstraintLayout).visibility = 8
        ((fragmentHomeNewBinding.f as z_2).b as ConstraintLayout).visibility = 0
        if (permissionStatus == 1 || permissionStatus == 3) {
            (layoutReadStoragePermissionRequiredBinding.d as TextView)
                .setText(resources.getText(R.string.read_storage_permission_request))
        } else if (permissionStatus == 4) {
            (layoutReadStoragePermissionRequiredBinding.c as MaterialButton)
                .setText(resources.getText(R.string.open_settings))
            (layoutReadStoragePermissionRequiredBinding.d as TextView)
                .setText(resources.getText(R.string.permission_required_desc))
        }
        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton)
            .setOnClickListener(DispatchClickListener(this, 8))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cast instance is fetched on attach so it exists before onResume registers the listener.
        this.castContext = ViewHolderProvider.getInstance(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        this.castMenuItem = MenuUtils.findCastMenuItem(requireActivity(), menu)
        // Called on every menu creation, so the intro check repeats when the menu is rebuilt.
        showCastIntro()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.content_main_activity_new, container, false)
        // Id of the required child view checked last, reported when it is missing
        var missingViewId = R.id.bottom_navigation
        val bottomNavigation = ViewFinder.findChildView(rootView, R.id.bottom_navigation) as BottomNavigationView?
        if (bottomNavigation != null) {
            missingViewId = R.id.cast_item
            val castItemView: View? = ViewFinder.findChildView(rootView, R.id.cast_item)
            if (castItemView != null) {
                val castItemBinding: BottomBarBinding = BottomBarBinding.bind(castItemView)
                missingViewId = R.id.fl_fragment
                val fragmentContainer: ConstraintLayout? =
                    ViewFinder.findChildView(rootView, R.id.fl_fragment) as ConstraintLayout?
                if (fragmentContainer != null) {
                    missingViewId = R.id.placeholder_no_permission
                    val placeholderView: View? = ViewFinder.findChildView(rootView, R.id.placeholder_no_permission)
                    if (placeholderView != null) {
                        this.fragmentHomeNewBinding = f_2(
                            rootView as ConstraintLayout,
                            bottomNavigation,
                            castItemBinding,
                            fragmentContainer,
                            z_2.k(placeholderView),
                            1
                        )
                        // The returned root is the same ConstraintLayout inflated above.
                        return fragmentHomeNewBinding.b as ConstraintLayout
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingViewId))
        )
    }

    public override fun onPause() {
        super.onPause()
        val listener = this.castStateListener
        if (listener != null) {
            castContext?.removeListener(listener)
        }
    }

    override fun onResume() {
        super.onResume()
        checkStoragePermissions()
        val listener = this.castStateListener
        if (listener != null) {
            castContext?.addListener(listener)
        }
        // The mini controller is shown only when casting is connected and there are queued items
        // or the player state is 4 or 5; for example, connected with zero items and state 1 hides
        // it.
        if (getCastPlayer().isCastConnected()) {
            if (getCastPlayer().getItemCount() > 0 ||
                getCastPlayer().getPlayerState() == 4 ||
                getCastPlayer().getPlayerState() == 5
            ) {
                (activity as HomeActivity).setMiniControllerVisible(true)
                val currentItemId: Int = getCastPlayer().getCurrentItemId()
                (activity as HomeActivity).updateCastItem(currentItemId)
                return
            }
        }
        (activity as HomeActivity).setMiniControllerVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.layoutReadStoragePermissionRequiredBinding =
            z_2.k((fragmentHomeNewBinding.f as z_2).b as ConstraintLayout)
        val requireActivity: HomeActivity = activity as HomeActivity
        requireActivity.initCastController((fragmentHomeNewBinding.d as BottomBarBinding).root)
        (fragmentHomeNewBinding.c as BottomNavigationView).setOnNavigationItemSelectedListener(
            HomeFragmentListener(
                this
            )
        )
        // Until this runs, onResume and onPause skip listener registration.
        this.castStateListener = HomeFragmentListener(this)
    }

    /**
     * Left empty, so the setupViews call for status 1 has no effect here.
     */
    override fun setupViews() {}

    // The collaborators under the names the home's listeners and jobs use.
    val labelViewModel: LabelViewModel
        get() = homeViewModel
    /**
     * Returns the inherited localCacheManager, the same object as getSettings.
     */
    val preferencesHelper: LocalCacheManager
        get() = localCacheManager

    fun getSettings(): LocalCacheManager = localCacheManager

    fun getAnalytics(): OverlayLogger = universalEventUseCase

    /**
     * Reads the inherited player each time, so repeated calls in onResume query the same object.
     */
    fun getCastPlayer(): CastQueuePlayer = player
}
