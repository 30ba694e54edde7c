/*
 * Shows a paged grid of gallery images, image buckets or other image types, and switches the
 * screen between that grid, an empty-state panel and a storage-permission panel. onCreateView
 * builds the view binding, onViewCreated wires the toolbar, banner, cast controller, adapter and
 * bottom navigation, and onResume starts the permission check unless skipNextLoad is set or the
 * type is FACEBOOK_IMAGE. A status of 1 in onPermissionStateChanged obtains the view models,
 * registers observers and calls loadItems. Bucket queries run through a LiveData held in
 * bucketLiveData, while every other type goes through galleryViewModel.load, and renderItems
 * either fills the adapter or shows the empty panel. The adapter calls back into createViewHolder
 * and bindItem, and bindItem reads itemStateModel, so that model must be assigned before any row
 * is bound.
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
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding
import app.media3.ItemActionFragment
import binding.FragmentImagesBinding
import app.actionmode.ActionModeCallback
import app.actionmode.GallerySpanSizeLookup
import app.actionmode.ImageFragmentObserver
import app.actionmode.ItemActionHandler
import cast.CastControllerBinding
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.getcontent.GetContentActivity
import com.app.home.HomeActivity
import com.facebook.CallbackManager
import com.facebook.z_2
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import app.ui.items.ViewHolderFactory
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import app.ads.ImageLoaderHolder
import app.feed.ImagesViewModel
import images.PermissionClickListener
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import livedata.PagedLiveDataBuilder
import castui.MenuUtils
import navigation.NavigationSelectedListener
import nodata.NoImagesBinding
import app.data.ItemLabel
import app.di.FragmentCallbacks
import app.media.MediaQueries
import app.itemslist.listeners.ItemStateModel
import toolbarmodel.ToolbarViewModel
import app.viewmodel.GalleryViewModel
import app.viewbinding.ViewBindingUtils

/**
 * Acts as the adapter's view holder provider, so the adapter creates and binds its rows through
 * this fragment.
 */
class ImageFragment : ItemActionFragment(), FragmentCallbacks, ViewHolderProvider {

    /**
     * Every ViewModelProvider call in onPermissionStateChanged uses this factory, so it must be
     * assigned before a status of 1 arrives.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only when the permission status is 1; labelViewModel checks isInitialized before
     * returning it.
     */
    lateinit var galleryViewModel: GalleryViewModel

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with anything
     * else in that activity that asks for it.
     */
    lateinit var itemStateModel: ItemStateModel

    /**
     * Recreated in every onViewCreated and then attached to the new RecyclerView.
     */
    lateinit var itemPagedListAdapter: ItemPagedListAdapter

    /**
     * The same handler is passed to every view holder made in createViewHolder.
     */
    val itemClickListener = ItemActionHandler(this, 1)

    lateinit var viewHolderFactory: ViewHolderFactory

    lateinit var queryFactory: MediaQueries

    lateinit var imageLoaderHolder: ImageLoaderHolder

    /**
     * Created on first access, so every onActivityResult call forwards to the same instance.
     */
    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    lateinit var layoutManagerFactory: LayoutManagerFactory

    /**
     * Overwritten by each createViewHolder call, so it only refers to the most recently created
     * holder.
     */
    lateinit var currentViewHolder: ItemViewHolder

    /**
     * Assigned in onCreateView; almost every other method reads it, so they may only run after the
     * view has been created.
     */
    lateinit var fragmentImagesBinding: FragmentImagesBinding
    lateinit var layoutNoImagesFoundBinding: NoImagesBinding
    lateinit var layoutReadStoragePermissionRequiredBinding: z_2
    lateinit var layoutSmartBannerBinding: BannerLayoutBinding

    var actionMode: ActionMode? = null

    val selectedItems = ArrayList<Item>()

    val actionModeCallback = ActionModeCallback(this, 1)

    /**
     * Pauses the Glide requests tied to this fragment's lifecycle.
     */
    override fun clearImageRequests() {
        com.bumptech.glide.Glide.with(this).pauseRequests()
    }

    /**
     * Bucket content uses BUCKETS_IMAGES_SPANS columns and every other type uses IMAGES_SPANS, so
     * GALLERY_IMAGE and FACEBOOK_IMAGE share a span count.
     */
    fun setupLayoutManager(contentType: Type) {
        fragmentImagesBinding.recyclerView.layoutManager = when (contentType) {
            Type.GALLERY_IMAGE_BUCKETS -> layoutManagerFactory.create(
                LayoutType.GRID,
                DecorationType.NONE,
                requireActivity().resources.getInteger(R.integer.BUCKETS_IMAGES_SPANS)
            )
            else -> layoutManagerFactory.create(
                LayoutType.GRID,
                DecorationType.NONE,
                requireActivity().resources.getInteger(R.integer.IMAGES_SPANS)
            )
        }
        // Relies on the factory returning a GridLayoutManager for LayoutType.GRID; any other
        // manager would make this cast throw ClassCastException.
        val layoutManager = fragmentImagesBinding.recyclerView.layoutManager as GridLayoutManager
        // A new lookup is needed on each call because the layout manager above is a fresh
        // instance; the content type lets it size cells per type.
        layoutManager.spanSizeLookup = GallerySpanSizeLookup(this, contentType, 0)
    }

    /**
     * Clears the grid, shows the empty panel straight away, starts a new load for contentType and
     * then rebuilds the grid for that type.
     */
    fun resetItems(contentType: Type) {
        // Shown before the load starts; renderItems hides it again only when a non-empty result
        // arrives.
        fragmentImagesBinding.noImagesLayout.root.visibility = View.VISIBLE
        // The description is blanked for every type, while a title is only set for the three types
        // listed below.
        layoutNoImagesFoundBinding.descriptionText.text = ""
        // The title follows the fragment's own content type, not the requested one
        when (this.contentType) {
            Type.GALLERY_IMAGE -> {
                layoutNoImagesFoundBinding.titleText.text = resources.getText(R.string.no_gallery_images)
            }
            Type.GALLERY_IMAGE_BUCKETS -> {
                layoutNoImagesFoundBinding.titleText.text = resources.getText(R.string.no_buckets)
            }
            Type.FACEBOOK_IMAGE -> {
                layoutNoImagesFoundBinding.titleText.text = resources.getText(R.string.no_images)
            }
            else -> {
            }
        }
        // Submitting null empties the adapter, so old items are not shown while the new load runs.
        itemPagedListAdapter.submitItems(null)
        this@ImageFragment.loadItems(contentType)
        // The span count comes from the requested type, which can differ from the fragment's own
        // contentType that picked the title above.
        setupLayoutManager(contentType)
    }

    /**
     * Starts loading items for contentType; this method returns nothing, and results come back
     * through observers.
     */
    fun loadItems(contentType: Type) {
        // Drops the previous bucket observer, so an old bucket query cannot keep feeding the
        // screen after a new load starts.
        bucketLiveData?.removeObservers(viewLifecycleOwner)
        bucketLiveData = null
        // === compares enum constants by identity, which for enums gives the same result as ==.
        if (contentType === Type.GALLERY_IMAGE_BUCKETS) {
            val query = queryFactory.getQuery(contentType)
            // The bucket query goes straight to the repository instead of through
            // galleryViewModel.load, so its results only arrive through the LiveData built below.
            val bucketItems = galleryViewModel.repository.getItems(query)
            // The bucket query is observed with the view lifecycle, so updates stop once the view
            // is destroyed or the next load starts.
            PagedLiveDataBuilder(19).build(100, bucketItems).also { bucketLiveData = it }.observe(
                viewLifecycleOwner,
                ImageFragmentObserver(this, 4)
            )
        } else {
            // Every non-bucket type, including FACEBOOK_IMAGE, takes this branch.
            val items = queryFactory.getQuery(contentType)
            // Read from preferences on each load, and false when the key has never been stored.
            items.inlineAdsEnabled = localCacheManager.preferences.getBoolean("isInlineAdsEnabled", false)
            // Results arrive through galleryViewModel.changes, which onPermissionStateChanged
            // observes.
            galleryViewModel.load(items)
        }
    }

    /**
     * Hides the progress bar in both cases. An empty result shows the empty panel, while any other
     * result replaces the adapter's contents.
     */
    fun renderItems(items: ItemLabel) {
        fragmentImagesBinding.progressBar.visibility = View.GONE
        if (items.isEmpty()) {
            fragmentImagesBinding.noImagesLayout.root.visibility = View.VISIBLE
            // Logged on every empty result, so repeated empty emissions log repeatedly.
            noDataAvailableEventUseCase.track("ImageFragment", "NoImageAvailable", Bundle())
            // FACEBOOK_IMAGE and other types fall through, keeping whatever title and description
            // the panel already holds.
            when (contentType) {
                Type.GALLERY_IMAGE -> {
                    layoutNoImagesFoundBinding.titleText.text = resources.getText(R.string.no_internal_images)
                    layoutNoImagesFoundBinding.descriptionText.text = resources.getText(R.string.desc_no_internal_images)
                }
                Type.GALLERY_IMAGE_BUCKETS -> {
                    layoutNoImagesFoundBinding.titleText.text = resources.getText(R.string.no_external_albums)
                    layoutNoImagesFoundBinding.descriptionText.text = resources.getText(R.string.desc_no_buckets)
                }
                else -> {
                }
            }
        } else {
            // Only non-empty results are stored, so after an empty result currentItems keeps its
            // earlier value and the null check in onPermissionStateChanged still sees it.
            currentItems = items
            fragmentImagesBinding.noImagesLayout.root.visibility = View.GONE
            // The adapter's type is set before the submit, so rows bound from these items use the
            // fragment's current content type.
            itemPagedListAdapter.type = contentType
            itemPagedListAdapter.submitItems(currentItems)
            // Forces a full rebind after the new list is submitted.
            itemPagedListAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound from the binding that onCreateView built, which the fragment lifecycle guarantees
        // has already run.
        layoutNoImagesFoundBinding = NoImagesBinding.bind(fragmentImagesBinding.noImagesLayout.root)
        layoutReadStoragePermissionRequiredBinding =
            z_2.k(fragmentImagesBinding.permissionLayout.b as ConstraintLayout)
        layoutSmartBannerBinding = BannerLayoutBinding.bind(fragmentImagesBinding.bannerLayout.root)
        // Any host other than GetContentActivity is cast to HomeActivity here, so a different
        // activity would make this throw ClassCastException.
        if (activity is GetContentActivity) {
            fragmentImagesBinding.toolbar.visibility = View.GONE
        } else {
            (activity as HomeActivity).setSupportActionBar(fragmentImagesBinding.toolbar)
            (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as HomeActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            (activity as HomeActivity).supportActionBar?.setTitle("")
            // Only this branch enables the options menu, so onCreateOptionsMenu runs only inside
            // HomeActivity.
            setHasOptionsMenu(true)
        }
        // The banner ad and cast controller are set up only inside HomeActivity; under any other
        // host the ad view is just hidden.
        when (activity) {
            is HomeActivity -> {
                val adView = fragmentImagesBinding.adView
                if (adView != null) {
                    (activity as HomeActivity).loadBanner(adView)
                }
                (activity as HomeActivity).initCastController(fragmentImagesBinding.castControllerLayout.root)
            }
            else -> {
                fragmentImagesBinding.adView.visibility = View.GONE
            }
        }
        // The adapter starts with the fragment's contentType; renderItems updates its type later.
        itemPagedListAdapter = ItemPagedListAdapter(contentType, this)
        // This first grid has no span size lookup; setupLayoutManager replaces it once the
        // permission status is 1.
        fragmentImagesBinding.recyclerView.layoutManager = layoutManagerFactory.create(
            LayoutType.GRID,
            DecorationType.NONE,
            requireActivity().resources.getInteger(R.integer.IMAGES_SPANS)
        )
        fragmentImagesBinding.recyclerView.adapter = itemPagedListAdapter
        // The progress bar stays visible until renderItems runs.
        fragmentImagesBinding.progressBar.visibility = View.VISIBLE
        fragmentImagesBinding.bottomNavigation.setOnNavigationItemSelectedListener(
            NavigationSelectedListener(
                this,
                11
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the activity's navigation before this screen's own layout is inflated.
        if (activity is HomeActivity) {
            (activity as HomeActivity).setNavigationVisible(false)
        }
        val view = inflater.inflate(2131558487, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131361913
        val adView = ViewBindingUtils.findChildViewById(view, 2131361913) as AdView?
        if (adView != null) {
            id = 2131361961
            val bannerView = ViewBindingUtils.findChildViewById(view, 2131361961)
            if (bannerView != null) {
                val bannerBinding = BannerLayoutBinding.bind(bannerView)
                id = 2131361978
                val bottomNavigation = ViewBindingUtils.findChildViewById(view, 2131361978) as BottomNavigationView?
                if (bottomNavigation != null) {
                    id = 2131362034
                    val castControllerView = ViewBindingUtils.findChildViewById(view, 2131362034)
                    if (castControllerView != null) {
                        val castControllerBinding = CastControllerBinding.bind(castControllerView)
                        id = 2131362353
                        val progressBar = ViewBindingUtils.findChildViewById(view, 2131362353) as ProgressBar?
                        if (progressBar != null) {
                            id = 2131362365
                            val contentLayout = ViewBindingUtils.findChildViewById(view, 2131362365) as ConstraintLayout?
                            if (contentLayout != null) {
                                id = 2131362531
                                val noImagesView = ViewBindingUtils.findChildViewById(view, 2131362531)
                                if (noImagesView != null) {
                                    val noImagesBinding = NoImagesBinding.bind(noImagesView)
                                    id = 2131362647
                                    val recyclerView = ViewBindingUtils.findChildViewById(view, 2131362647) as RecyclerView?
                                    if (recyclerView != null) {
                                        id = 2131362763
                                        val permissionView = ViewBindingUtils.findChildViewById(view, 2131362763)
                                        if (permissionView != null) {
                                            val permissionBinding = z_2.k(permissionView)
                                            id = 2131362844
                                            val toolbar = ViewBindingUtils.findChildViewById(view, 2131362844) as Toolbar?
                                            if (toolbar != null) {
                                                // Reached only when every lookup above found its
                                                // view; the root is cast to CoordinatorLayout, so
                                                // the inflated layout's root must be one.
                                                fragmentImagesBinding = FragmentImagesBinding(
                                                    view as CoordinatorLayout,
                                                    adView,
                                                    bannerBinding,
                                                    bottomNavigation,
                                                    castControllerBinding,
                                                    progressBar,
                                                    contentLayout,
                                                    noImagesBinding,
                                                    recyclerView,
                                                    permissionBinding,
                                                    toolbar
                                                )
                                                return fragmentImagesBinding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id that was tried. For example, if the ad view exists but the banner
        // child does not, id has already moved to 2131361961, so that resource's name is reported.
        val resourceName = view.resources.getResourceName(id)
        // The fragment cannot produce a view without every child, so creation fails here.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Status 1 runs the full setup; statuses 0, 2, 3 and 4 show the permission panel; any other
     * value is ignored.
     */
    public override fun onPermissionStateChanged(status: Int, permissions: Array<String>) {
        when (status) {
            0 -> showPermissionState(0)
            1 -> {
                // Stores the granted status in the local cache under "permission_status".
                localCacheManager.putInt("permission_status", 1)
                itemStateModel = ViewModelProvider(requireActivity(), viewModelFactory)[ItemStateModel::class.java]
                // Unlike itemStateModel, this model is scoped to the fragment, so it is not shared
                // with other screens.
                galleryViewModel = ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
                ViewModelProvider(this, viewModelFactory)[ImagesViewModel::class.java]
                // selectedType only changes here, so until the first grant it keeps the value it
                // took at construction.
                selectedType = contentType
                setupLayoutManager(selectedType)
                // Skips the reload when items have already been rendered, as happens when the
                // status arrives again after a grant.
                if (currentItems == null) {
                    loadItems(contentType)
                }
                // These observers use the fragment as lifecycle owner, while the bucket LiveData
                // in loadItems is observed with the view lifecycle.
                galleryViewModel.changes.observe(this, ImageFragmentObserver(this, 0))
                itemStateModel.changes.observe(this, ImageFragmentObserver(this, 1))
                itemStateModel.selection.observe(this, ImageFragmentObserver(this, 2))
                val homeViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ToolbarViewModel::class.java]
                homeViewModel.changes.observe(this, ImageFragmentObserver(this, 3))
                if (activity is HomeActivity) {
                    // The mini player shows only when the player is active and either holds at
                    // least one item or reports state 4 or 5. For example, an active player with
                    // zero items in state 3 hides it.
                    if (player.isActive()) {
                        if (player.itemCount() > 0 || player.state() == 4 || player.state() == 5) {
                            (activity as HomeActivity).setMiniPlayerVisible(true)
                            (activity as HomeActivity).updateMiniPlayer(player.position())
                        } else {
                            (activity as HomeActivity).setMiniPlayerVisible(false)
                        }
                    } else {
                        (activity as HomeActivity).setMiniPlayerVisible(false)
                    }
                }
                // Reverses what showPermissionState does, so the grid shows and the permission
                // panel hides.
                fragmentImagesBinding.contentLayout.visibility = View.VISIBLE
                (fragmentImagesBinding.permissionLayout.b as ConstraintLayout).visibility = View.GONE
            }
            2 -> showPermissionState(2)
            3 -> showPermissionState(3)
            4 -> showPermissionState(4)
            else -> {
            }
        }
    }

    /**
     * Always hides the content and shows the permission panel. States 1 and 3 set the storage
     * description, state 4 changes both the button and the description, and other states keep
     * whatever text is already there.
     */
    fun showPermissionState(permissionState: Int) {
        fragmentImagesBinding.contentLayout.visibility = View.GONE
        (fragmentImagesBinding.permissionLayout.b as ConstraintLayout).visibility = View.VISIBLE
        when (permissionState) {
            1, 3 -> (layoutReadStoragePermissionRequiredBinding.d as TextView).text =
                resources.getText(R.string.desc_storage_access)
            4 -> {
                (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).text =
                    resources.getText(R.string.open_settings)
                (layoutReadStoragePermissionRequiredBinding.d as TextView).text =
                    resources.getText(R.string.app_permission_required)
            }
        }
        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setOnClickListener(
            PermissionClickListener(this, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.initCastController(fragmentImagesBinding.castControllerLayout.root)
        // skipNextLoad is a one-shot flag: once launchingDetail sets it to true, the next resume
        // skips the check and then clears the flag.
        if (!skipNextLoad && contentType !== Type.FACEBOOK_IMAGE) {
            checkStoragePermissions()
        }
        skipNextLoad = false
    }

    override fun createViewHolder(type: Int): ItemViewHolder {
        // type is an ordinal into Type.values(); a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        val itemType = Type.values()[type]
        currentViewHolder = viewHolderFactory.create(requireContext(), itemClickListener, itemType)
        return currentViewHolder
    }

    override fun bindItem(viewHolder: ItemViewHolder, item: Item?, position: Int) {
        // Passes the current selection so the holder can mark selected items; this throws if
        // itemStateModel has not been assigned yet.
        viewHolder.bind(item, position, itemStateModel.selection.value as List<Item>?)
    }

    var skipNextLoad = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_item_overflow, menu)
        activity?.let { MenuUtils.setupMenu(it, menu) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stays null until the first non-empty result reaches renderItems.
     */
    var currentItems: ItemLabel? = null

    /**
     * Holds only the bucket query's LiveData; loadItems clears it at the start of every load.
     */
    var bucketLiveData: LiveData<*>? = null

    /**
     * Starts as GALLERY_IMAGE and decides the empty-panel titles, the adapter type and whether
     * onResume checks permissions.
     */
    var contentType = Type.GALLERY_IMAGE

    /**
     * Copies contentType at construction and changes only when the permission status is 1.
     */
    var selectedType = contentType

    // The names the action handler, observers and grid lookup use for the members above.
    val type: Type
        get() = contentType

    val binding: FragmentImagesBinding
        get() = fragmentImagesBinding

    val bannerBinding: BannerLayoutBinding
        get() = layoutSmartBannerBinding

    /**
     * Returns the last non-empty result, or null before one has arrived.
     */
    val pagedList: ItemLabel?
        get() = currentItems

    /** The loaded items, for the detail page. */
    val items: List<Item>
        get() = ArrayList(currentItems.orEmpty().filterNotNull())

    /**
     * Exposes imageLoaderHolder under this name.
     */
    val interstitialAdManager: ImageLoaderHolder
        get() = imageLoaderHolder

    /** The screen's view model, once the permission has been granted. */
    val labelViewModel: GalleryViewModel?
        get() = if (::galleryViewModel.isInitialized) galleryViewModel else null

    /**
     * Another name for skipNextLoad, so setting it to true makes the next onResume skip the
     * permission check.
     */
    var launchingDetail: Boolean
        get() = skipNextLoad
        set(value) {
            skipNextLoad = value
        }

    @Suppress("UNCHECKED_CAST")
    fun submitItems(items: androidx.paging.PagedList<*>) {
        // The cast is unchecked, so any PagedList that is not an ItemLabel throws
        // ClassCastException here before anything is rendered.
        renderItems(items as ItemLabel)
    }
}
