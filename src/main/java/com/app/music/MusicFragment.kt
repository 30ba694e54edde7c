/*
 * Shows audio items in a RecyclerView, filtered by a Type such as songs, albums, artists, genres
 * or playlists, and keeps a bottom navigation bar, empty-state layout, permission layout, toolbar,
 * banner and cast bar in step with that filter. onCreateView looks up and binds every required
 * child view, and onViewCreated wires the toolbar, ads, cast container and the paged adapter.
 * onPermissionStateChanged with status 1 then creates the activity-scoped view models, restores
 * the last filter from preferences, calls applyFilter and registers the LiveData observers.
 * applyFilter clears the list, starts a load through either a ListPager LiveData or the view
 * model, and swaps margins, decorations and layout manager; showList later shows either the empty
 * layout or the submitted list. These steps must run in that order, because each one reads
 * lateinit fields that an earlier one sets.
 */
package com.app.music

import app.ads.ImageLoaderHolder as AdapterFactory
import android.os.Bundle
import android.support.v4.media.session.z_2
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media3.ItemActionFragment
import app.actionmode.ItemActionHandler as ItemClickCallback
import callbacks.PagingCallback
import app.actionmode.GallerySpanSizeLookup as SpanSizeCallback
import banner.BannerLayoutBinding as CardLayoutBinding
import cast.CastControllerBinding as CastContainerBinding
import images.PermissionClickListener as FragmentClickListener
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.getcontent.GetContentActivity
import com.app.home.HomeActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.FragmentMusicBinding
import decorations.ListDecorationProvider
import app.ui.items.ViewHolderFactory
import app.viewmodel.GalleryViewModel
import holder.HolderFlags
import holder.ItemActionListener
import app.gallery.adapter.ItemViewHolder
import app.itemlist.ItemPagedListAdapter
import javax.inject.Inject
import castui.MenuUtils as MenuStyler
import navigation.NavigationItemListener
import observers.MusicObserver
import livedata.PagedLiveDataBuilder as ListPager
import app.data.ItemLabel as PageList
import providers.DecorationProvider
import app.media.MediaQueries as QueryFactory
import toolbarmodel.ToolbarViewModel as SharedStateViewModel
import app.itemslist.listeners.ItemStateModel
import app.media2.MediaTaskHolder as PreferenceStore
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import layoutmanager.DecorationType as SpacingMode
import app.gallery.adapter.ViewHolderProvider
import app.viewbinding.ViewBindingUtils as ViewFinder

/**
 * Acts as ViewHolderProvider and ItemActionListener for its own ItemPagedListAdapter, which
 * receives this fragment in onViewCreated, so holder creation and binding both come back here.
 */
class MusicFragment : ItemActionFragment(), ViewHolderProvider, ItemActionListener {

    /**
     * createViewHolder uses this to build every holder, passing the single shared
     * itemClickListener.
     */
    @Inject
    lateinit var viewHolderFactory: ViewHolderFactory


    /**
     * Supplies the query object for a given Type in applyFilter, on both loading paths.
     */
    @Inject
    lateinit var queryFactory: QueryFactory


    /**
     * Exposed to other code as musicUtils.
     */
    @Inject
    lateinit var preferenceStore: PreferenceStore


    /**
     * Used with requireActivity(), so the view models it builds are the activity-scoped instances
     * that other fragments of the same activity also receive.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Builds the grid layout managers that applyFilter installs for every filter, including the
     * one-column song list.
     */
    @Inject
    lateinit var layoutManagerFactory: LayoutManagerFactory

    /**
     * Nullable, but interstitialAdManager force-unwraps it, so it must be assigned before that
     * getter is read.
     */
    @JvmField var adapterFactory: AdapterFactory? = null

    /**
     * Assigned only in the status 1 branch of onPermissionStateChanged; onItemAction reads it, so
     * binding before that point throws UninitializedPropertyAccessException.
     */
    lateinit var itemStateModel: ItemStateModel
    /**
     * Also assigned only in the status 1 branch; applyFilter reads its repository and loadItems,
     * so applyFilter must not run before permission is granted.
     */
    lateinit var galleryViewModel: GalleryViewModel
    /**
     * Created in onViewCreated; applyFilter and showList submit lists to it.
     */
    lateinit var itemPagedListAdapter: ItemPagedListAdapter
    /**
     * Set from the restored preference alongside filterType.
     */
    lateinit var selectedFilterType: Type
    /**
     * Holds only the most recently created holder, since every createViewHolder call overwrites
     * it.
     */
    private var currentViewHolder: ItemViewHolder? = null

    /**
     * Stays at songs until the status 1 branch restores the saved filter; updateEmptyText,
     * showList and the adapter constructor read this field.
     */
    var filterType: Type = Type.GALLERY_AUDIO_SONG
    /**
     * One handler instance shared by every view holder built in createViewHolder.
     */
    private val itemClickListener = ItemClickCallback(this, 4)
    /**
     * When true, the next onResume skips the storage permission check; onResume then resets it, so
     * only one resume is skipped.
     */
    var skipNextResume = false
    var actionMode: ActionMode? = null
    /**
     * Updated only when a non-empty list is shown, so an empty result leaves the previous list
     * here.
     */
    var currentList: PageList? = null

    private lateinit var fragmentMusicBinding: FragmentMusicBinding

    private lateinit var layoutNoMusicItemFoundBinding: z_2

    private lateinit var layoutReadStoragePermissionRequiredBinding: com.facebook.z_2

    lateinit var cardViewBinding: CardLayoutBinding

    /**
     * Lazy, so the same instance is reused; removeItemDecoration in applyFilter can only detach
     * the exact instance that was added.
     */
    private val listItemDecoration: RecyclerView.ItemDecoration by lazy(ListDecorationProvider(this, 9))

    /**
     * Lazy for the same reason: genres add this exact instance and every later applyFilter removes
     * it.
     */
    private val gridItemDecoration: RecyclerView.ItemDecoration by lazy(DecorationProvider(7))

    private val pagingObserver = PagingCallback(this, 7)

    /**
     * Holds the artist or playlist LiveData, so the next applyFilter can detach its observers
     * before it starts another load.
     */
    private var pagedLiveData: LiveData<*>? = null

    /**
     * viewType is read as an ordinal of Type: for example, 0 maps to the first declared constant.
     * A value outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    override fun createViewHolder(viewType: Int): ItemViewHolder {
        val item = Type.values()[viewType]
        val holder = viewHolderFactory.create(requireContext(), itemClickListener, item)
        currentViewHolder = holder
        return holder
    }

    override fun setupViews() {
        // Pauses Glide's image requests for this fragment's request manager.
        Glide.with(this).pauseRequests()
    }

    override fun onItemAction(viewHolder: ItemViewHolder, item: Item, position: Int) {
        // Binds with the current selection from itemStateModel; the value is cast unchecked, and a
        // null value passes null to bind.
        viewHolder.bind(item, position, itemStateModel.selectedItems.value as List<Item>?)
    }


    /**
     * Status 1 takes the content path; 0, 2, 3 and 4 show the permission layout; any other status
     * changes nothing.
     */
    override fun onPermissionStateChanged(status: Int, permissionList: Array<String>) {
        when(status) {
            0 -> showPermissionState(status)

            1 -> {

                // Records the granted status under "permission_status" in the local settings.
                permissions.putInt(
                    "permission_status",
                    1
                )


                // Activity scope means this returns the same GalleryViewModel instance on later
                // calls, so loads started here survive the view being recreated.
                val viewModelProvider1 = ViewModelProvider(requireActivity(), viewModelFactory)
                galleryViewModel = viewModelProvider1.get(GalleryViewModel::class.java)


                val viewModelProvider = ViewModelProvider(requireActivity(), viewModelFactory)
                itemStateModel = viewModelProvider.get(ItemStateModel::class.java)


                // Reads the saved filter text; with no saved value, it falls back to the song
                // type's toString form.
                val typeString = permissions.sharedPreferences.getString(
                    "lastMusicFilter",
                    Type.GALLERY_AUDIO_SONG.toString()
                )
                // The permissions store's json turns the stored text back into a Type, and that
                // Type becomes both filterType and selectedFilterType.
                filterType = Type::class.java.cast(permissions.json.fromJson(Type::class.java, typeString))
                selectedFilterType = filterType

                // Selects the bottom navigation item that matches the restored filter; playlists
                // and any other Type fall to the last branch.
                val menuItemId: Int = when (filterType) {
                    Type.GALLERY_AUDIO_SONG -> 2131362211
                    Type.GALLERY_AUDIO_ALBUM -> 2131362203
                    Type.GALLERY_AUDIO_ARTIST -> 2131362204
                    Type.GALLERY_AUDIO_GENRE -> 2131362208
                    else -> 2131362210
                }
                (fragmentMusicBinding.bottomNavigation as BottomNavigationView).setSelectedItemId(menuItemId)


                // Runs only after both view models exist, since applyFilter reads galleryViewModel
                // on both paths.
                applyFilter(selectedFilterType)


                // These observers use the fragment as lifecycle owner rather than
                // viewLifecycleOwner, so they stay registered until the fragment is destroyed;
                // each MusicObserver gets its own index, and applyFilter's pager uses index 1.
                itemStateModel.selectionState.observe(this, MusicObserver(this, 0))





                itemStateModel.selectedItems.observe(this, MusicObserver(this, 2))




                galleryViewModel.galleryItems.observe(this, MusicObserver(this, 3))


                // The toolbar model is fetched from the activity scope like the others, and its
                // updates go to MusicObserver index 4.
                val sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SharedStateViewModel::class.java)
                (sharedViewModel as SharedStateViewModel).updates.observe(this, MusicObserver(this, 4))

                // Runs after filterType is restored, so the empty-state text matches the restored
                // filter.
                updateEmptyText()

                (((fragmentMusicBinding.permissionRequiredLayout as com.facebook.z_2).b) as ConstraintLayout).visibility = View.GONE
                ((fragmentMusicBinding.contentLayout) as ConstraintLayout).visibility = View.VISIBLE


            }

            // Statuses 2, 3 and 4 all hide the content; showPermissionState chooses the texts for
            // each.
            2 -> showPermissionState(status)

            3 -> showPermissionState(status)

            4 -> showPermissionState(status)

        }
    }


    /**
     * Sets only the empty-layout message for the current field value of filterType; a Type outside
     * the five listed leaves the text unchanged.
     */
    private fun updateEmptyText() {
        when (filterType) {
            Type.GALLERY_AUDIO_SONG -> (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017437))
            Type.GALLERY_AUDIO_ALBUM -> (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017428))
            Type.GALLERY_AUDIO_ARTIST -> (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017429))
            Type.GALLERY_AUDIO_GENRE -> (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017433))
            Type.GALLERY_AUDIO_PLAYLIST -> (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017435))
            else -> { }
        }
    }

    /**
     * Swaps the content for the permission layout. Status 1 and 3 set one message; 4 changes the
     * button label and the message; 0 and 2 keep the layout's existing text. The button click
     * listener is then set for every status.
     */
    private fun showPermissionState(state: Int) {
        (fragmentMusicBinding.contentLayout as ConstraintLayout).visibility = View.GONE
        (((fragmentMusicBinding.permissionRequiredLayout as com.facebook.z_2).b) as ConstraintLayout).visibility = View.VISIBLE

        when (state) {
            1, 3 -> (layoutReadStoragePermissionRequiredBinding.d as TextView).setText(resources.getText(2132017599))
            4 -> {
                (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setText(resources.getText(2132017684))
                (layoutReadStoragePermissionRequiredBinding.d as TextView).setText(resources.getText(2132017598))
            }
        }

        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton?)?.setOnClickListener(FragmentClickListener(this, 12))
    }

    /**
     * Called by the framework only after setupToolbar has turned on the options menu; MenuStyler
     * then styles the inflated menu for the activity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689482, menu)
        MenuStyler.style(requireActivity(), menu)
    }

    /**
     * Receives the loaded list from the observers; in both outcomes it hides the loader.
     */
    fun showList(list: PageList) {
        list.size
        HolderFlags.enabled
        (fragmentMusicBinding.loader as ProgressBar).visibility = View.GONE

        // An empty result shows the no-item layout and reports which kind of data was missing.
        if (list.isEmpty()) {
            (((fragmentMusicBinding.noItemFoundLayout as z_2).b) as ConstraintLayout).visibility = View.VISIBLE

            // Chooses the texts and the event name from the filter. For example, songs set two
            // texts and yield "NoTrackAvailable"; genres are handled in the else branch, and any
            // Type not named yields "NoDataAvailable" without changing the texts.
            val str = when (filterType) {
                Type.GALLERY_AUDIO_SONG -> {
                    (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017638))
                    (layoutNoMusicItemFoundBinding.c as TextView).setText(resources.getText(2132017637))
                    "NoTrackAvailable"
                }
                Type.GALLERY_AUDIO_ARTIST -> {
                    (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017612))
                    (layoutNoMusicItemFoundBinding.c as TextView).setText(resources.getText(2132017611))
                    "NoArtistAvailable"
                }
                Type.GALLERY_AUDIO_PLAYLIST -> {
                    (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017633))
                    (layoutNoMusicItemFoundBinding.c as TextView).setText(resources.getText(2132017632))
                    "NoPlaylistAvailable"
                }
                Type.GALLERY_AUDIO_ALBUM -> {
                    (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017609))
                    (layoutNoMusicItemFoundBinding.c as TextView).setText(resources.getText(2132017610))
                    "NoAlbumAvailable"
                }
                else -> {
                    if (filterType !== Type.GALLERY_AUDIO_GENRE) {
                        "NoDataAvailable"
                    } else {
                        (layoutNoMusicItemFoundBinding.d as TextView).setText(resources.getText(2132017622))
                        (layoutNoMusicItemFoundBinding.c as TextView).setText(resources.getText(2132017621))
                        "NoGenreAvailable"
                    }
                }
            }

            // Sends the screen name, the chosen event name and an empty Bundle.
            noDataAvailableEventUseCase.send("MusicFragment", str, Bundle())
        } else {
            (((fragmentMusicBinding.noItemFoundLayout as z_2).b) as ConstraintLayout).visibility = View.GONE
            // Only a non-empty list replaces currentList and reaches the adapter.
            currentList = list
            itemPagedListAdapter.submitList(list)
        }
    }

    /**
     * Hides the activity's own toolbar when hosted by HomeActivity, since this layout carries its
     * own toolbar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (getActivity() is HomeActivity) {
            (activity as HomeActivity).setToolbarVisible(false)
        }
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val viewInflate = inflater.inflate(2131558493, container, false)
        // missingId always holds the ID of the lookup in progress. If any lookup returns null, the
        // nesting falls through and the exception names that view: for example, if the ad
        // container is found but the next lookup fails, the message names 2131361964's resource.
        val fragmentAdContainer = ViewFinder.findChildViewById(viewInflate, 2131361917) as AdView?
        var missingId = 2131361917
        if (fragmentAdContainer != null) {
            missingId = 2131361964
            val fragmentCastBottomSheet = ViewFinder.findChildViewById(viewInflate, 2131361964)
            if (fragmentCastBottomSheet != null) {
                val isNestedTakenAction = CardLayoutBinding.bind(fragmentCastBottomSheet)
                missingId = 2131361979
                val fragmentMusicBottomNavigation = ViewFinder.findChildViewById(viewInflate, 2131361979) as BottomNavigationView?
                if (fragmentMusicBottomNavigation != null) {
                    missingId = 2131362034
                    val fragmentMusicCastContainer = ViewFinder.findChildViewById(viewInflate, 2131362034)
                    if (fragmentMusicCastContainer != null) {
                        val castContainerBinding = CastContainerBinding.bind(fragmentMusicCastContainer)
                        missingId = 2131362353
                        val fragmentMusicLoader = ViewFinder.findChildViewById(viewInflate, 2131362353) as ProgressBar?
                        if (fragmentMusicLoader != null) {
                            // The root itself is cast to ConstraintLayout; a different root type
                            // throws ClassCastException here.
                            val constraintLayout = viewInflate as ConstraintLayout
                            missingId = 2131362505
                            val fragmentMusicNoAudioPermissionLayout = ViewFinder.findChildViewById(viewInflate, 2131362505) as ConstraintLayout?
                            if (fragmentMusicNoAudioPermissionLayout != null) {
                                missingId = 2131362541
                                val fragmentMusicNoItemFoundLayout = ViewFinder.findChildViewById(viewInflate, 2131362541)
                                if (fragmentMusicNoItemFoundLayout != null) {
                                    // The no-item layout is wrapped in its own binding before the
                                    // outer binding is built.
                                    val constraintLayout2 = z_2.b(fragmentMusicNoItemFoundLayout)
                                    missingId = 2131362649
                                    val fragmentMusicRv = ViewFinder.findChildViewById(viewInflate, 2131362649) as RecyclerView?
                                    if (fragmentMusicRv != null) {
                                        missingId = 2131362763
                                        val fragmentMusicUserPermissionRequiredLayout = ViewFinder.findChildViewById(viewInflate, 2131362763)
                                        if (fragmentMusicUserPermissionRequiredLayout != null) {
                                            // The permission layout is wrapped the same way,
                                            // through its own binding type.
                                            val constraintLayout3 = com.facebook.z_2.k(fragmentMusicUserPermissionRequiredLayout)
                                            missingId = 2131362846
                                            val toolbar = ViewFinder.findChildViewById(viewInflate, 2131362846) as Toolbar?
                                            if (toolbar != null) {
                                                // Reached only when all required views were found;
                                                // the binding is stored for every later method.
                                                fragmentMusicBinding = FragmentMusicBinding(constraintLayout, fragmentAdContainer, isNestedTakenAction, fragmentMusicBottomNavigation, castContainerBinding, fragmentMusicLoader, fragmentMusicNoAudioPermissionLayout, constraintLayout2, fragmentMusicRv, constraintLayout3, toolbar)
                                                return fragmentMusicBinding.root as ConstraintLayout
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
        // Turns the failing ID into its resource name for the exception message.
        val name = viewInflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }


    /**
     * The parameter shadows the field of the same name: the load, margins and layout use the
     * argument, while updateEmptyText and showList read the field, so callers need to set the
     * field first for the texts to match.
     */
    fun applyFilter(filterType: Type) {
        // Clears the adapter so items from the previous filter are not shown while the new load
        // runs.
        itemPagedListAdapter.submitList(null)
        HolderFlags.enabled
        updateEmptyText()
        (layoutNoMusicItemFoundBinding.c as TextView).setText("")
        (((fragmentMusicBinding.noItemFoundLayout as z_2).b) as ConstraintLayout).visibility = View.VISIBLE

        // Artists and playlists are paged through ListPager and observed with viewLifecycleOwner,
        // so the observer ends with the view or at the next filter. The other types load through
        // the view model.
        pagedLiveData?.removeObservers(viewLifecycleOwner)
        // Dropped before the branch, so only artist and playlist loads leave a pager here.
        pagedLiveData = null
        // Artists and playlists page the repository's items through a ListPager LiveData built
        // with 100; the other types go through galleryViewModel.loadItems.
        if (filterType == Type.GALLERY_AUDIO_ARTIST || filterType == Type.GALLERY_AUDIO_PLAYLIST) {
            val pagingSourceFactory = queryFactory.getQuery(filterType)
            val pagingList = galleryViewModel.repository.getItems(pagingSourceFactory)
            val liveData = ListPager(19).build(100, pagingList)
            pagedLiveData = liveData
            liveData.observe(viewLifecycleOwner, MusicObserver(this, 1))
        } else {
            val query = queryFactory.getQuery(filterType)
            // The inline-ads flag is read from preferences on each call and defaults to false; it
            // is only set on the view-model path.
            query.inlineAdsEnabled = permissions.sharedPreferences.getBoolean("isInlineAdsEnabled", false)
            galleryViewModel.loadItems(query)
        }

        // Adjust RecyclerView margins based on filter type
        val layoutParams = (fragmentMusicBinding.recyclerView as RecyclerView).layoutParams as ViewGroup.MarginLayoutParams
        // Songs use one margin dimension on both sides, and every other type uses another.
        when (filterType) {
            Type.GALLERY_AUDIO_SONG -> {
                layoutParams.leftMargin = resources.getDimension(2131165453).toInt()
                layoutParams.rightMargin = resources.getDimension(2131165453).toInt()
            }
            else -> {
                layoutParams.leftMargin = resources.getDimension(2131166163).toInt()
                layoutParams.rightMargin = resources.getDimension(2131166163).toInt()
            }
        }
        (fragmentMusicBinding.recyclerView as RecyclerView).layoutParams = layoutParams

        (fragmentMusicBinding.recyclerView as RecyclerView).removeItemDecoration(listItemDecoration)
        (fragmentMusicBinding.recyclerView as RecyclerView).removeItemDecoration(gridItemDecoration)

        // Both decorations are removed first, so repeated filter switches do not stack them.
        // Albums, artists, playlists and genres get a grid whose span sizes come from
        // SpanSizeCallback for that filter; songs get one column with the list decoration.
        if (filterType == Type.GALLERY_AUDIO_ALBUM || filterType == Type.GALLERY_AUDIO_GENRE ||
            filterType == Type.GALLERY_AUDIO_ARTIST || filterType == Type.GALLERY_AUDIO_PLAYLIST) {

            if (filterType == Type.GALLERY_AUDIO_GENRE) {
                (fragmentMusicBinding.recyclerView as RecyclerView).addItemDecoration(gridItemDecoration)
            }

            // Genres get one column more than the other grid types: for example, if the integer
            // resource is 2, genres use 3 columns and albums, artists and playlists use 2.
            val spanCount = if (filterType == Type.GALLERY_AUDIO_GENRE) {
                resources.getInteger(2131427403) + 1
            } else {
                resources.getInteger(2131427403)
            }

            (fragmentMusicBinding.recyclerView as RecyclerView).setLayoutManager(
                layoutManagerFactory.create(LayoutType.GRID, SpacingMode.NONE, spanCount)
            )
            (((fragmentMusicBinding.recyclerView as RecyclerView).layoutManager as GridLayoutManager?)!!).spanSizeLookup = SpanSizeCallback(this, filterType, 2)
        } else {
            (fragmentMusicBinding.recyclerView as RecyclerView).setLayoutManager(
                layoutManagerFactory.create(LayoutType.GRID, SpacingMode.NONE, 1)
            )
            (fragmentMusicBinding.recyclerView as RecyclerView).addItemDecoration(listItemDecoration)
        }
    }


    /**
     * Re-attaches the cast controller on every resume and checks storage permission unless
     * skipNextResume was set.
     */
    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.initCastController(fragmentMusicBinding.castContainer.root)
        if (!skipNextResume)
            checkStoragePermissions()
        skipNextResume = false

        if (activity is HomeActivity) {
            // When connected, the cast bar shows if the queue holds items or the player state is 4
            // or 5, and then the current item is pushed to the activity. For example, with 0
            // queued items and state 4, the bar is shown; with 0 items and any other state, it is
            // hidden.
            if (navigationState.isConnected()) {

                if (navigationState.queueItemCount() <= 0 &&
                    navigationState.playerState() != 4 && navigationState.playerState() != 5) {
                    (activity as HomeActivity).setCastBarVisible(false)
                    return
                }

                (activity as HomeActivity).setCastBarVisible(true)
                val currentItemId = navigationState.currentItemId()
                (activity as HomeActivity).updateCastItem(currentItemId)
            } else {
                (activity as HomeActivity).setCastBarVisible(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebinds the nested layouts from the root views kept in the main binding, so their text
        // and button fields can be set later.
        this.layoutNoMusicItemFoundBinding = z_2.b(((fragmentMusicBinding.noItemFoundLayout as z_2).b) as ConstraintLayout)
        this.layoutReadStoragePermissionRequiredBinding = com.facebook.z_2.k(((fragmentMusicBinding.permissionRequiredLayout as com.facebook.z_2).b) as ConstraintLayout)
        this.cardViewBinding = CardLayoutBinding.bind((fragmentMusicBinding.castCard as CardLayoutBinding).card as MaterialCardView)

        // In the content-picking activity the toolbar is hidden; otherwise it becomes the support
        // action bar with an up indicator and an empty title, and the options menu is turned on.
        if (activity is GetContentActivity) {
            (fragmentMusicBinding.toolbar as Toolbar).visibility = View.GONE
        } else {
            (activity as HomeActivity).setSupportActionBar(fragmentMusicBinding.toolbar as Toolbar)

            var actionBar = (activity as HomeActivity).supportActionBar
            if (actionBar != null)
                actionBar!!.setDisplayHomeAsUpEnabled(true)

            actionBar = (activity as HomeActivity).supportActionBar
            if (actionBar != null)
                actionBar!!.setHomeAsUpIndicator(2131231075)

            actionBar = (activity as HomeActivity).supportActionBar
            if (actionBar != null)
                actionBar!!.setTitle("")

            setupToolbar()
        }

        // The banner and cast controller are set up only under HomeActivity; under any other host
        // the ad view is hidden.
        when (activity is HomeActivity) {
            true -> {
                val adView = fragmentMusicBinding.adView as AdView?
                if (adView != null)
                    (activity as HomeActivity).showBannerAd(adView)
                (activity as HomeActivity).initCastController(((fragmentMusicBinding.castContainer) as CastContainerBinding).root as ConstraintLayout)
            }
            false -> (fragmentMusicBinding.adView as AdView).visibility = View.GONE
        }

        (fragmentMusicBinding.recyclerView as RecyclerView).setLayoutManager(
            GridLayoutManager(activity, 1)
        )


        // Built with the field's current filterType, which is still the default here, since the
        // saved filter is restored later; bottom navigation selections go to
        // NavigationItemListener index 21.
        itemPagedListAdapter = ItemPagedListAdapter(filterType, this)
        (fragmentMusicBinding.recyclerView as RecyclerView).setAdapter(itemPagedListAdapter)


        (fragmentMusicBinding.bottomNavigation as BottomNavigationView).setOnNavigationItemSelectedListener(NavigationItemListener(this, 21))
    }

    // The names the action handler, menu handler and observers use.
    val navigationState: app.cast.queue.CastQueuePlayer
        get() = player

    /** The local settings under the name this screen reads them by. */
    val permissions: app.cache.LocalCacheManager
        get() = localCacheManager

    /**
     * Another name for the injected preferenceStore.
     */
    val musicUtils: PreferenceStore
        get() = preferenceStore

    /**
     * Throws NullPointerException if adapterFactory was never assigned.
     */
    val interstitialAdManager: AdapterFactory
        get() = adapterFactory!!

    /**
     * Java sees this function as shareEventUseCaseValue, while Kotlin callers use
     * getShareEventUseCase().
     */
    @JvmName("shareEventUseCaseValue")
    fun getShareEventUseCase(): app.analytics2.ShareConfig = shareEventUseCase

    /**
     * The JvmName keeps this function from clashing with the JVM getter generated for the
     * queryFactory property, which has the same name.
     */
    @JvmName("queryFactoryValue")
    fun getQueryFactory(): QueryFactory = queryFactory

    /**
     * Returns the same player object as navigationState.
     */
    fun getCastController(): app.cast.queue.CastQueuePlayer = player

    /** The options menu of the screen's own toolbar. */
    fun setupToolbar() {
        // Without this, the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }
}
