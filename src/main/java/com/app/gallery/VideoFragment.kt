/*
 * Shows the device's videos, or their folders, in a paged grid inside a fragment that is hosted
 * either by HomeActivity or by GetContentActivity. onCreateView inflates the layout and binds its
 * child views into a FragmentBinding, and onViewCreated then sets up the adapter, toolbar, banner
 * and cast bar to suit the host. When the permission callback reports request code 1, initVideos
 * gets the view models, sets up the grid and subscribes the observers. loadItems either builds a
 * paged LiveData of folders or asks the gallery model to load, and non-empty results reach the
 * adapter through showPagedList. switchType and setupLayoutManager rebuild the grid when the shown
 * type changes, while onResume and onPause adjust the cast controls and ad visibility.
 */
package com.app.gallery

import app.itemlist.ItemPagedListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding as SmartBannerBinding
import app.media3.ItemActionFragment
import app.actionmode.VideoFragmentObserver as FragmentObserver
import app.actionmode.ItemActionHandler as ItemActionCallback
import app.actionmode.ActionModeCallback as LayoutChangeListener
import app.actionmode.GallerySpanSizeLookup as SpanLookup
import cast.CastControllerBinding as CastBarBinding
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.getcontent.GetContentActivity
import com.app.home.HomeActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.FragmentBinding
import empty.NoVideoFoundBinding
import app.ui.items.ViewHolderFactory
import holder.HolderSettings
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import javax.inject.Inject
import layoutmanager.LayoutManagerFactory
import layoutmanager.DecorationType as LayoutSpacing
import layoutmanager.LayoutType
import livedata.PagedLiveDataBuilder as PagedLiveBuilder
import toolbarmodel.ToolbarViewModel as MainViewModel
import castui.MenuUtils
import navigation.NavigationSelectedListener
import app.ads.ImageLoaderHolder as PagerHelper
import app.data.ItemLabel as PagedItems
import panels.RelativePanelBinding
import app.media.MediaQueries as QueryFactory
import sections.SectionBinding
import app.itemslist.listeners.ItemStateModel as ItemStateViewModel
import com.facebook.CallbackManager as ResultCallbacks
import images.PermissionClickListener
import videos.VideoAdsAdapter
import videos.VideoAdsSettings
import videos.VideoListViewModel
import app.viewmodel.GalleryViewModel
import app.viewbinding.ViewBindingUtils as ViewFinder

/**
 * Acts as the ViewHolderProvider handed to the adapter in onViewCreated, so holder creation and
 * binding route back through createViewHolder and bindItem; it also receives item popup menu
 * clicks through onItemMenuClick.
 */
class VideoFragment : ItemActionFragment(), ViewHolderProvider, menus.ItemMenuCallback {

    //VIEW HOLDER FACTORY
    @Inject
    internal lateinit var viewHolderFactory: ViewHolderFactory

    /**
     * Builds the per-Type query that loadItems either turns into a bucket list or passes to the
     * gallery model.
     */
    @Inject
    internal lateinit var queryFactory: QueryFactory

    /**
     * Shared factory for all four view models fetched in initVideos.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used by setupLayoutManager to build the grid each time the shown type changes.
     */
    @Inject
    internal lateinit var layoutManagerFactory: LayoutManagerFactory

    /**
     * Exposed to collaborators through interstitialAdManager.
     */
    @Inject
    internal lateinit var pagerHelper: PagerHelper

    /**
     * Re-bound in onViewCreated from the noVideoFound root; showPagedList and switchType write its
     * title and subtitle.
     */
    lateinit var layoutNoVideoFoundBinding: NoVideoFoundBinding
    /**
     * Bound in onViewCreated; showPermissionState sets its texts and button listener, so it must
     * not be called before that.
     */
    lateinit var layoutReadStoragePermissionRequiredBinding: com.facebook.z_2
    lateinit var layoutSmartBannerBinding: SmartBannerBinding
    lateinit var fragmentVideosBinding: FragmentBinding
    /**
     * Created in onViewCreated; showPagedList, switchType and updateAdsVisibility all touch it, so
     * none of them may run earlier.
     */
    lateinit var itemPagedListAdapter: ItemPagedListAdapter
    lateinit var galleryViewModel: GalleryViewModel
    lateinit var itemStateModel: ItemStateViewModel
    /**
     * Last non-empty result; initVideos starts a load and shows the progress bar only while this
     * is still null, and an empty result leaves it unchanged.
     */
    var pagedList: PagedItems? = null
    /**
     * Kept only so loadItems can detach the previous bucket observer before it starts another
     * query.
     */
    var bucketLiveData: LiveData<*>? = null
    /**
     * Null until onViewCreated creates it, which is why updateAdsVisibility uses a safe call.
     */
    var adsAdapter: VideoAdsAdapter? = null
    /**
     * Starts as GALLERY_VIDEO; it picks the empty-state texts, the adapter type, and whether
     * onResume checks storage permission.
     */
    var currentType = Type.GALLERY_VIDEO
    /**
     * Passed to every holder made in createViewHolder and used by onItemAction.
     */
    val itemActionHandler = ItemActionCallback(this, 2)
    var actionMode: ActionMode? = null
    var currentViewHolder: ItemViewHolder? = null
    /**
     * Reset to currentType in initVideos before the grid is laid out.
     */
    var currentSelected = currentType
    val selectedItems = mutableListOf<Item>()
    /**
     * Lazy, so the callback manager is created the first time an activity result arrives.
     */
    val callbackManager = lazy { ResultCallbacks.Factory.create() }
    /**
     * When true, onResume skips its storage permission check once and then clears the flag.
     */
    var pendingReload = false

    val layoutChangeListener = LayoutChangeListener(this, 2)

    /**
     * viewType is taken as an ordinal of Type, so viewType 0 selects the first constant and a
     * value outside the enum's range throws; the most recently created holder is also kept in
     * currentViewHolder.
     */
    override fun createViewHolder(viewType: Int): ItemViewHolder {
        val type = Type.values()[viewType]
        val holder = viewHolderFactory.create(requireContext(), itemActionHandler, type)
        currentViewHolder = holder
        return holder
    }

    /**
     * Pauses, rather than clears, the Glide requests tied to this fragment.
     */
    override fun clearImageRequests() {
        com.bumptech.glide.Glide.with(this).pauseRequests()
    }

    /**
     * Hides the host's navigation when the host is HomeActivity, then inflates and binds the
     * layout.
     */
    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        if (activity is HomeActivity) {
            val activity = activity as HomeActivity
            activity.setNavigationVisible(false)
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(2131558499, group, false)
        // Binds every required child view; stops at the first missing one
        var id = 2131361921
        // The labelled do/while(false) acts as a block: each failed lookup breaks out past the
        // return to the throw below, and id still holds the ID that failed, so the exception names
        // the missing view.
        missingId@ do {
            val adView = ViewFinder.findChildViewById(view, 2131361921) as AdView? ?: break@missingId
            id = 2131361967
            val smartBannerView = ViewFinder.findChildViewById(view, 2131361967) ?: break@missingId
            val smartBanner = SmartBannerBinding.bind(smartBannerView)
            id = 2131361980
            val bottomNavigation =
                    ViewFinder.findChildViewById(view, 2131361980) as BottomNavigationView? ?: break@missingId
            id = 2131362034
            val castBarView = ViewFinder.findChildViewById(view, 2131362034) ?: break@missingId
            val castBar = CastBarBinding.bind(castBarView)
            id = 2131362091
            val relativePanelView = ViewFinder.findChildViewById(view, 2131362091) ?: break@missingId
            val relativePanel = RelativePanelBinding.bind(relativePanelView)
            id = 2131362338
            val sectionView = ViewFinder.findChildViewById(view, 2131362338) ?: break@missingId
            val section = SectionBinding.bind(sectionView)
            id = 2131362353
            val progressBar = ViewFinder.findChildViewById(view, 2131362353) as ProgressBar? ?: break@missingId
            id = 2131362365
            val contentLayout =
                    ViewFinder.findChildViewById(view, 2131362365) as ConstraintLayout? ?: break@missingId
            id = 2131362531
            val noVideoFoundView = ViewFinder.findChildViewById(view, 2131362531) ?: break@missingId
            val noVideoFound = NoVideoFoundBinding.bind(noVideoFoundView)
            id = 2131362763
            val readStoragePermissionView = ViewFinder.findChildViewById(view, 2131362763) ?: break@missingId
            val readStoragePermission = com.facebook.z_2.k(readStoragePermissionView)
            id = 2131362847
            val toolbar = ViewFinder.findChildViewById(view, 2131362847) as Toolbar? ?: break@missingId
            id = 2131362883
            val recyclerView = ViewFinder.findChildViewById(view, 2131362883) as RecyclerView? ?: break@missingId

            // The layout root must be a CoordinatorLayout; any other root type throws a
            // ClassCastException here.
            val root = view as CoordinatorLayout
            val binding = FragmentBinding(0)
            binding.adView = adView
            binding.smartBanner = smartBanner
            binding.bottomNavigation = bottomNavigation
            binding.castBar = castBar
            binding.relativePanel = relativePanel
            binding.section = section
            binding.progressBar = progressBar
            binding.contentLayout = contentLayout
            binding.noVideoFound = noVideoFound
            binding.readStoragePermission = readStoragePermission
            binding.toolbar = toolbar
            binding.recyclerView = recyclerView
            // Stored before returning because onViewCreated and every later callback read their
            // views through this binding.
            fragmentVideosBinding = binding
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }

    /**
     * Request codes 0, 2, 3 and 4 show the permission panel with that state; code 1 records status
     * 1 under "permission_status" and loads the videos; any other code does nothing.
     */
    override fun onPermissionStateChanged(requestCode: Int, permissions: Array<String>) {
        if (requestCode == 0) {
            showPermissionState(0)
        } else if (requestCode == 1) {
            localCacheManager.putInt("permission_status", 1)
            initVideos()
        } else if (requestCode == 2) {
            showPermissionState(2)
        } else if (requestCode == 3) {
            showPermissionState(3)
        } else if (requestCode == 4) {
            showPermissionState(4)
        }
    }

    /**
     * The callback manager gets the result first, and is created on this first access if needed,
     * before the superclass handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (callbackManager.value as ResultCallbacks).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the content and shows the permission panel. States 1 and 3 set one message and state 4
     * sets both the button and the message; other states such as 0 or 2 keep whatever texts the
     * panel already has. The click listener is attached for every state.
     */
    fun showPermissionState(state: Int) {
        (fragmentVideosBinding.contentLayout as ConstraintLayout).setVisibility(View.GONE)
        ((fragmentVideosBinding.readStoragePermission as com.facebook.z_2).b as ConstraintLayout)
                .setVisibility(View.VISIBLE)

        when (state) {
            1, 3 -> {
                (layoutReadStoragePermissionRequiredBinding.d as TextView)
                        .setText(resources.getText(2132017750))
            }
            4 -> {
                (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setText(resources.getText(2132017684))
                (layoutReadStoragePermissionRequiredBinding.d as TextView)
                        .setText(resources.getText(2132017392))
            }
        }

        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton)
                .setOnClickListener(PermissionClickListener(this, 3))
    }

    fun initVideos() {
        // The item-state and main models are obtained from the activity, while the gallery and
        // video-list models are scoped to this fragment.
        itemStateModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ItemStateViewModel::class.java)
        galleryViewModel = ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)
        val videoListViewModel = ViewModelProvider(this, viewModelFactory).get(VideoListViewModel::class.java)

        // Keeps currentSelected in line with currentType each time the videos are set up again.
        currentSelected = currentType
        setupLayoutManager(currentSelected)

        // A load starts only when no earlier result is kept, so re-running setup after a
        // successful load does not query again.
        if (pagedList == null) {
            (fragmentVideosBinding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
            loadItems(currentType)
        }
        // These observers use the fragment, not its view lifecycle, as owner, unlike the bucket
        // observer that loadItems registers.
        galleryViewModel.pagedItems.observe(this, FragmentObserver(this, 0))

        itemStateModel.itemState.observe(this, FragmentObserver(this, 1))
        itemStateModel.selectedItems.observe(this, FragmentObserver(this, 2))

        // The main model is scoped to the activity like the item-state model, so its events come
        // from the host.
        val mainModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel::class.java)
        mainModel.events.observe(this, FragmentObserver(this, 3))

        (fragmentVideosBinding.contentLayout as ConstraintLayout).setVisibility(View.VISIBLE)
        ((fragmentVideosBinding.readStoragePermission as com.facebook.z_2).b as ConstraintLayout)
                .setVisibility(View.GONE)
    }

    /**
     * Sets the global ad flag, then redraws both adapters so their holders render with it;
     * itemPagedListAdapter must already exist, so this cannot run before onViewCreated.
     */
    fun updateAdsVisibility(adsEnable: Boolean) {
        HolderSettings.adsEnabled = adsEnable
        VideoAdsSettings.adsInterval
        if (::itemStateModel.isInitialized) itemStateModel.selectedItems.value
        itemPagedListAdapter.notifyDataSetChanged()

        adsAdapter?.notifyDataSetChanged()
    }

    /**
     * Reads the current selection at bind time; itemStateModel must already be set by initVideos,
     * or the access throws.
     */
    override fun bindItem(holder: ItemViewHolder, item: Item?, position: Int) {
        holder.bind(item, position, itemStateModel.selectedItems.value as List<Item>?)
    }

    /**
     * Only called for hosts that set setHasOptionsMenu(true), which onViewCreated does for every
     * host except GetContentActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689482, menu)
        MenuUtils.setupMenu(requireActivity(), menu)
    }

    /**
     * The item must not be null here; a null item throws before the handler is reached.
     */
    fun onItemAction(item: Item?, type: Type, actionType: ActionType, view: View) {
            itemActionHandler.handleAction(item!!, type, actionType, view)

    }

    /**
     * A null list throws. An empty list shows the no-video panel with type-specific texts and logs
     * an event: for GALLERY_VIDEO_BUCKET the event is "NoVideoBucketsAvailable", while for
     * FACEBOOK_VIDEO the texts stay as they are and "NoDataAvailable" is logged. A non-empty list
     * replaces pagedList and refills the adapter.
     */
    fun showPagedList(items: PagedItems?) {
        (fragmentVideosBinding.progressBar as ProgressBar).setVisibility(View.GONE)
        if (items!!.isEmpty()) {
            ((fragmentVideosBinding.noVideoFound as NoVideoFoundBinding).root as ConstraintLayout)
                    .setVisibility(View.VISIBLE)
            var event = "NoDataAvailable"

            when (currentType) {
                Type.GALLERY_VIDEO -> {
                    (layoutNoVideoFoundBinding.title as TextView).setText(resources.getText(2132017641))
                    (layoutNoVideoFoundBinding.subtitle as TextView).setText(resources.getText(2132017640))
                    event = "NoVideoAvailable"
                }
                Type.GALLERY_VIDEO_BUCKET -> {
                    (layoutNoVideoFoundBinding.title as TextView).setText(resources.getText(2132017639))
                    (layoutNoVideoFoundBinding.subtitle as TextView).setText(resources.getText(2132017613))
                    event = "NoVideoBucketsAvailable"
                }
                else -> {}
            }

            noDataAvailableEventUseCase.log("VideoFragment", event, Bundle())
        } else {
            pagedList = items
            // The adapter's type is set before its items, so the new rows are built for the
            // current type.
            itemPagedListAdapter.type = currentType
            itemPagedListAdapter.setItems(pagedList)
            itemPagedListAdapter.notifyDataSetChanged()
            ((fragmentVideosBinding.noVideoFound as NoVideoFoundBinding).root as ConstraintLayout)
                    .setVisibility(View.GONE)

            // Ads are switched on only when the host is a GetContentActivity.
            if (activity is GetContentActivity) {
                updateAdsVisibility(true)
            }
        }
    }

    /**
     * Layout and query follow selected, while the placeholder title follows currentType, which
     * this method leaves unchanged. The panel stays visible as a loading placeholder until
     * showPagedList hides it, and clearing the adapter first removes the old rows.
     */
    fun switchType(selected: Type) {
        setupLayoutManager(selected)
        ((fragmentVideosBinding.noVideoFound as NoVideoFoundBinding).root as ConstraintLayout)
                .setVisibility(View.VISIBLE)
        (layoutNoVideoFoundBinding.subtitle as TextView).setText("")
        when (currentType) {
            Type.GALLERY_VIDEO -> (layoutNoVideoFoundBinding.title as TextView).setText(resources.getText(2132017438))
            Type.GALLERY_VIDEO_BUCKET -> (layoutNoVideoFoundBinding.title as TextView).setText(resources.getText(2132017430))
            Type.FACEBOOK_VIDEO -> (layoutNoVideoFoundBinding.title as TextView).setText(resources.getText(2132017432))
            else -> {}
        }
        itemPagedListAdapter.setItems(null)
        loadItems(selected)
    }

    /**
     * Both branches build a grid without spacing and differ only in the integer resource used for
     * the span count, one for folders and one for everything else. The span lookup is then
     * replaced for the selected type, which relies on the factory returning a GridLayoutManager
     * for GRID.
     */
    fun setupLayoutManager(selected: Type) {
        if (selected === Type.GALLERY_VIDEO_BUCKET) {
            (fragmentVideosBinding.recyclerView as RecyclerView).setLayoutManager(
                    layoutManagerFactory.create(
                            LayoutType.GRID,
                            LayoutSpacing.NONE,
                            requireActivity().getResources().getInteger(2131427403)
                    )
            )
        } else {
            (fragmentVideosBinding.recyclerView as RecyclerView).setLayoutManager(
                    layoutManagerFactory.create(
                            LayoutType.GRID,
                            LayoutSpacing.NONE,
                            requireActivity().getResources().getInteger(2131427404)
                    )
            )
        }
        ((fragmentVideosBinding.recyclerView as RecyclerView).getLayoutManager() as GridLayoutManager).spanSizeLookup =
                SpanLookup(this, selected, 1)
    }

    /**
     * Detaches and forgets the previous bucket source first, so at most one bucket list feeds the
     * fragment. galleryViewModel comes from initVideos, so calling this earlier throws.
     */
    fun loadItems(selected: Type) {
        bucketLiveData?.removeObservers(viewLifecycleOwner)
        bucketLiveData = null
        //Build query to load items
        if (selected == Type.GALLERY_VIDEO_BUCKET) {
            // Build query to load items
            val sortQuery = queryFactory.create(selected)

            // Data source for video folders.
            val list = galleryViewModel.bucketSource.createList(sortQuery)
            // The folder list is observed with viewLifecycleOwner, so it stops with the view even
            // if it is not replaced.
            val bucketList = PagedLiveBuilder(19)
                    .build(100, list)
            bucketLiveData = bucketList
            bucketList.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        } else {
            // Non-folder types read the inline-ads preference, false if unset, into the query;
            // their results come back through the pagedItems observer registered in initVideos.
            val sortQuery = queryFactory.create(selected)
            sortQuery.inlineAdsEnabled = localCacheManager.preferences.getBoolean("isInlineAdsEnabled", false)

            galleryViewModel.load(sortQuery)
        }
    }

    /**
     * Re-attaches the cast bar on each resume, then checks storage permission unless a reload is
     * pending or Facebook videos are shown.
     */
    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.initCastController(fragmentVideosBinding.castBar.root)

        if (!pendingReload) {
            if (currentType !== Type.FACEBOOK_VIDEO) {
                checkStoragePermissions()
            }
        }

        pendingReload = false

        // When casting is unavailable, the button is hidden and the method returns; otherwise it
        // is shown only when there are sessions or the cast state is 4 or 5, and then it also gets
        // the current button state.
        if (activity is HomeActivity) {
            // Toolbar type: Show cast button
            if (!castHelper().isCastAvailable()) {
                (activity as HomeActivity).setCastButtonVisible(false)
                return
            }

            if (castHelper().sessionCount() > 0
                    || castHelper().castState() == 4
                    || castHelper().castState() == 5) {
                (activity as HomeActivity).setCastButtonVisible(true)

                val buttonState = castHelper().castButtonState()
                (activity as HomeActivity).updateCastButton(buttonState)
            } else {
                (activity as HomeActivity).setCastButtonVisible(false)
            }
        }
    }

    /**
     * Turns ads off before pausing for GetContentActivity hosts, which undoes the enabling done in
     * showPagedList.
     */
    override fun onPause() {
        if (activity is GetContentActivity) {
            updateAdsVisibility(false)
        }
        super.onPause()
    }

    /**
     * The adapter is created first because the holder callbacks and later loads depend on it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        itemPagedListAdapter = ItemPagedListAdapter(currentType, this)

        // These two bind results are not kept; only the no-video, permission and banner bindings
        // are stored.
        RelativePanelBinding.bind(
                (fragmentVideosBinding.relativePanel as RelativePanelBinding).root as RelativeLayout
        )
        SectionBinding.bind((fragmentVideosBinding.section as SectionBinding).root as ConstraintLayout)
        layoutNoVideoFoundBinding = NoVideoFoundBinding.bind(
                (fragmentVideosBinding.noVideoFound as NoVideoFoundBinding).root as ConstraintLayout
        )
        layoutReadStoragePermissionRequiredBinding = com.facebook.z_2.k(
                (fragmentVideosBinding.readStoragePermission as com.facebook.z_2).b as ConstraintLayout
        )
        layoutSmartBannerBinding = SmartBannerBinding.bind(
                (fragmentVideosBinding.smartBanner as SmartBannerBinding).root as MaterialCardView
        )

        // Any host that is not a GetContentActivity is cast to HomeActivity, so another host type
        // throws a ClassCastException.
        if (activity is GetContentActivity) {
            (fragmentVideosBinding.toolbar as Toolbar).setVisibility(View.GONE)
        } else {
            (activity as HomeActivity).setToolbar(fragmentVideosBinding.toolbar as Toolbar)
            (activity as HomeActivity).toolbarActions()?.setHomeEnabled(true)
            (activity as HomeActivity).toolbarActions()?.setHomeIcon(2131231075)
            (activity as HomeActivity).toolbarActions()?.setTitle("")
            setHasOptionsMenu(true)
        }

        if (activity is HomeActivity) {
            // The ad view is treated as possibly null here, but the else branch casts it as
            // non-null.
            val adView = fragmentVideosBinding.adView as AdView?
            if (adView != null) {
                (activity as HomeActivity).showBanner(adView)
            }

            // Place cast Mini Controller(s) inside Fragment
            val castContainer = (fragmentVideosBinding.castBar as CastBarBinding).root as ConstraintLayout
            (activity as HomeActivity).initCastController(castContainer)
        } else {
            (fragmentVideosBinding.adView as AdView).setVisibility(View.GONE)
        }

        // Created here, so updateAdsVisibility can notify it only after the view exists.
        adsAdapter = VideoAdsAdapter(this)

        (fragmentVideosBinding.recyclerView as RecyclerView).setAdapter(itemPagedListAdapter)

        (fragmentVideosBinding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
        // The progress bar stays visible until showPagedList hides it.
        localCacheManager.preferences.getBoolean("is_facebook_enabled", false)

        (fragmentVideosBinding.bottomNavigation as BottomNavigationView)
                .setOnNavigationItemSelectedListener(NavigationSelectedListener(this, 12))
    }

    // The names the action handler and observers use for the members above.
    val pendingType: Type
        get() = currentType

    /**
     * Returns the injected pagerHelper under the name collaborators use.
     */
    val interstitialAdManager: PagerHelper
        get() = pagerHelper

    /**
     * Returns the banner binding stored in onViewCreated, so it throws if read before then.
     */
    fun getSmartBannerBinding(): SmartBannerBinding = layoutSmartBannerBinding

    /**
     * The JvmName keeps this method's JVM signature from colliding with the getter of the
     * localCacheManager property it returns.
     */
    @JvmName("localCacheManagerValue")
    fun getLocalCacheManager(): app.cache.LocalCacheManager = localCacheManager

    /** The tabs' introductory overlay on this screen: after 3 s, the more-options hint on the first row. */
    suspend fun showIntroductoryOverlay() = app.actionmode.scrollHint(this)

    /** The item popup menu (AppUtils.showItemMenu): play, add to the cast queue, share. */
    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
        // Play requires a non-null item; the three queue IDs all go through handleItemAction as
        // action_Add with true; share does nothing for a null item; any other ID is ignored.
        when (stableId) {
            com.app.R.id.action_play -> playItem(item!!)
            com.app.R.id.action_add_to_queue, com.app.R.id.action_play_next, com.app.R.id.nav_queue_play_next ->
                handleItemAction(com.app.R.id.action_Add, item, type, true, playEventUseCase)
            com.app.R.id.action_share -> item?.let {
                app.share.ShareHelper.sharePopupItem(requireActivity(), it, shareEventUseCase, "VideoFragment", type.name)
            }
        }
    }
}

