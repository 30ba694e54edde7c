/*
 * Shows the items of one label, or of one album, artist, genre or playlist, in a grid, and lets
 * the user select them, add them to labels, remove them from the shown label or open one in a
 * detail screen. The screen is set up either from fragment arguments or, when it has none, from
 * the host activity's intent extras. onCreateView resolves the type and builds the main binding by
 * hand, and onViewCreated then sets up the toolbar, add-label button, recycler and page event, so
 * it must run second. On resume a permission check is started; onPermissionStateChanged takes a
 * state code and, for code 1, fetches activity-scoped view models, starts loading and attaches
 * ItemsObserver instances told apart by an integer code, while other codes show the permission
 * panel. Selection lives in the shared ItemStateModel, and background saves, refreshes and deletes
 * run on the I/O dispatcher from a main-thread scope.
 */
package com.app.itemslistui

import app.ads.ImageLoaderHolder
import app.analytics2.PageEventUseCase
import android.content.ContentUris
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cast.viewmodel.CastViewModel as BannerViewModel
import app.media3.ItemActionFragment
import binding.FragmentLabelBinding
import app.di.FragmentCallbacks
import callbacks.ItemMenuCallback
import castui.MenuUtils
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.items.adapter.ItemsAdapter
import app.splash.ScreenProvider
import app.viewmodel.GalleryViewModel
import app.actionmode.ActionModeCallback
import app.actionmode.ItemActionHandler
import app.ui.items.ViewHolderFactory
import app.itemlist.ItemPagedListAdapter
import app.itemslist.listeners.AddLabelsCoroutine
import app.itemslist.listeners.AutoSelectClickListener
import app.itemslist.listeners.ItemStateModel
import app.itemslist.listeners.ItemsObserver
import androidx.paging.PagedList
import androidx.recyclerview.widget.ItemTouchHelper
import com.app.label.usecase.AddLabelUseCase
import com.app.label.repository.LabelRepository
import label.LabelOption
import labelitems.LabelItemsAdapter
import items.RefreshItemCoroutine
import app.itemslist.listeners.SaveLabelItemCoroutine
import itemsbinding.LayoutFragmentItemsBinding
import java.util.AbstractList
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.label.model.Label
import app.label.model.LabelWrapper
import app.labels.LabelBottomSheet
import labeldialog.LabelDialogCallback
import labeldialog.LabelDialogHost
import app.label.repository.DeleteLabelsUseCase
import app.label.repository.LabelItemRepository
import label.LabelItemViewModel
import label.LabelViewModel
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import listeners.LabelCreatedListener
import providers.CallbackManagerFactory
import app.media.MediaQueries
import app.media.MediaQuery
import app.analytics.AppUtils
import app.analytics.ImageLoader
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider

/**
 * Serves as the adapter's ViewHolderProvider by creating and binding rows, and as the label
 * sheet's LabelDialogCallback through onApply and clearSelections.
 */
class ItemsFragment : ItemActionFragment(), FragmentCallbacks, ViewHolderProvider, LabelDialogCallback {
    /**
     * These lateinit fields must be assigned before onViewCreated or the permission callback runs;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewHolderFactory: ViewHolderFactory
    lateinit var queryFactory: MediaQueries
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var layoutManagerFactory: LayoutManagerFactory
    /**
     * Shown over the activity each time openDetailPage runs, before the detail screen starts.
     */
    lateinit var interstitialAdManager: ImageLoaderHolder
    lateinit var selectionManager: DeleteLabelsUseCase
    lateinit var selectionHelper: LabelItemRepository
    lateinit var galleryViewModel: GalleryViewModel
    lateinit var labelItemViewModel: LabelItemViewModel
    lateinit var itemPagedListAdapter: ItemPagedListAdapter
    /**
     * Set in onCreateView from the "type" parcelable; Type.LABEL selects the label branch
     * everywhere else, and any other value selects the gallery branch.
     */
    lateinit var itemType: Type
    /**
     * Only assigned in the gallery branch when createQuery returns a query, so in label mode it
     * stays unset.
     */
    lateinit var query: MediaQuery
    lateinit var itemStateModel: ItemStateModel
    /**
     * Kept equal to labelItemsAdapter by that property's setter; onPause reads its items to launch
     * refreshes.
     */
    var itemsSource: ItemsAdapter? = null
    var item: Item? = null
    lateinit var labelViewModel: LabelViewModel
    var labelItem: Label? = null
    /**
     * Null until the label branch of onPermissionStateChanged sets an empty list; openDetailPage
     * requires it to be non-null.
     */
    var itemList: ArrayList<Item>? = null

    /**
     * Set just before the detail activity starts so the next onResume skips one permission check;
     * onResume then clears it.
     */
    var launchingDetail = false
    var labelDialog: LabelBottomSheet? = null

    var spacingDecoration: RecyclerView.ItemDecoration? = null
    var actionMode: ActionMode? = null
    var currentViewHolder: ItemViewHolder? = null
    lateinit var fragmentItemsBinding: FragmentLabelBinding
    lateinit var layoutFragmentItemsBinding: LayoutFragmentItemsBinding
    lateinit var layoutReadStoragePermissionRequiredBinding: com.facebook.z_2
    var mediaSessionBinding: android.support.v4.media.session.z_2? = null

    /**
     * Builds the list handed to the detail screen from itemList without ad entries and passes the
     * clicked item's index in that filtered list, so positions match what the detail screen
     * receives.
     */
    fun openDetailPage(item: Item) {
        interstitialAdManager.show(requireActivity())
        val list = ArrayList<Item>()
        for (listItem in itemList!!) {
            // The comparison is case-sensitive (ignoreCase is false), so only a name of exactly
            // "TYPE_AD" is dropped.
            if (!listItem.name.equals("TYPE_AD", false)) {
                list.add(listItem)
            }
        }
        // Example: itemList [A, TYPE_AD, B] filters to [A, B]; clicking B gives position 1. An id
        // not in the list gives -1.
        val position = list.indexOfFirst { it.id == item.id }
        val type = Type.LABEL
        val bundle = Bundle()
        bundle.putParcelableArrayList("itemList", list)
        bundle.putInt("position", position)
        // The detail screen always gets a null query and Type.LABEL, whatever type this screen
        // shows.
        bundle.putParcelable("query", null)
        bundle.putParcelable("type", type)
        val intent = Intent(requireActivity(), DetailPageActivity::class.java)
        intent.putExtras(bundle)
        // Must be set before startActivity so the onResume that follows the return sees it.
        launchingDetail = true
        startActivity(intent)
    }

    /**
     * itemViewType is read as an ordinal of Type, so a value outside Type.values() throws
     * ArrayIndexOutOfBoundsException. Each created holder shares itemClickListener and is kept as
     * currentViewHolder, which is overwritten by the next one created.
     */
    override fun createViewHolder(itemViewType: Int): ItemViewHolder {
        val type = Type.values()[itemViewType]
        return viewHolderFactory.create(requireContext(), itemClickListener, type).also { currentViewHolder = it }
    }

    override fun onBindItem(itemViewHolder: ItemViewHolder, item: Item, position: Int) {
        // Passes the current selection, which may be null, so the holder can draw its selected
        // state.
        itemViewHolder.bind(item, position, itemStateModel.selectedItems.value)
    }

    /**
     * In selection mode with an action mode open, switching the state to UNSELECTED lets the
     * selection observer leave selection mode; in every other case the activity closes.
     */
    override fun onItemMenuAction() {
        if (itemStateModel.selectionState.value == SelectionState.SELECTED && actionMode != null) {
            itemStateModel.selectionState.value = SelectionState.UNSELECTED
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Code 1 loads and shows the content; codes 0, 2, 3 and 4 pass the same code to
     * showPermissionState, and any other code does nothing.
     */
    override fun onPermissionStateChanged(state: Int, permissions: Array<String>) {
        when (state) {
            1 -> {
                // Stores code 1 under "permission_status" before any loading begins.
                preferenceHelper.putInt("permission_status", 1)
                // Activity scope means these view models are shared with other fragments of the
                // same activity and outlive this fragment's view.
                labelItemViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                    .get(LabelItemViewModel::class.java)

                itemStateModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
                    ItemStateModel::class.java)
                labelViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                    .get(LabelViewModel::class.java)
                galleryViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
                    GalleryViewModel::class.java)
                // Without a query the observers are skipped, but the content is still shown
                run loadItems@{
                    when (itemType) {
                        Type.LABEL -> {
                            // Fragment arguments win; only the activity-hosted case falls back to
                            // the intent extras and sets the header background.
                            val args = arguments
                            if (args != null) {
                                // The parcelable label has its name, id and key replaced by the
                                // separate extras; if "labelItem" is missing, labelItem stays null
                                // and these safe calls do nothing. A missing "labelId" gives 0.
                                labelItem = args.getParcelable("labelItem")
                                labelItem?.name = args.getString("labelName")
                                labelItem?.id = args.getInt("labelId")
                                labelItem?.key = args.getString("json")
                            } else {
                                fragmentItemsBinding.collapsingToolbarLayout.setBackgroundResource(R.drawable.labels)
                                val bundle = requireActivity().intent.extras
                                if (bundle != null) {
                                    labelItem = bundle.getParcelable("labelItem")
                                    labelItem?.name = bundle.getString("labelName")
                                    labelItem?.id = bundle.getInt("labelId")
                                    labelItem?.key = bundle.getString("json")
                                }
                            }

                            // A fresh empty list on each code-1 callback, so entries from an
                            // earlier load are dropped.
                            itemList = ArrayList()
                            fragmentItemsBinding.textView.text = labelItem?.name
                            // postValue hands the label over asynchronously on the main thread
                            // rather than setting it at once.
                            labelItemViewModel.label.postValue(labelItem)
                            // The label that the remove action takes the selected items out of.
                            itemStateModel.selectedLabels.value = listOfNotNull(labelItem)
                            // The second argument tells the shared ItemsObserver which source it
                            // watches: 0 for the label's items here, then 1 to 5 for gallery
                            // items, labels, banner, selection state and selected items.
                            labelItemViewModel.labelItems.observe(this, ItemsObserver(this, 0))
                        }
                        else -> {
                            val extras = requireActivity().intent.extras
                            // The "item" extra is required here: item!! throws
                            // NullPointerException when it is absent.
                            item = extras?.getParcelable("item")
                            fragmentItemsBinding.toolbar.title = item?.name
                            val artistAlbumGenrePlaylistId = item!!.id.toString()
                            // A null query ends the run block through return@loadItems, skipping
                            // the loading and every observer below.
                            query = queryFactory.createQuery(artistAlbumGenrePlaylistId, itemType)
                                ?: return@loadItems
                            // The type and filtered flag are set on the query before loadItems, so
                            // the load sees them.
                            query.type = itemType
                            query.filtered = false
                            galleryViewModel.loadItems(query)
                            galleryViewModel.items.observe(this,
                                ItemsObserver(this, 1))
                            // The header image depends on the gallery type; any type not listed
                            // leaves the header as it is.
                            when (itemType) {
                                // Genres have no artwork of their own, so a fixed drawable is
                                // loaded with the 16:9 placeholder.
                                Type.GALLERY_AUDIO_GENRE_SONGS -> ImageLoader.load(
                                    requireContext(),
                                    R.drawable.labels,
                                    fragmentItemsBinding.toolbarImage,
                                    R.drawable.placeholder_16_9,
                                    16
                                )
                                Type.GALLERY_AUDIO_PLAYLIST_SONGS -> {
                                    // When the playlist has no thumbnail path, the value returned
                                    // for the content resolver and the playlist id is stored on
                                    // the item, so the check below sees it.
                                    if (item?.primaryThumbnailImagePath!!.isBlank()) {
                                        val contentResolver = requireContext().contentResolver
                                        val playlistCoverPath = com.bumptech.glide.d_2
                                            .B(contentResolver, item!!.id)
                                        item?.primaryThumbnailImagePath = playlistCoverPath
                                    }
                                    // Checked again because the stored value can still be blank; a
                                    // blank path leaves the header unchanged.
                                    if (!item?.primaryThumbnailImagePath!!.isBlank()) {
                                        ImageLoader.loadFromPath(
                                            requireContext(),
                                            item?.primaryThumbnailImagePath!!,
                                            fragmentItemsBinding.toolbarImage,
                                            R.drawable.placeholder_16_9,
                                            16
                                        )
                                    }
                                }
                                Type.GALLERY_AUDIO_ALBUM_SONGS -> {
                                    val sArtworkUri =
                                        Uri.parse("content://media/external/audio/albumart")
                                    val albumArtUri: Uri = ContentUris.withAppendedId(
                                        sArtworkUri,
                                        item?.id!!
                                    )
                                    ImageLoader.load(
                                        requireContext(),
                                        albumArtUri.toString(),
                                        fragmentItemsBinding.toolbarImage,
                                        R.drawable.placeholder_16_9,
                                        16
                                    )
                                }
                                // Artists use the item's path directly, with no blank check.
                                Type.GALLERY_AUDIO_ARTIST_SONGS -> ImageLoader.loadFromPath(
                                    requireContext(),
                                    item?.primaryThumbnailImagePath!!,
                                    fragmentItemsBinding.toolbarImage,
                                    R.drawable.placeholder_16_9,
                                    16
                                )
                                else -> {
                                }
                            }
                        }
                    }
                    // The labels observer is attached before loadLabels so it is in place when the
                    // labels load.
                    labelViewModel.labels.observe(this, ItemsObserver(this, 2))
                    labelViewModel.loadLabels()
                    val provider = ViewModelProvider(requireActivity(), viewModelFactory)
                    // This observer follows the fragment's lifecycle, so it is removed when the
                    // fragment is destroyed.
                    provider.get(BannerViewModel::class.java).bannerState.observe(this, ItemsObserver(this, 3))
                    // Both selection observers use this fragment's lifecycle, so they stop when it
                    // is destroyed while the shared model lives on.
                    itemStateModel.selectionState.observe(this, ItemsObserver(this, 4))
                    itemStateModel.selectedItems.observe(this, ItemsObserver(this, 5))
                }
                // The reverse of showPermissionState: content shown, permission panel hidden, and
                // this also happens when the query was null.
                layoutFragmentItemsBinding.contentLayout.visibility = View.VISIBLE
                (layoutFragmentItemsBinding.permissionLayout.b as ConstraintLayout).visibility = View.GONE
            }
            0 -> {
                showPermissionState(0)
            }
            2 -> {
                showPermissionState(2)
            }
            3 -> {
                showPermissionState(3)
            }
            4 -> showPermissionState(4)
        }
    }

    /** The sheet's labels that changed: the selected items are saved into those chosen. */
    override fun onApply(labels: List<LabelWrapper>, editable: Boolean) {
        // The wrapper list is replaced in place, keeping the same instance that clearSelections
        // and onItemsLoaded walk.
        selectableItems.clear()
        selectableItems.addAll(labels)
        // The selected items are copied into a new list; when nothing is selected, onItemsLoaded
        // returns at once and the wrappers keep their flags.
        onItemsLoaded(ArrayList(itemStateModel.selectedItems.value ?: emptyList()), editable)
    }

    /**
     * Resets every wrapper's flag but keeps the list itself.
     */
    override fun clearSelections() {
        for (wrapper in selectableItems) {
            wrapper.selected = false
        }
    }

    /**
     * Inflates the cast menu and tints the route button's remote indicator white so it shows on
     * the dark toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cast_menu, menu)
        val menuItem = menu.findItem(R.id.media_route_menu_item)
        val context = requireContext()
        val tint = ContextCompat.getColor(context, android.R.color.white)
        val mediaRouteActionProvider = menuItem.actionView as MediaRouteButton
        val themedContext = ContextThemeWrapper(context,
            R.style.Theme_ActionBar)
        // Attributes are read through a wrapper with the action bar theme, so the drawable comes
        // from that theme's media-route button style.
        val a = themedContext.obtainStyledAttributes(null,
            androidx.mediarouter.R.styleable.MediaRouteButton,
            R.attr.mediaRouteButtonStyle, 0)
        val mediaRouteButtonDrawable = a.getDrawable(
            androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        // The TypedArray has to be recycled once the drawable has been read from it.
        a.recycle()
        if (mediaRouteButtonDrawable != null) {
            mediaRouteButtonDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        }
        if (mediaRouteButtonDrawable != null) {
            // Copies the button's current drawable state so the new indicator starts in the state
            // the button is in.
            val drawableStates = mediaRouteActionProvider.drawableState
            mediaRouteButtonDrawable.state = drawableStates
        }
        // A null drawable is passed on as it is when the theme defines none.
        mediaRouteActionProvider.setRemoteIndicatorDrawable(mediaRouteButtonDrawable)
        MenuUtils.setUpCastButton(requireActivity(), menu)
    }

    /**
     * itemType is resolved here, before the view exists, because onViewCreated and the permission
     * callback both depend on it; a missing "type" throws NullPointerException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        if (args != null) {
            itemType = args.getParcelable("type")!!
        } else {
            val extras = requireActivity().intent.extras
            itemType = extras?.getParcelable<Type>("type")!!
        }
        val view = inflater.inflate(R.layout.fragment_labels, container, false)
        // Every required child view must be present; the id of the first missing one is reported
        var missingId = R.id.app_bar
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
        if (appBarLayout != null) {
            // missingId is advanced before each lookup, so if, for example, the toolbar is absent,
            // the error names R.id.toolbar.
            missingId = R.id.fab_add_label
            val fabAddLabel = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_add_label)
            if (fabAddLabel != null) {
                missingId = R.id.collapsing_toolbar_layout
                val collapsingToolbarLayout =
                    ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing_toolbar_layout)
                if (collapsingToolbarLayout != null) {
                    missingId = R.id.items_layout
                    val itemsLayoutView = ViewBindings.findChildViewById<View>(view, R.id.items_layout)
                    if (itemsLayoutView != null) {
                        val itemsLayoutBinding = LayoutFragmentItemsBinding.bind(itemsLayoutView)
                        missingId = R.id.text_view
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view)
                        if (textView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.toolbar_image
                                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.toolbar_image)
                                if (imageView != null) {
                                    // The inflated root has to be a CoordinatorLayout, or this
                                    // cast throws ClassCastException.
                                    fragmentItemsBinding = FragmentLabelBinding(view as CoordinatorLayout,
                                        appBarLayout,
                                        fabAddLabel,
                                        collapsingToolbarLayout,
                                        itemsLayoutBinding,
                                        textView,
                                        toolbar,
                                        imageView
                                    )
                                    return fragmentItemsBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry name, so the message names the exact
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Opens the row's popup menu with the current theme's popup style and dark-mode flag; the last
     * argument is true only when this screen shows a label.
     */
    fun showItemOptions(anchorView: View, item: Item) {
        val itemType = AppUtils.getItemType(item)
        val itemMenuCallback = ItemMenuCallback(this, 23)
        val popupStyle = themeHelper.getPopupStyle()
        // Evaluated only for its side effects
        universalEventUseCase
        val darkMode = themeHelper.isDarkMode()
        AppUtils.showItemMenu(anchorView,
            itemType,
            item, itemMenuCallback,
            popupStyle,
            darkMode,
            this.itemType == Type.LABEL)
    }

    /**
     * Hides the content and shows the permission panel. Codes 1 and 3 show the waiting text, code
     * 4 sets the custom text and the button label, and codes 0 and 2 keep whatever text is already
     * there.
     */
    fun showPermissionState(state: Int) {
        val contentLayout: ConstraintLayout = layoutFragmentItemsBinding.contentLayout
        contentLayout.visibility = View.GONE
        val permissionRequiredContainer = layoutFragmentItemsBinding.permissionLayout.b as ConstraintLayout
        permissionRequiredContainer.visibility = View.VISIBLE
        if (state == 1 || state == 3) {
            val dismissedText = resources.getText(R.string.waiting_for_permissions)
            (layoutReadStoragePermissionRequiredBinding.d as TextView).text = dismissedText
        } else if (state == 4) {
            val permissionRequiredText = resources.getText(R.string.read_permission_custom_text)
            (layoutReadStoragePermissionRequiredBinding.d as TextView).text = permissionRequiredText
            val grantPermissionText = resources.getText(R.string.grant_permission)
            (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).text = grantPermissionText
        }
        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setOnClickListener { checkStoragePermissions() }
    }

    /**
     * Stores the new items, saves them in the background and clears the label selection.
     */
    override fun onItemsLoaded(newItems: ArrayList<Item>, refresh: Boolean) {
        // An empty list changes nothing: items stay, no save starts and the wrapper flags are
        // kept.
        if (newItems.isEmpty()) {
            return
        }
        // Assigned before the save coroutine is launched, which is given the fragment itself.
        this.items = newItems
        scope.launch(Dispatchers.IO, block = SaveLabelItemCoroutine(this))
        val stateWrappers = selectableItems
        // Clears the flags of the label wrappers once a save has been started.
        for (iState in stateWrappers) {
            iState.selected = false
        }
    }

    /**
     * Launches one refresh per adapter item on the I/O dispatcher, passing its index and id; three
     * items give launches for (0, id0), (1, id1) and (2, id2). No adapter means no launches.
     */
    override fun onPause() {
        super.onPause()
        val items = itemsSource?.items
        if (items != null) {
            val count = items.size
            for (x in 0 until count) {
                val id = items[x].id
                scope.launch(Dispatchers.IO, block = RefreshItemCoroutine(this, x, id))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check is skipped only on the resume right after the detail screen was opened.
        if (launchingDetail == false) checkStoragePermissions()
        launchingDetail = false
    }

    /**
     * This no-argument onCreate opens the create-label dialog; it cannot be dismissed by tapping
     * outside or pressing back, so the user has to answer it. The add-label button calls it.
     */
    override fun onCreate() {
        val createLabelDialog = LabelDialogHost(labelRepository)
        createLabelDialog.listener = LabelCreatedListener(this, 17)
        createLabelDialog.isCancelable = false
        val fragmentManager = requireActivity().supportFragmentManager
        createLabelDialog.show(fragmentManager, "create_label")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads fragmentItemsBinding, so onCreateView must already have run.
        layoutFragmentItemsBinding = LayoutFragmentItemsBinding.bind(fragmentItemsBinding.itemsLayout.root)
        mediaSessionBinding = android.support.v4.media.session.z_2.b(
            layoutFragmentItemsBinding.emptyLayout.b as ConstraintLayout)
        layoutReadStoragePermissionRequiredBinding =
            com.facebook.z_2.k(layoutFragmentItemsBinding.permissionLayout.b as ConstraintLayout)
        // Without arguments the fragment owns the activity's toolbar; embedded with arguments, the
        // app bar is hidden.
        val noArgs = arguments == null
        if (noArgs) {
            (activity as AppCompatActivity).setSupportActionBar(fragmentItemsBinding.toolbar)
            (activity as AppCompatActivity).supportActionBar
                ?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar
                ?.setHomeAsUpIndicator(R.drawable.back_img)
            (activity as AppCompatActivity).supportActionBar
                ?.title = ""
            // Shows the title text only while the app bar is fully collapsed.
            fragmentItemsBinding.appBar.addOnOffsetChangedListener(object : OnOffsetChangedListener {
                var isShow = false
                var scrollRange = -1
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The scroll range is read on the first callback and cached after that.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Fully collapsed means the offset equals minus the range, for example a range
                    // of 300 and an offset of -300 add up to 0. isShow makes the hide happen only
                    // once when leaving that state.
                    if (scrollRange + verticalOffset == 0) {
                        fragmentItemsBinding.textView.visibility = View.VISIBLE
                        isShow = true
                    } else if (isShow) {
                        fragmentItemsBinding.textView.visibility = View.GONE
                        isShow = false
                    }
                }
            })
            // The cast menu is only offered when the fragment owns the toolbar.
            setHasOptionsMenu(true)
        } else {
            fragmentItemsBinding.appBar.visibility = View.GONE
        }
        // Only label screens get the add-label button and the click on the empty view.
        if (itemType == Type.LABEL) {
            fragmentItemsBinding.fabAddLabel.visibility = View.VISIBLE
            fragmentItemsBinding.fabAddLabel.setOnClickListener {
                onCreate()
            }
            layoutFragmentItemsBinding.layoutNoItemFound.b.setOnClickListener(AutoSelectClickListener(this, 1))
            if (preferenceHelper.preferences.getBoolean(
                    "Fab visible",
                    false)
            ) {
                // Runs only when the "Fab visible" preference is true (false by default), on the
                // main thread in GlobalScope, so it is not a child of the fragment's own scope.
                GlobalScope.launch(Dispatchers.Main, block = AddLabelsCoroutine(this))
            }
        }
        // A grid layout with a span count argument of 1.
        layoutFragmentItemsBinding.recyclerView.layoutManager =
            layoutManagerFactory.create(LayoutType.GRID,
                DecorationType.NONE,
                1)
        // The first access here creates the lazy decoration.
        layoutFragmentItemsBinding.recyclerView.addItemDecoration(itemDecoration)
        // The adapter calls back into this fragment to create and bind rows, with defaultType as
        // its type.
        itemPagedListAdapter = ItemPagedListAdapter(defaultType, this)
        layoutFragmentItemsBinding.recyclerView.adapter = itemPagedListAdapter
        val eventUseCase: PageEventUseCase = pageEventUseCase
        // Logs the page with the type name as its source, for example "LABEL" for a label screen.
        val loadFrom = itemType.name
        val bundle = Bundle()
        bundle.putString("from_page", loadFrom)
        bundle.putString("page", "ItemsFragment")
        eventUseCase.analytics.logEvent("ItemsFragment", bundle)
    }

    val defaultType = Type.GALLERY_AUDIO_PLAYLIST_SONGS
    val itemClickListener = ItemActionHandler(this, 3)
    /**
     * Launches in this scope start on the main thread; background work names Dispatchers.IO
     * explicitly.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Wrappers for the label sheet's labels; onApply refills this list in place, and
     * clearSelections and onItemsLoaded reset its flags.
     */
    val selectableItems = ArrayList<LabelWrapper>()
    var items: List<Item> = ArrayList()
    var pendingItems: AbstractList<Any?> = ArrayList()
    val spanSizeLookup by lazy(CallbackManagerFactory(5))
    /**
     * Created on first access through the given initializer, which is first read in onViewCreated.
     */
    val itemDecoration: RecyclerView.ItemDecoration by lazy(ScreenProvider(this, 8))
    val labelCallback = ActionModeCallback(this, 5)

    // The members the observers, listeners and activity use.
    var labelItemsAdapter: LabelItemsAdapter? = null
        set(value) {
            // Keeps itemsSource the same as this adapter; setting null clears both.
            field = value
            itemsSource = value
        }
    var itemTouchHelper: ItemTouchHelper? = null
    var labelsPagedList: List<Label>? = null
    val labelOptions = ArrayList<LabelOption>()
    var itemsPagedList: PagedList<Item>? = null
    lateinit var addLabelUseCase: AddLabelUseCase
    lateinit var labelRepository: LabelRepository

    /** The label that items are added to: a label just created, else the one shown. */
    var labelToCreate: Label? = null
        get() = field ?: labelItem

    val currentLabel: Label?
        get() = labelToCreate

    val selectedItem: Item?
        get() = item

    /**
     * This property and labelBottomSheet both read and write labelDialog, so a write through
     * either is seen by all three.
     */
    var labelsDialog: LabelBottomSheet?
        get() = labelDialog
        set(value) {
            labelDialog = value
        }

    var labelBottomSheet: LabelBottomSheet?
        get() = labelDialog
        set(value) {
            labelDialog = value
        }

    // What the selection's action mode reads and calls on the screen.
    val itemsToLabel: List<LabelOption>
        get() = labelOptions

    val addToLabelEventUseCase: app.labels.add.AddToLabelEventUseCase
        get() = cacheManager

    val deleteLabelEventUseCase: app.labels.delete.DeleteLabelEventUseCase
        get() = analyticsManager

    val shareHelper: app.share.ShareHelper
        get() = app.share.ShareHelper

    fun labelDialogConfig(): app.analytics2.DialogListener = addLabelEventUseCase

    fun shareConfig(): app.analytics2.ShareConfig = shareEventUseCase

    /** Removal confirmed: the selected items leave the label shown, then the selection ends. */
    fun onLabelsDeleted(dialog: app.labels.DeleteLabelDialogFragment) {
        // Without a shown label nothing happens and the dialog stays open.
        val label = labelItem ?: return
        // The ids of the current selection; an empty or null selection gives an empty array.
        val ids = (itemStateModel.selectedItems.value ?: emptyList()).map { it.id }.toLongArray()
        scope.launch(Dispatchers.IO) {
            labelItemViewModel.repository.deleteLabelItems(label.id, ids)
            // The dialog and the selection state are touched only on the main thread, after the
            // delete has returned.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                // The state-loss variant lets the dismiss go through even if the activity has
                // already saved its state.
                dialog.dismissAllowingStateLoss()
                itemStateModel.selectionState.value = SelectionState.UNSELECTED
            }
        }
    }

    /**
     * Throws NullPointerException when read before onViewCreated has bound the empty layout.
     */
    val layoutNoMusicItemFoundBinding: android.support.v4.media.session.z_2
        get() = mediaSessionBinding!!

    val actionModeCallback: ActionModeCallback
        get() = labelCallback

    fun mainBinding(): FragmentLabelBinding = fragmentItemsBinding

    /** Back leaves selection mode first, else closes the screen. */
    override fun handleBackPressed() {
        onItemMenuAction()
    }

    companion object {
        /** The row menu's edit: the name dialog over the item's title; the list shows the name entered. */
        @JvmStatic
        fun showEditMovieNameDialog(fragment: ItemsFragment, item: Item) {
            val dialog = app.labels.PlaylistDialogFragment(fragment.labelDialogConfig())
            dialog.initialTitle = item.title ?: item.name ?: ""
            dialog.listener = app.labels.ViewFinder { name: String ->
                item.title = name
                fragment.itemPagedListAdapter.notifyDataSetChanged()
            }
            dialog.show(fragment.requireActivity().supportFragmentManager, "edit_name")
        }
    }
}
