/*
 * Shows one item from a list in a pager, with a horizontal list of the same items, the labels of
 * the selected item, and a favorite toggle in the toolbar. onCreateView reads the screen type,
 * query, position and item list from the activity intent and builds the Host binding;
 * onViewCreated then binds the toolbar, adapters, view models and pager listener, so it depends on
 * that binding. When onPermissionStateChanged receives state 1, it fills both adapters from the
 * source the type selects, selects the item at position and observes labels. Every selection goes
 * through selectItemAt, which looks up the favorite state against a favorites label cached in the
 * companion object and shared by all instances.
 */
package com.app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.media3.ItemActionFragment
import app.detailcontrols.DetailControlsBinding
import app.di.FragmentCallbacks
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.facebook.z_2
import app.compat.ActionModeHelper
import databinding.Host
import app.detail.ui.DetailPagerAdapter
import app.detail.ui.LabelAdapter
import app.viewmodel.GalleryViewModel
import app.detailclick.DetailItemClickListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.LabelItemViewModel
import label.LabelViewModel
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.model.LabelWrapper
import labeldata.createLabelItem
import app.labels.LabelBottomSheet
import labeldialog.LabelSelectionCallback
import app.labels.PlaylistDialogFragment
import app.labels.ViewFinder
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import app.media.MediaQuery
import mediastate.MediaViewModel
import castui.MenuUtils
import app.queuedetail.ui.QueueItemAdapter
import app.viewbinding.ViewBindingUtils

/**
 * A fragment showing the details of an item (image, video, audio)
 */
public class DetailPageFragment : ItemActionFragment(), FragmentCallbacks,
    LabelSelectionCallback {

    /**
     * Used in onViewCreated to get all four view models, so it must be injected before then.
     */
    @Inject
    public lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    public lateinit var layoutManagerFactory: LayoutManagerFactory

    /**
     * Obtained with the activity as owner in onViewCreated, so it is shared with other fragments
     * of the same activity.
     */
    private lateinit var galleryViewModel: GalleryViewModel
    lateinit var labelViewModel: LabelViewModel
    lateinit var labelItemViewModel: LabelItemViewModel

    private lateinit var selectedItemLabelsListAdapter: LabelAdapter
    /**
     * Set from the intent's "itemList" in onCreateView; the SHARE branch of
     * onPermissionStateChanged replaces it with a fresh list built by getSharedItems.
     */
    private lateinit var bottomImagesItemsListFromShareOrLabel: ArrayList<Item>
    /**
     * Read from the intent; it decides where onPermissionStateChanged takes the pager items from.
     */
    private lateinit var type: Type
    /**
     * The item whose labels and favorite icon are shown; every page change replaces it through
     * selectItemAt.
     */
    lateinit var selectedItem: Item
    /**
     * The entry linking selectedItem to the favorites label, or null; the favorite toggle deletes
     * this entry when unfavoriting.
     */
    var favoriteState: LabelItemEntity? = null

    /**
     * Null until onViewCreated creates it, so the safe-call assignments before then do nothing.
     */
    var mainImagesAdapter: QueueItemAdapter? = null

    private var pendingDialog: LabelBottomSheet? = null

    /* Screen data */
    private var query: MediaQuery? = null
    /**
     * Index into imagesAdapter.items; Bundle.getInt gives 0 when the intent has no "position".
     */
    private var position: Int = 0
    private var emptyItems: List<Item> = emptyList()
    private var bottomItems: List<Item> = emptyItems
    /**
     * Runs the database writes; being a standalone scope, it is not cancelled with the view
     * lifecycle as the favorite lookups are.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())


    private val bottomImagesAdapterLazy = lazy {
        DetailPagerAdapter(this)
    }
    /**
     * Alias for detailPageBinding, which onCreateView assigns; reading it earlier throws because
     * the property is lateinit.
     */
    private val binding: Host get() = detailPageBinding
    lateinit var detailPageBinding: Host
    private lateinit var layoutDetailPageBinding: DetailControlsBinding


    /**
     * Its items list is the source for every index lookup in selectItemAt and the page listener.
     */
    private val imagesAdapter: DetailPagerAdapter get() = bottomImagesAdapterLazy.value

    private lateinit var layoutReadStoragePermissionRequiredBinding: z_2

    /**
     * Suspending loader for the favorites label and the favorite state of [item]
     */
    private suspend fun loadFavoriteState(item: Item) {
        // The favorites label is fetched once on the IO dispatcher and kept in the companion cache
        // until onDestroy clears it.
        if (cachedPageInfo == null) {
            cachedPageInfo = withContext(Dispatchers.IO) {
                labelViewModel.getFavoritesLabel()
            }
        }
        // With no favorites label, favoriteState keeps its previous value and the menu is not
        // redrawn.
        val favoritesLabel = cachedPageInfo ?: return

        // A null result means the item has no entry in the favorites label.
        val state = withContext(Dispatchers.IO) {
            labelItemViewModel.findLabelItem(favoritesLabel, item)
        }
        // A lookup for an item that is no longer selected is dropped.
        if (item != selectedItem) return
        favoriteState = state

        // onCreateOptionsMenu reads this flag to pick the filled or outlined icon.
        when (favoriteState != null) {
            true -> selectedItem.favorite = true
            false -> selectedItem.favorite = false
        }

        // Forces onCreateOptionsMenu to run again so the icon matches the new flag.
        activity?.invalidateOptionsMenu()
    }

    override fun setupViews() {
        // nothing to do on this screen
    }

    /**
     * Handle permission updates
     */
    override fun onPermissionStateChanged(state: Int, permissions: Array<String>) {
        // Only state 1 shows the content; 0, 2, 3 and 4 show the permission panel, and any other
        // value does nothing.
        when (state) {
            0 -> showPermissionState(0)
            1 -> {
                binding.layoutPermission.b.visibility = View.GONE
                binding.layoutDetailPage.root.visibility = View.VISIBLE

                // handle each type
                when (type) {
                    // Media-store types load their list through the repository; query!! throws if
                    // the intent had no "query".
                    Type.GALLERY_VIDEO,
                    Type.GALLERY_IMAGE,
                    Type.GALLERY_AUDIO_SONG,
                    Type.GALLERY_AUDIO_ALBUM_SONGS,
                    Type.GALLERY_AUDIO_ARTIST_SONGS,
                    Type.GALLERY_AUDIO_PLAYLIST_SONGS,
                    Type.GALLERY_AUDIO_GENRE_SONGS,
                    Type.GALLERY_VIDEO_BUCKET,
                    Type.GALLERY_IMAGE_BUCKETS -> {
                        val list = galleryViewModel.mediaRepository.getItems(query!!)

                        // setup the viewpager
                        imagesAdapter.items = list
                        mainImagesAdapter?.items = list

                        // The horizontal list gets mainImagesAdapter, while the pager keeps
                        // imagesAdapter from onViewCreated.
                        layoutDetailPageBinding.itemsList.adapter =
                            mainImagesAdapter
                    }
                    // The item at the intent position is selected here, whereas onCreateView
                    // picked index 0 for this type; a position past the list end throws.
                    Type.LABEL -> {
                        // setup the viewpager
                        selectedItem = bottomImagesItemsListFromShareOrLabel[position]
                        imagesAdapter.items = bottomImagesItemsListFromShareOrLabel
                        mainImagesAdapter?.items = bottomImagesItemsListFromShareOrLabel

                        layoutDetailPageBinding.itemsList.adapter =
                            mainImagesAdapter
                    }
                    // Shared items are resolved through getSharedItems; if none remain, the method
                    // returns before any selection or label observers are set up.
                    Type.SHARE -> {
                        bottomImagesItemsListFromShareOrLabel =
                            ArrayList()

                        val list =
                            requireActivity().intent.extras
                                ?.getParcelableArrayList<Item>("itemList")

                        bottomImagesItemsListFromShareOrLabel.addAll(
                            galleryViewModel.mediaRepository.getSharedItems(list!!)
                        )

                        if (bottomImagesItemsListFromShareOrLabel.isEmpty()) {
                            return
                        }

                        // This selection is provisional: the range check below replaces it with
                        // the item at position when position is inside the list.
                        selectedItem = bottomImagesItemsListFromShareOrLabel[0]

                        // setup the viewpager
                        imagesAdapter.items = bottomImagesItemsListFromShareOrLabel
                        mainImagesAdapter?.items = bottomImagesItemsListFromShareOrLabel

                        layoutDetailPageBinding.itemsList.adapter =
                            mainImagesAdapter
                    }
                    // Both adapters take the intent list directly; each !! throws if "itemList" is
                    // missing.
                    Type.FACEBOOK_VIDEO,
                    Type.FACEBOOK_IMAGE -> {
                        val list =
                            requireActivity().intent.extras
                                ?.getParcelableArrayList<Item>("itemList")

                        imagesAdapter.items = list!!
                        mainImagesAdapter?.items =
                            requireActivity().intent.extras
                                ?.getParcelableArrayList<Item>("itemList")!!

                        layoutDetailPageBinding.itemsList.adapter =
                            mainImagesAdapter
                    }
                    else -> {}
                }

                // With a position past the end, for example 5 with three items, the scroll and
                // selection are skipped and selectedItem stays as already set.
                if (position < imagesAdapter.items.size) {
                    layoutDetailPageBinding.itemsList.scrollToPosition(position)

                    val s = imagesAdapter.items[position]
                    selectItemAt(position, s)
                }

                // This branch can run on every resume, so old observers are removed first;
                // otherwise each pass would add another pair and multiply loadLabels calls. Any
                // label-item change reloads labels, and each label emission rebuilds the label
                // chips.
                labelItemViewModel.labelItems.removeObservers(this)
                labelViewModel.labels.removeObservers(this)
                labelItemViewModel.labelItems.observe(this) { labelViewModel.loadLabels() }
                labelViewModel.labels.observe(this) { labels ->
                    selectedItemLabelsListAdapter.items =
                        matchFavoriteStates(labels, labelItemViewModel.labelItems.value)
                }
                // The first load fills the labels list through the observer above.
                labelViewModel.loadLabels()
            }
            2 -> showPermissionState(2)
            3 -> showPermissionState(3)
            4 -> showPermissionState(4)
        }
    }

    override fun onCancel() {}

    /**
     * Match the favorited labels to show the UI changes
     *
     * @param labels
     * @param labelItems
     */
    fun matchFavoriteStates(
        labels: List<Label>,
        labelItems: List<LabelItemEntity>?,
    ): ArrayList<LabelWrapper> {
        // Produces one wrapper per label, in label order, with both flags true only when an entry
        // has this label's id and selectedItem's id. Example: labels A (id 1) and B (id 2),
        // entries [{labelId 2, itemId 7}], selected id 7 gives A false/false and B true/true. A
        // null labelItems gives all false.
        val list = ArrayList<LabelWrapper>()

        labels.forEach {
            var state: LabelItemEntity? = null

            labelItems?.forEach { labelItem ->
                /* match the correct label - match selected label */
                if (labelItem.labelId == it.id) {

                    /* match a labelItem to an item_image */
                    if (selectedItem.id == labelItem.itemId) {
                        state = labelItem
                        // This returns only from the inner lambda, so the remaining entries are
                        // still scanned; state is only ever set to a match, so the result is
                        // unchanged.
                        return@forEach
                    }
                }
            }

            list.add(
                if (state == null)
                    LabelWrapper(false, false, it)
                else
                    LabelWrapper(true, true, it)
            )
        }

        return list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.detail_page_menu, menu)

        val favMenuItem = menu.findItem(R.id.favorites)

        // selectedItem must already be set, which onCreateView does whenever the intent has
        // extras.
        if (selectedItem.favorite) {
            favMenuItem.icon =
                ActionModeHelper.getDrawable(requireContext(), R.drawable.ic_fav_filled)
        } else {
            favMenuItem.icon =
                ActionModeHelper.getDrawable(requireContext(), R.drawable.ic_fav_border)
        }

        MenuUtils.setupMenu(requireContext(), menu)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // With no extras nothing is assigned, and the first read of type or selectedItem throws.
        val intent = requireActivity().intent
        intent.extras?.apply {
            // screen properties
            type = getParcelable<Type>("type")!!

            query = getParcelable<MediaQuery>("query")
            position = getInt("position")
            // init the bottomItems (the ones that you see as a list at the bottom)
            bottomImagesItemsListFromShareOrLabel = getParcelableArrayList<Item>("itemList")!!
            val list = arrayOf(Type.FACEBOOK_VIDEO, Type.FACEBOOK_IMAGE)

            // Facebook types select the item at position; other types start at index 0 until
            // onPermissionStateChanged selects by position.
            selectedItem = if (type in list)
                bottomImagesItemsListFromShareOrLabel[position]
            else
                bottomImagesItemsListFromShareOrLabel[0]
        }

        val view = layoutInflater.inflate(R.layout.fragment_detail_page, container, false)

        // The three child views are looked up in order, and missingId names the first one not
        // found.
        var missingId = R.id.commonListContextMenuView
        val binding1 = ViewBindingUtils.findChildViewById(view, R.id.commonListContextMenuView)
        if (binding1 != null) {
            val layoutBinding = DetailControlsBinding.bind(binding1)
            val binding2 = ViewBindingUtils.findChildViewById(view, R.id.contextMenuView)
            if (binding2 != null) {
                val permissionBinding = z_2.k(binding2)
                val binding3 =
                    ViewBindingUtils.findChildViewById(view, R.id.detailViewPager) as DetailViewPager?
                if (binding3 != null) {
                    // The Host binding is built only when all three children exist; the root view
                    // must be a ConstraintLayout.
                    detailPageBinding = Host(
                        view as ConstraintLayout,
                        layoutBinding,
                        permissionBinding,
                        binding3
                    )

                    return binding.root
                }
                missingId = R.id.detailViewPager
            } else {
                missingId = R.id.contextMenuView
            }
        }

        // The exception names the resource entry of the missing child view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun selectItemAt(position: Int, item: Item) {
        selectedItem = item
        this.position = position
        binding.viewPager.currentItem = position

        // The index is captured at launch, and the lookup reads imagesAdapter.items rather than
        // the item argument. It runs in the view lifecycle scope, so it is cancelled when the view
        // is destroyed.
        val currentPosition = this.position
        viewLifecycleOwner.lifecycleScope.launch {
            loadFavoriteState(imagesAdapter.items[currentPosition])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is shared by all instances, so clearing it makes the next lookup from any
        // instance fetch the favorites label again.
        cachedPageInfo = null
    }

    fun showPermissionState(state: Int) {
        // INVISIBLE hides the content but keeps its space in the layout.
        binding.layoutDetailPage.root.visibility = View.INVISIBLE
        binding.layoutPermission.b.visibility = View.VISIBLE

        // State 4 switches to the give_access and initial-description strings; states 0 and 2 keep
        // whatever text was already shown.
        if (state == 1 || state == 3) {
            layoutReadStoragePermissionRequiredBinding.apply {
                d.text = resources.getText(R.string.permission_required_desc)
            }
        } else if (state == 4) {
            layoutReadStoragePermissionRequiredBinding.apply {
                (c as Button).text = resources.getText(R.string.give_access)
                d.text =
                    resources.getText(R.string.permission_required_initial_desc)
            }
        }

        layoutReadStoragePermissionRequiredBinding.apply {
            // The listener is set again on every call and replaces the previous one.
            c.setOnClickListener {
                checkStoragePermissions()
            }
        }
    }

    override fun onAddToLabel(list: ArrayList<LabelItemEntity>, create: Boolean) {
        // An empty selection saves nothing and logs no event.
        if (list.isEmpty()) {
            return
        }

        scope.launch(Dispatchers.IO) {
            labelItemViewModel.saveLabelItems(list)
        }

        // Type codes 1, 0 and 2 are logged as video, image and audio; other codes log nothing.
        when (selectedItem.type) {
            1 -> eventTracker().logEvent("video_add_to_label")
            0 -> eventTracker().logEvent("image_add_to_label")
            2 -> eventTracker().logEvent("audio_add_to_label")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.favorites) {
            // The flag is cleared at once, so the icon changes even before the delete finishes.
            if (selectedItem.favorite) {
                selectedItem.favorite = false

                // Removal depends on favoriteState having been set for this item, as
                // loadFavoriteState and the add branch do whenever they mark the item favorite;
                // without it only the flag is cleared.
                val state = favoriteState
                if (state != null) {
                    scope.launch(Dispatchers.IO) {
                        labelItemViewModel.deleteLabelItem(state)
                    }
                }

                eventTracker().logEvent("fav_item_removed")
            } else {
                // Adding needs the cached favorites label; while it is null, only the menu redraw
                // below happens.
                cachedPageInfo?.run {
                    // The new entry is kept in favoriteState so that a later toggle can delete it.
                    favoriteState = createLabelItem(
                        this,
                        selectedItem
                    ).apply {
                        favorite = true
                    }

                    selectedItem.favorite = true
                    val list = listOf(favoriteState!!)
                    scope.launch(Dispatchers.IO) {
                        // add the item
                        labelItemViewModel.saveLabelItems(list)
                    }

                    eventTracker().logEvent("fav_item_added")
                }
            }
            // redraw the bar
            activity?.invalidateOptionsMenu()
        }

        // Returning false lets the item selection continue through normal menu handling.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Loads the list, or shows the permission panel, as the other media screens do.
        checkStoragePermissions()
    }

    override fun onPause() {
        super.onPause()
        // Media playback is paused whenever the fragment leaves the foreground.
        pauseMedia()
    }

    override fun onCreate() {
        // Opens the create-label dialog under the tag "create_label" and makes it non-cancelable;
        // its listener reloads labels, which refreshes the label chips through the observer.
        PlaylistDialogFragment(labelDialogData()).apply {
            listener = ViewFinder { labelViewModel.loadLabels() }
            isCancelable = false
            show(
                this@DetailPageFragment.requireActivity().supportFragmentManager,
                "create_label"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind the new bindings from the detailpage binding
        layoutDetailPageBinding = DetailControlsBinding.bind(binding.layoutDetailPage.root)
        // The permission panel binding must exist before showPermissionState runs.
        layoutReadStoragePermissionRequiredBinding =
            z_2.k(binding.layoutPermission.b)

        // setup the actionbar
        (activity as AppCompatActivity).setSupportActionBar(
            layoutDetailPageBinding.toolbar
        )
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(
            R.drawable.back_icon_png
        )

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)

        layoutDetailPageBinding.backButton.setOnClickListener {
            // back is pressed
            requireActivity().onBackPressed()
        }

        // Created here, before onResume leads to onPermissionStateChanged filling it.
        mainImagesAdapter = QueueItemAdapter(requireContext(), this)

        selectedItemLabelsListAdapter = LabelAdapter(requireContext())

        // setup the bottom main image list
        layoutDetailPageBinding.itemsList.layoutManager =
            layoutManagerFactory.create(LayoutType.LINEAR, DecorationType.HORIZONTAL, 0)

        // setup the labels of the main item
        layoutDetailPageBinding.labelsList.apply {
            layoutManager =
                layoutManagerFactory.create(LayoutType.LINEAR, DecorationType.HORIZONTAL, 0)
            adapter = selectedItemLabelsListAdapter
        }

        galleryViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(GalleryViewModel::class.java)
        labelViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LabelViewModel::class.java)
        labelItemViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LabelItemViewModel::class.java)

        val mediaViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(MediaViewModel::class.java)
        // Any change to the media items redraws the pager pages.
        mediaViewModel.items.observe(viewLifecycleOwner) {
            imagesAdapter.notifyDataSetChanged()
        }

        // setup the main pager adapter
        binding.viewPager.adapter = imagesAdapter

        binding.viewPager.setOnItemClickListener(DetailItemClickListener(this))

        // Each swipe goes through selectItemAt, so the selection, position and favorite state
        // follow the visible page.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectItemAt(position, imagesAdapter.items[position])
            }
        })

        val helper = analyticsHelper()
        Bundle()
        // Logs a screen event with no parameters.
        helper.analytics.logEvent("DetailPageFragment", null)
    }

    public companion object {
        /**
         * Holds the favorites label for all instances in the process until any instance's
         * onDestroy clears it.
         */
        private var cachedPageInfo: Label? = null
    }
}
