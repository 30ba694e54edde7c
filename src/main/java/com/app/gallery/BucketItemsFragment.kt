/*
 * Shows the contents of one gallery folder as a grid and lets the user pick items and add them to
 * labels. onCreateView reads the folder and its type from the host activity's intent and builds
 * the view binding from looked-up child views. onViewCreated then sets up the toolbar and grid,
 * builds a video or image query for the folder, and observes the gallery, label and item-state
 * view models. This fragment is handed to the paged adapter as its ViewHolderProvider, supplying
 * createViewHolder and bindItem. onApply saves the current selection into the checked labels on a
 * background coroutine; that scope lives until onDestroy.
 */
package com.app.gallery

import app.data.ItemLabel
import providers.CallbackManagerFactory
import app.itemlist.ItemPagedListAdapter
import app.itemlist.submitList
import I4.FragmentItemBucketBinding
import app.media.MediaQueries
import app.media.MediaQuery
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import app.di.FragmentCallbacks
import X6.LabelSheetListener
import app.ads.ImageLoaderHolder
import app.actionmode.ActionModeCallback
import app.actionmode.BucketItemsObserver
import app.actionmode.BucketSpanSizeLookup
import app.actionmode.ItemActionHandler
import com.app.core.model.Item
import com.app.core.model.Type
import app.viewmodel.GalleryViewModel
import castui.MenuUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.itemslist.listeners.ItemStateModel
import i1.LayoutNoVideoFoundBinding
import app.labels.LabelBottomSheet
import app.labels.PlaylistDialogFragment
import app.labels.SelectionListener
import app.label.model.Label
import app.label.model.LabelWrapper
import app.label.repository.LabelItemRepository
import label.LabelViewModel
import app.media3.ItemActionFragment
import app.ui.items.ViewHolderFactory
import androidx.lifecycle.ViewModelProvider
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BucketItemsFragment : ItemActionFragment(), FragmentCallbacks,
    ViewHolderProvider,
    SelectionListener {

    @Inject
    lateinit var viewHolderFactory: ViewHolderFactory

    @Inject
    lateinit var queryFactory: MediaQueries

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var layoutManagerFactory: LayoutManagerFactory

    lateinit var stateHelper: ImageLoaderHolder

    @Inject
    lateinit var labelItemRepository: LabelItemRepository

    lateinit var galleryViewModel: GalleryViewModel
    lateinit var itemStateModel: ItemStateModel
    lateinit var labelViewModel: LabelViewModel
    lateinit var viewHolder: ItemViewHolder
    lateinit var itemPagedListAdapter: ItemPagedListAdapter
    lateinit var bucketType: Type
    lateinit var selectedBucket: Item
    lateinit var selectedType :Type
    var hasResumed: Boolean = false
    lateinit var playlistDialog: PlaylistDialogFragment
    var actionMode: ActionMode? = null
    lateinit var itemLabel: ItemLabel
    lateinit var fragmentItemBucketBinding: FragmentItemBucketBinding
    lateinit var layoutNoVideoFoundBinding: LayoutNoVideoFoundBinding
    val itemClickListener: ItemActionHandler = ItemActionHandler(this, 0)
    var itemsList: List<Label> = ArrayList()
    var itemStates: java.util.ArrayList<Any> = ArrayList()
    var selectedItems: MutableList<LabelWrapper> = ArrayList()
    var items: List<Item> = ArrayList()
    /**
     * Work started here runs until onDestroy cancels the Job, even after the view has been
     * destroyed.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * The initializer only runs on the first read of callbackManager.value.
     */
    val callbackManager = lazy(CallbackManagerFactory(1))
    val actionModeCallback = ActionModeCallback(this, 0)

    /**
     * Reading this before onCreateView has assigned the binding throws
     * UninitializedPropertyAccessException.
     */
    val binding: FragmentItemBucketBinding
        get() = fragmentItemBucketBinding

    override  fun onResume() {
        super.onResume()
        // The permission check runs on every resume unless hasResumed was set to true since the
        // last one. The reset below makes such a skip last for a single resume.
        if (!hasResumed) {
            checkStoragePermissions()
        }
        hasResumed = false
    }

    override fun onDestroy() {
        // Cancelling first stops launched coroutines, such as list submission and label saving,
        // before the fragment is torn down.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun setupViews() {

    }

    override fun clearSelection() {
        // The wrappers stay in selectedItems; only their checked flag is cleared.
        for (selectedItem in selectedItems) {
            selectedItem.currentState = false
        }
    }

    override fun createViewHolder(viewType: Int): ItemViewHolder {
        // viewType must be a Type ordinal; a value outside 0 until Type.values().size throws
        // ArrayIndexOutOfBoundsException.
        val type: Type = Type.values()[viewType]
        // Each call overwrites viewHolder, so baseViewHolder always returns the most recently
        // created holder.
        viewHolder = viewHolderFactory.create(requireContext(), itemClickListener, type)
        return viewHolder
    }

    fun showEmptyState(resId: Int, resTitle: Int, resDesc: Int) {
        // Only sets the image and texts; it does not change visibility, and it needs
        // layoutNoVideoFoundBinding from onViewCreated.
        layoutNoVideoFoundBinding.image.setImageResource(resId)
        layoutNoVideoFoundBinding.title.text = resources.getText(resTitle)
        layoutNoVideoFoundBinding.description.text = resources.getText(resDesc)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bucket_items, menu)
        // When the fragment is detached the menu is inflated but MenuUtils setup is skipped.
        activity?.let { MenuUtils.setupMenu(it, menu) }
    }

    override fun onCreate() {
        val labelBottomSheet = PlaylistDialogFragment(addLabelEventUseCase)
        labelBottomSheet.listener = LabelSheetListener(this, 6)
        // With this off, neither Back nor a touch outside closes the sheet, so the listener has to
        // dismiss it.
        labelBottomSheet.isCancelable = false
        labelBottomSheet.show(requireActivity().supportFragmentManager, "create_label")
    }

    override fun onPermissionStateChanged(
        requestCode: Int, permissions: Array<String>
    ) {
    }


    override fun submitItems(
        items: java.util.ArrayList<Item>, isPaging: Boolean
    ) {
        // An empty result returns early, so the adapter keeps showing the previous items instead
        // of being cleared.
        if (items.isEmpty()) return
        this.items = items
        // The submission runs on the IO dispatcher, while the selection flags below are cleared at
        // once, without waiting for it to finish.
        coroutineScope.launch(Dispatchers.IO) {
            itemPagedListAdapter.submitList(this@BucketItemsFragment.items)
        }
        for (selectedItem in selectedItems) {
            selectedItem.currentState = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val intent = requireActivity().intent
        val extras = intent.extras
        if (extras != null) {
            // The launching intent must carry both "bucket" and "bucketType". A missing key makes
            // the cast throw NullPointerException, and without extras both properties stay
            // uninitialized until onViewCreated reads them and throws.
            selectedBucket = extras.getParcelable<Item>("bucket") as Item
            bucketType = extras.getParcelable("bucketType") as Type
        }
        val root = inflater.inflate(R.layout.fragment_item_bucket, container, false)
        // Each required child is looked up in turn: toolbar, toolbar_layout, progress_bar,
        // layout_no_video_found, recycler_view, bucket_title. The first one missing throws
        // NullPointerException naming its resource.
        val toolbar: Toolbar? = ViewBindingUtils.findChildViewById(root, R.id.toolbar)
        if (toolbar != null) {
            val collapsingToolbarLayout: ConstraintLayout? = ViewBindingUtils.findChildViewById(root, R.id.toolbar_layout)
            if (collapsingToolbarLayout != null) {
                // The layout's root must be a CoordinatorLayout, or this cast throws
                // ClassCastException.
                val appBarLayout: CoordinatorLayout = root as CoordinatorLayout
                val progressBar: ProgressBar? = ViewBindingUtils.findChildViewById(root, R.id.progress_bar)
                if (progressBar != null) {
                    val noVideoFoundLayout: View? = ViewBindingUtils.findChildViewById(root, R.id.layout_no_video_found)
                    if (noVideoFoundLayout != null) {
                        val bindingNoVideo = LayoutNoVideoFoundBinding.bind(noVideoFoundLayout)
                        val listItems: RecyclerView? = ViewBindingUtils.findChildViewById(root, R.id.recycler_view)
                        if (listItems != null) {
                            val titleView: TextView? = ViewBindingUtils.findChildViewById(root, R.id.bucket_title)
                            if (titleView != null) {
                                // toolbar_layout only has to exist; it is not stored in the
                                // binding.
                                fragmentItemBucketBinding =
                                    FragmentItemBucketBinding(
                                        appBarLayout, toolbar,
                                        progressBar, bindingNoVideo, listItems, titleView
                                    )
                                return binding.root
                            } else {
                                val missingId2 =
                                    root.resources.getResourceName(R.id.bucket_title)
                                throw NullPointerException("Missing required view with ID: $missingId2")
                            }
                        } else {
                            val missingId2 =
                                root.resources.getResourceName(R.id.recycler_view)
                            throw NullPointerException("Missing required view with ID: $missingId2")
                        }
                    } else {
                        val missingId =
                            root.resources.getResourceName(R.id.layout_no_video_found)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId =
                        root.resources.getResourceName(R.id.progress_bar)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId = root.resources.getResourceName(R.id.toolbar_layout)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = root.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be BucketItemsActivity, or the casts below throw ClassCastException. The
        // action bar title is blanked so the folder name shows only in bucketTitle.
        layoutNoVideoFoundBinding = LayoutNoVideoFoundBinding.bind(binding.noVideoFound.root as ConstraintLayout)
        (activity as BucketItemsActivity).setSupportActionBar(binding.toolbar)
        (activity as BucketItemsActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as BucketItemsActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_24)
        (activity as BucketItemsActivity).supportActionBar?.title = ""
        binding.bucketTitle.text = selectedBucket.name
        binding.recyclerView.layoutManager = layoutManagerFactory.create(
            LayoutType.GRID,
            DecorationType.NONE,
            requireActivity().resources.getInteger(R.integer.media_grid_gallery_col_count)

        )
        // The factory must return a GridLayoutManager for LayoutType.GRID, or this cast fails.
        val layoutManager=binding.recyclerView.layoutManager as GridLayoutManager
        // Replaces the default lookup, in which every position takes one column.
        layoutManager.spanSizeLookup = BucketSpanSizeLookup(this)
        itemPagedListAdapter = ItemPagedListAdapter(Type.GALLERY_VIDEO, this)
        binding.recyclerView.adapter = itemPagedListAdapter
        binding.progressBar.visibility = View.VISIBLE
        settings.putInt("permission_status", 1)

        galleryViewModel = ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)
        val query : MediaQuery
        // Only GALLERY_VIDEO_BUCKET maps to videos. Any other bucket type, including image
        // buckets, falls back to GALLERY_IMAGE_IN_BUCKET.
        val queryType = when(bucketType){
            Type.GALLERY_VIDEO_BUCKET->Type.GALLERY_VIDEO_IN_BUCKET
            else-> Type.GALLERY_IMAGE_IN_BUCKET
        }

        // createQuery returning null throws NullPointerException here.
        query= queryFactory.createQuery(selectedBucket.id.toString(), queryType)!!
        query.type = queryType
        galleryViewModel.mediaItems.observe(viewLifecycleOwner, BucketItemsObserver(this, 0))
        // The flag has to be on the query before loadItems receives it.
        query.showInlineAds = settings.preferences.getBoolean("isInlineAdsEnabled", false)
        galleryViewModel.loadItems(query)

        // bindItem reads itemStateModel, so it must be assigned before the list binds any row.
        itemStateModel = ViewModelProvider(this, viewModelFactory).get(ItemStateModel::class.java)

        labelViewModel = ViewModelProvider(this, viewModelFactory).get(LabelViewModel::class.java)
        labelViewModel.labelsPager.observe(viewLifecycleOwner, BucketItemsObserver(this, 1))
        labelViewModel.refreshFavorites()
        itemStateModel.actionLive.observe(viewLifecycleOwner, BucketItemsObserver(this, 2))
        itemStateModel.itemsLive.observe(viewLifecycleOwner, BucketItemsObserver(this, 3))
        setupObservers()
    }


    override fun bindItem(
        vh: ItemViewHolder, item: Item?, position: Int) {
        // The current itemsLive value, which may be null, is passed unchecked as the row's state
        // list.
        vh.bind(item, position, itemStateModel.itemsLive.value as List<Any>?)
    }


    // The names the action handler and observers use.
    var pagedList: ItemLabel
        get() = itemLabel
        set(value) {
            // Reading pagedList before anything has set it throws
            // UninitializedPropertyAccessException.
            itemLabel = value
        }

    /** The item type of the folder's query, set when an item is opened. */
    var bucketItemType: Type = Type.GALLERY_IMAGE_IN_BUCKET

    /** The label sheet while it is open, refreshed when the labels change. */
    var labelBottomSheet: LabelBottomSheet? = null

    val baseViewHolder: ItemViewHolder
        get() = viewHolder

    val settings: app.cache.LocalCacheManager
        get() = localCacheManager

    val addLabelUseCase: LabelItemRepository
        get() = labelItemRepository

    val interstitialAdManager: ImageLoaderHolder
        get() = stateHelper

    // What the selection's action mode reads and calls on the screen.
    val itemsToLabel: List<LabelWrapper>
        get() = selectedItems

    val addToLabelEventUseCase: app.labels.add.AddToLabelEventUseCase
        get() = cacheManager

    /**
     * Returns the ShareHelper object itself, not a new instance.
     */
    val shareHelper: app.share.ShareHelper
        get() = app.share.ShareHelper

    fun labelDialogConfig(): app.analytics2.DialogListener = addLabelEventUseCase

    fun shareConfig(): app.analytics2.ShareConfig = shareEventUseCase

    /** The label sheet's apply: the selected items go into the chosen labels, then selection ends. */
    override fun onApply(labels: List<LabelWrapper>, editable: Boolean) {
        // With no selection, nothing is saved and the selection state is left as it is.
        val chosen = itemStateModel.selectedItems.value ?: return
        coroutineScope.launch(Dispatchers.IO) {
            // Only labels still checked are used. With A checked and B unchecked, the items go
            // into A alone.
            labelItemRepository.saveItems(chosen, labels.filter { it.currentState })
        }
        // Selection ends right away; it does not wait for the save on the IO dispatcher.
        itemStateModel.selectionState.value = com.app.core.model.SelectionState.UNSELECTED
    }

    /** The selection streams are observed in onViewCreated; nothing is left to observe here. */
    fun setupObservers() {
    }
}

