/*
 * Runs the home screen: a toolbar, a four-page pager of video, music, image and label lists, and
 * tabs tied to that pager, plus the options menu and the cast instructions overlay. onCreateView
 * builds the binding that onViewCreated, setTabsEnabled and onBackPressed rely on, and
 * onViewCreated fills the pager and gives each tab its own text view. When permission request 1
 * reports back, onPermissionStateChanged fetches the activity-scoped view models, registers two
 * local broadcast receivers that onDestroy unregisters, and attaches six HomeSelectionObserver
 * instances to selection, label and cast state. Selection results come back through onApply,
 * onCleared and onLabelsDeleted, which run label work on scope and reset the checkable items. The
 * property block near the end exposes collaborators and state under the names the selection
 * helpers and jobs read.
 */
package com.app.home

import app.actionmode.ActionModeCallback
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import app.media3.PermissionFragment
import bindings.FragmentHomeBinding
import app.di.FragmentCallbacks
import cast.CastManager
import cast.CastMenuHelper
import castui.OverlayBuilder
import app.cast.CastInfoDialogFragment
import app.cast.viewmodel.CastViewModel
import com.app.core.model.SelectionState
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.label.LabelFragment
import com.app.music.MusicFragment
import com.google.android.gms.internal.ads.Rt
import com.google.android.gms.internal.ads.wa
import com.google.android.gms.internal.cast.Q0_2
import com.google.android.gms.internal.cast.k_2
import com.google.android.gms.internal.cast.q0_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import compat.ContextHelper
import dialogs.LoadingDialog
import filter.FilterViewModel
import app.viewmodel.GalleryViewModel
import app.home.selection.HomeBroadcastReceiver
import app.home.selection.HomeSelectionObserver
import homeui.HomeViewPagerAdapter
import app.home.selection.HomeViewPagerItem
import app.home.selection.IntroOverlayListener
import app.home.selection.LabelHelper
import app.analytics2.DialogListener
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.cache.LocalCacheManager
import app.cast.queue.CastQueuePlayer
import app.analytics2.ShareConfig
import app.label.model.Label
import app.labels.DeleteLabelDialogFragment
import app.labels.add.AddToLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import app.home.selection.LabelSyncCoroutine
import app.home.selection.SelectionUpdateCoroutine
import java.io.File
import java.util.AbstractList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.label.model.LabelWrapper
import label.LabelItemViewModel
import label.LabelViewModel
import app.labels.LabelBottomSheet
import labels.LabelBottomSheetListener
import app.labels.PlaylistDialogFragment
import app.media.labels.LabelMapper
import app.media2.MediaTaskHolder
import overlay.OverlayState
import app.pager.PageChangeListener as HomePageChangeListener
import app.label.repository.LabelItemRepository
import app.splash.ScreenProvider
import app.itemslist.listeners.ItemStateModel
import state.StateHolder
import com.app.core.util.StringUtils
import tabselection.HomeTabSelectedListener
import tabviews.TabItemView
import toolbarmodel.ToolbarViewModel
import viewutils.ViewLookup
import widgets.TypefaceView

/**
 * The permission callback, the menu and lifecycle overrides, and the onApply and onCleared
 * selection callbacks all share the fields below. Several of those fields are lateinit and only
 * set by a particular callback, so the call order matters.
 */
class HomeFragment : PermissionFragment(), FragmentCallbacks,
    LabelBottomSheetListener {

    /**
     * Keeps each view's current typeface and changes only its style. TextView is checked first,
     * and any view that is neither type is left as it is.
     */
    fun setTypeface(view: View, style: Int) {
        if (view is TextView) {
            view.setTypeface(view.getTypeface(), style)
        } else if (view is TypefaceView) {
            val oomView = view
            oomView.setTypeface(oomView.getTypeface(), style)
        }
    }

    /**
     * Must be injected before onPermissionStateChanged or musicViewModel runs, because reading an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var repository: LabelItemRepository

    lateinit var musicUtils: MediaTaskHolder

    lateinit var mediaState: LabelMapper

    /**
     * When this is above zero, onBackPressed returns the pager to its first page instead of
     * finishing the activity.
     */
    @JvmField
    var backStackCount = 0

    /**
     * A non-null value means a selection action mode is open, and onBackPressed then clears both
     * selection states.
     */
    @JvmField
    var actionMode: ActionMode? = null

    /**
     * onApply and onCleared reset the currentState of every item in this list. The
     * lastCheckableItems setter replaces it with a copy, while the itemsToLabel and
     * lastCheckableItems getters hand out this live list.
     */
    @JvmField
    var checkableItems: ArrayList<LabelWrapper> = ArrayList()
    /**
     * This is assigned only in the request-code-1 branch of onPermissionStateChanged.
     * onBackPressed reads it whenever an action mode is open, so that branch has to run first.
     */
    lateinit var itemStateModel: ItemStateModel
    lateinit var labelViewModel: LabelViewModel

    /**
     * Created in onViewCreated. onResume adds it to castContext and onPause removes it, so it is
     * registered only while the fragment is resumed.
     */
    @JvmField
    var chromecastListener: IntroOverlayListener? = null

    @JvmField
    var instructionsView: k_2? = null

    /**
     * Set in onCreateOptionsMenu. showInstructions builds an overlay only while this item exists
     * and is visible.
     */
    @JvmField
    var tourMenuItem: MenuItem? = null

    /**
     * Fetched on every onStart. It stays null before the first start, which is why onResume and
     * onPause reach it through safe calls.
     */
    @JvmField
    var castContext: CastManager? = null

    @JvmField
    var updateDialog: CastInfoDialogFragment? = null

    /**
     * onResume dismisses updateDialog only while this flag is true and the dialog is visible or
     * resumed, then clears the flag.
     */
    @JvmField
    var dismissPending = false
    /**
     * Built and configured only when the isLabelItemsPathsUpdated preference is false.
     */
    lateinit var progressDialog: LoadingDialog

    @JvmField
    var labelBottomSheet: LabelBottomSheet? = null
    lateinit var rootView: View

    /**
     * ScreenProvider creates the adapter once, on the first read of value. Both reads in
     * onViewCreated therefore get the same adapter, so the pages set on it are the ones the pager
     * shows.
     */
    val tabsAdapter: Lazy<HomeViewPagerAdapter> =
        lazy(
            ScreenProvider(
                this, 6
            )
        )

    val stateHolder = StateHolder()

    @JvmField
    var labelEvents: AbstractList<Any> = ArrayList()

    /**
     * Holds the last non-empty list passed to onApply. It is written before either job is
     * launched.
     */
    @JvmField
    var selectedPaths: List<LabelWrapper> = ArrayList()

    @JvmField
    var tabs: List<Any> = ArrayList()

    /**
     * Both steps always run. An open action mode first has any SELECTED state turned to
     * UNSELECTED, and then the pager is reset or the activity finishes.
     */
    override fun onBackPressed() {
        if (actionMode != null) {
            // The value is written only when it is SELECTED, so observers are not notified again
            // by a second UNSELECTED write.
            if (itemStateModel.selectionState.value == SelectionState.SELECTED) {
                itemStateModel.selectionState.setValue(SelectionState.UNSELECTED)
            }
            if (labelViewModel.pendingLabelsLive.value == SelectionState.SELECTED) {
                labelViewModel.pendingLabelsLive.setValue(SelectionState.UNSELECTED)
            }
        }

        // For example, with backStackCount 2 the pager jumps to page 0 and the screen stays open;
        // with 0 the host activity finishes.
        if (backStackCount > 0) {
            binding.pager.currentItem = 0
        } else {
            this.activity?.finish()
        }
    }

    /**
     * Only request code 1 is handled, and any other code does nothing. This branch is what
     * initialises itemStateModel, labelViewModel and the observers.
     */
    override fun onPermissionStateChanged(requestCode: Int, permissions: Array<String>) {
        when (requestCode) {
            1 -> {
                showInstructions()
                // This runs only when the app's package name equals the package_resurrectra
                // string. When the database file is absent at the external-storage path, nothing
                // in this block happens.
                if (context?.applicationContext?.packageName
                    == resources.getString(R.string.package_resurrectra)
                ) {
                    // Hand the database file found in external storage to the update service
                    val parameterString = StringUtils.concat(
                        Environment.getExternalStorageDirectory().absolutePath,
                        "/anycast/database/database.sqlite"
                    )
                    if (File(parameterString).exists()) {
                        updateDialog = CastInfoDialogFragment()
                        // A non-cancelable dialog cannot be closed with back or an outside tap; it
                        // goes away only through the dismiss in onResume.
                        updateDialog!!.isCancelable = false
                        updateDialog!!.show(requireActivity().supportFragmentManager, "")
                        val startIntent = Intent(activity, BaseIntentService::class.java)
                        startIntent.action = "Data update"
                        startIntent.putExtra("Path", parameterString)
                        val bManager =
                            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                        // The receiver is registered before the delayed post, so it is already
                        // listening when the task posted with startIntent runs 5000 ms later.
                        bManager.registerReceiver(dataUpdateReceiver, IntentFilter("Data update"))
                        Handler().postDelayed(
                            Rt(
                                this,
                                8,
                                startIntent
                            ), 5000L
                        )
                    }
                }
                // getBoolean defaults to false, so on a fresh install with no stored flag this
                // setup runs. The progress dialog is only built and configured here.
                if (!preferenceStore.prefs.getBoolean("isLabelItemsPathsUpdated", false)) {
                    progressDialog = LoadingDialog(requireContext())
                    progressDialog.rootView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null)
                    progressDialog.progressBar =
                        progressDialog.rootView.findViewById(R.id.indeterminateBar)
                    progressDialog.description = progressDialog.rootView.findViewById(R.id.description)
                    progressDialog.description.text = "calculating please wait..."
                    progressDialog.setContentView(progressDialog.rootView)
                    progressDialog.setCancelable(false)
                    LocalBroadcastManager.getInstance(
                        (requireActivity()
                            .applicationContext
                                )
                    )
                        .registerReceiver(
                            labelPathsReceiver,
                            IntentFilter(
                                "updateLabelPaths"
                            )
                        )
                    val intent = Intent(activity, BaseService::class.java)
                    ContextHelper.startForegroundService(requireContext(), intent)
                }

                // The result is dropped; get creates the activity-scoped instance if it is absent.
                // The same holds for the LabelItemViewModel, FilterViewModel and ToolbarViewModel
                // gets below, so later lookups from the same activity share these instances.
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(GalleryViewModel::class.java)
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(LabelItemViewModel::class.java)
                // itemStateModel and labelViewModel must be set before the observers below are
                // attached. onBackPressed and onLabelsDeleted also use them.
                itemStateModel = ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(ItemStateModel::class.java)
                labelViewModel = ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(LabelViewModel::class.java)
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(FilterViewModel::class.java)
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(ToolbarViewModel::class.java)
                val selectionCountLabel =
                    actionMode?.menu?.findItem(R.id.selections_label)
                selectionCountLabel?.actionView
                // Observers owned by the fragment stop with its lifecycle. The pending-labels and
                // cast-state observers below are owned by the fragment as well.
                itemStateModel.selectionState.observe(this, HomeSelectionObserver(this, 0))
                // Each observer gets a distinct index from 0 to 5, and each index is tied to one
                // LiveData here. Changing an index therefore changes which source it handles.
                itemStateModel.selectionMode.observe(this, HomeSelectionObserver(this, 1))
                labelViewModel.pendingLabelsLive.observe(
                    this,
                    HomeSelectionObserver(this, 2)
                )
                labelViewModel.labelsLive.observe(this, HomeSelectionObserver(this, 3))
                labelViewModel.labelsPager.observe(this, HomeSelectionObserver(this, 4))
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(CastViewModel::class.java).state.observe(
                    this,
                    HomeSelectionObserver(this, 5)
                )
            }
        }
    }

    /**
     * The code assumes the TabLayout's first child is a LinearLayout holding one view per tab; any
     * other layout makes the cast throw. For example, (false, 0.5f, true) dims the tabs to half
     * opacity, blocks pager swipes and makes every tab unclickable.
     */
    fun setTabsEnabled(clickable: Boolean, alpha: Float, swipeLocked: Boolean) {
        binding.tabs.alpha = alpha
        binding.pager.setSwipeLocked(swipeLocked)
        val tabStrip = binding.tabs.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).isClickable = clickable
        }
    }

    override fun onStart() {
        super.onStart()
        castContext = CastManager.getInstance(requireContext())
    }

    /**
     * An earlier overlay is detached from its activity's decor view when the checks on it pass. A
     * new one is built only while tourMenuItem is visible and activeOverlay resolves to null.
     * Every call, whatever path it takes, ends by logging an empty Bundle.
     */
    fun showInstructions() {
        val overlay = instructionsView
        if (overlay != null && overlay.f) {
            val overlayActivity = overlay.b
            if (overlayActivity != null) {
                (overlayActivity.window.decorView as ViewGroup).removeView(overlay)
                overlay.b()
            }
        }
        if (tourMenuItem != null && tourMenuItem!!.isVisible) {
            val activeOverlay = if (com.bumptech.glide.c_2.a_4 != null) OverlayState.current() else null
            if (activeOverlay == null) {
                val activity = activity
                if (activity != null) {
                    OverlayBuilder(activity, tourMenuItem!!).apply {
                        title = getString(R.string.chromecast_instructions)
                        color = activity.resources.getColor(R.color.instructions_background_color)
                        singleTime = true
                        listener = IntroOverlayListener(this@HomeFragment)
                        Q0_2.a(q0_2.INSTRUCTIONS_VIEW)
                        instructionsView = k_2(this)
                    }
                } else {
                    instructionsView = null
                }

                // permission_status defaults to 0, so a missing entry skips the call on the new
                // overlay.
                if (preferenceStore.prefs.getInt("permission_status", 0) == 1) {
                    instructionsView!!.a()
                }
            }
        }
        eventLogger.logParameters(Bundle())
    }

    /**
     * An empty list returns at once and leaves selectedPaths and the item states untouched.
     * Otherwise, for example, onApply(listOf(a, b), true) sets selectedPaths to [a, b] and
     * launches LabelSyncCoroutine on the IO dispatcher.
     */
    override fun onApply(items: List<LabelWrapper>, isGridView: Boolean) {
        if (items.isEmpty()) {
            return
        }
        selectedPaths = items

        when (isGridView) {
            true -> {
                scope.launch(Dispatchers.IO, block = LabelSyncCoroutine(this))
            }
            false -> {
                scope.launch(Dispatchers.IO, block = SelectionUpdateCoroutine(this))
            }
        }

        // The reset runs on the calling thread right after the launch, without waiting for the job
        // to finish.
        for (item in checkableItems) {
            item.currentState = false
        }
    }

    /**
     * Only the checked flags are reset; selectedPaths keeps its last value.
     */
    override fun onCleared() {
        for (checkableItem in checkableItems) {
            checkableItem.currentState = false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        eventLogger.logEvent("home_menu_shown")
    }

    /**
     * The menu item is stored before showInstructions runs, because that method only acts on a
     * visible tourMenuItem. The item is null when the fragment has no activity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
        tourMenuItem = activity?.let { CastMenuHelper.setUpMenuItem(it, menu) }
        showInstructions()
    }

    /**
     * Binds the views by hand, looking up tabs, then toolbar, then view_pager. missingId always
     * names the first view not found. For example, if tabs is found but toolbar is not, the
     * exception message carries the toolbar's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_home, container, false)
        var missingId = R.id.tabs
        val tabLayout: TabLayout? = ViewLookup.findChildViewById(view, R.id.tabs)
        if (tabLayout != null) {
            missingId = R.id.toolbar
            val toolbar: Toolbar? = ViewLookup.findChildViewById(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.view_pager
                val pager: HomeViewPager? = ViewLookup.findChildViewById(view, R.id.view_pager)
                if (pager != null) {
                    // The root view must be a CoordinatorLayout, or this cast throws.
                    binding = FragmentHomeBinding(view as CoordinatorLayout, tabLayout, toolbar, pager)
                    val root = binding.root
                    rootView = root
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns false in every case, including the two ids that navigate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.about) {
            NavHostFragment.findNavController(this).navigate(R.id.aboutFragment, null, null)
        } else if (itemId == R.id.settings) {
            NavHostFragment.findNavController(this).navigate(R.id.settingsFragment, null, null)
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        chromecastListener?.let {
            castContext?.removeListener(it)
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments. The connected flag is reset to
     * false after the snackbar, so the message appears once per connection.
     */
    override fun onResume() {
        super.onResume()
        if (requireArguments().getBoolean("Chromecast Connected")) {
            Snackbar.make(rootView, "Connected Successfully", Snackbar.LENGTH_SHORT).show()
            requireArguments().putBoolean("Chromecast Connected", false)
        }

        // All three conditions must hold for the dismiss: the dialog exists, it is visible or
        // resumed, and dismissPending is set.
        updateDialog?.takeIf { it.isVisible || it.isResumed }?.takeIf { dismissPending }?.let {
            it.dismiss()
            dismissPending = false
        }
        checkStoragePermissions()
        chromecastListener?.let {
            castContext?.addListener(it)
        }
        // For example, an active player with queue size 0 and state 4 enables navigation and
        // passes its position. The same player with state 3 disables navigation, and an inactive
        // player always disables it.
        if (getPlaybackState().isActive()) {
            // State values 4 and 5 keep navigation enabled even with an empty queue
            if (getPlaybackState().getQueueSize() > 0
                || (getPlaybackState().getStateValue() != null
                        && getPlaybackState().getStateValue() == 4)
                || (getPlaybackState().getStateValue() != null
                        && getPlaybackState().getStateValue() == 5)
            ) {
                (activity as HomeActivity).setNavigationEnabled(true)
                // The position is passed only in the branch that enables navigation.
                val timestamp: Int = getPlaybackState().getPosition()
                (activity as HomeActivity).setPlaybackPosition(timestamp)
            } else {
                (activity as HomeActivity).setNavigationEnabled(false)
            }
        } else {
            (activity as HomeActivity).setNavigationEnabled(false)
        }
    }

    /**
     * Both receivers are unregistered here. They are the same instances that
     * onPermissionStateChanged registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .unregisterReceiver(dataUpdateReceiver)
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .unregisterReceiver(labelPathsReceiver)
    }

    /**
     * With SupervisorJob, a failing child job does not cancel the scope or the other jobs launched
     * on it.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Index 0 is registered for "Data update" and index 1 for "updateLabelPaths". Both are created
     * with the fragment, so onDestroy unregisters the same objects that were registered.
     */
    val dataUpdateReceiver: HomeBroadcastReceiver =
        HomeBroadcastReceiver(this, 0)

    val labelPathsReceiver: HomeBroadcastReceiver =
        HomeBroadcastReceiver(this, 1)

    val playbackCallback: ActionModeCallback =
        ActionModeCallback(this, 4)

    /**
     * Assigned in onCreateView; any read before that throws.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Shows a non-cancelable PlaylistDialogFragment built from labelSource, under the tag
     * "create_label".
     */
    override fun onCreate() {
        val dialog = PlaylistDialogFragment(labelSource)
        dialog.listener = wa(this, 27, dialog)
        dialog.isCancelable = false
        val fragmentManager = requireActivity().supportFragmentManager
        dialog.show(fragmentManager, "create_label")
    }

    /**
     * The host activity must be both an AppCompatActivity and a HomeActivity, or these casts
     * throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        actionBar?.show()
        val actionBarA: ActionBar? = (activity as HomeActivity).supportActionBar
        actionBarA?.setDisplayHomeAsUpEnabled(false)
        val title = getString(R.string.app_name)
        binding.toolbar.title = title
        setHasOptionsMenu(true)
        val analytics = analyticsHelper
        Bundle()
        analytics.tracker.logScreen("HomeFragment", null)

        val videoFragment = VideoFragment()
        val tab1 = HomeViewPagerItem("Videos", videoFragment)

        val musicFragment = MusicFragment()
        val tab2 = HomeViewPagerItem("Music", musicFragment)

        val imageFragment = ImageFragment()
        val tab3 = HomeViewPagerItem("Images", imageFragment)

        val labelFragment = LabelFragment()
        val tab4 = HomeViewPagerItem("Labels", labelFragment)

        val pageItems = listOf(tab1, tab2, tab3, tab4)

        // The pages are set on the adapter before it is attached to the pager.
        tabsAdapter.value.apply {
            pages = pageItems.toTypedArray()
            notifyDataSetChanged()
        }

        binding.pager.apply {
            // A limit of 3 on each side, with 4 pages, keeps every page alive whichever one is
            // current.
            offscreenPageLimit = 3
            addOnPageChangeListener(HomePageChangeListener(this@HomeFragment, 2))
        }

        val pagerAdapter = tabsAdapter.value
        binding.pager.adapter = pagerAdapter

        binding.tabs.tabMode = TabLayout.MODE_FIXED
        // For example, a smallest width of 720 dp centres the tabs, while 411 dp makes them fill
        // the width.
        if (requireActivity().applicationContext.resources.getConfiguration().smallestScreenWidthDp >= 600) {
            binding.tabs.tabGravity = TabLayout.GRAVITY_CENTER
        } else {
            binding.tabs.tabGravity = TabLayout.GRAVITY_FILL
        }
        // This creates one tab per adapter page, so tabCount below is 4.
        binding.tabs.setupWithViewPager(binding.pager)

        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i) ?: continue

            val tabItem = when (i) {
                // The first tab gets TabItemView variant 1 and the rest get variant 0.
                0 -> TabItemView(requireContext(), 1)
                else -> TabItemView(requireContext(), 0)
            }

            val textView = tabItem.textView
            when (i) {
                0 -> textView.text = "Videos"
                1 -> textView.text = "Music"
                2 -> textView.text = "Images"
                3 -> textView.text = "Labels"
            }

            // The tab's custom view is the inner text view, not tabItem itself.
            tab.customView = textView
        }

        binding.tabs.addOnTabSelectedListener(HomeTabSelectedListener(this, 1))

        // onResume later adds this listener to castContext.
        chromecastListener = IntroOverlayListener(this)

        (activity as HomeActivity)
    }

    override fun setupViews() {}

    // The collaborators and state under the names the selection helpers and jobs use.
    val preferenceStore: LocalCacheManager
        get() = localCacheManager
    val preferences: LocalCacheManager
        get() = localCacheManager
    val eventLogger: OverlayLogger
        get() = universalEventUseCase
    val analyticsHelper: PageEventUseCase
        get() = pageEventUseCase
    val labelSource: DialogListener
        get() = addLabelEventUseCase
    val addLabelUseCase: LabelItemRepository
        get() = repository
    val labelSheet: LabelBottomSheet?
        get() = labelBottomSheet
    val labelHelper = LabelHelper()
    /**
     * The setter stores the given list itself rather than a copy.
     */
    @Suppress("UNCHECKED_CAST")
    var pendingItems: AbstractList<out Any>
        get() = labelEvents
        set(value) {
            labelEvents = value as AbstractList<Any>
        }
    var selectedLabels: List<Any>
        get() = tabs
        set(value) {
            tabs = value
        }
    /**
     * The setter copies into a new ArrayList, so later changes to the passed list do not reach
     * checkableItems, while the getter returns the live list.
     */
    var lastCheckableItems: List<LabelWrapper>
        get() = checkableItems
        set(value) {
            checkableItems = ArrayList(value)
        }

    fun getPlaybackState(): CastQueuePlayer = player

    // The members the selection's action mode calls.
    val itemsToLabel: List<LabelWrapper>
        get() = checkableItems
    /**
     * The event use cases are exposed under the names the selection's action mode reads.
     */
    val addToLabelEventUseCase: AddToLabelEventUseCase
        get() = cacheManager
    val deleteLabelEventUseCase: DeleteLabelEventUseCase
        get() = analyticsManager

    fun labelDialogConfig(): DialogListener = addLabelEventUseCase

    fun shareConfig(): ShareConfig = shareEventUseCase

    val shareHelper: app.share.ShareHelper
        get() = app.share.ShareHelper

    /** The tabs' shared gallery view model; it reads the songs of selected music groups. */
    val musicViewModel: GalleryViewModel
        get() = ViewModelProvider(requireActivity(), viewModelFactory).get(GalleryViewModel::class.java)

    /** The confirmed labels are deleted off the main thread, then the label selection ends. */
    @Suppress("UNCHECKED_CAST")
    fun onLabelsDeleted(labels: List<Any>, dialog: DeleteLabelDialogFragment) {
        // The IO job deletes the labels, then a nested launch on Main sets pendingLabelsLive to
        // UNSELECTED. The dialog is dismissed right away, before the deletion finishes, and
        // dismissAllowingStateLoss does not throw after state is saved.
        scope.launch(Dispatchers.IO) {
            labelViewModel.deleteLabels(labels as List<Label>)
            launch(Dispatchers.Main) {
                labelViewModel.pendingLabelsLive.value = SelectionState.UNSELECTED
            }
        }
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Delegates unchanged to setTabsEnabled, so both names have the same effect.
     */
    fun updateTabState(clickable: Boolean, alpha: Float, swipeLocked: Boolean) =
        setTabsEnabled(clickable, alpha, swipeLocked)
}
