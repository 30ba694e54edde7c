/*
 * Shows a three-page picker for videos, music and images under fixed tabs, with a contextual
 * action mode opened for selecting items. onCreateView reads the label from the activity's intent
 * extras and binds the tab layout, toolbar and pager. onViewCreated then fills the pager, links
 * and styles the tabs, and opens the action mode. Selection state lives in an activity-scoped
 * ItemStateModel that is created only when onPermissionStateChanged reports 1. Until that happens,
 * setupViews must not find an open action mode, because it reads that lateinit field.
 * deliverSelectedItems passes the selection on to SelectedItemsCoroutine.
 */
package com.app.getcontent

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.actionmode.ActionModeCallback
import app.viewbinding.ViewBindingUtils
import app.di.FragmentCallbacks
import app.getcontent.binding.GetContentFragmentChildBundle
import app.getcontent.tasks.SelectionObserver
import app.getcontent.tasks.TabSelectedListener
import app.home.selection.HomeViewPagerItem
import app.home.selection.MediaType
import app.itemslist.listeners.ItemStateModel
import app.label.model.Label
import app.label.repository.LabelItemRepository
import app.labels.LabelCallbacks
import app.media2.MediaTaskHolder
import app.media3.PermissionFragment
import app.pager.PageChangeListener
import app.splash.ScreenProvider
import app.tabs.TabTextFactory
import app.widget.StyledLabelView
import homeui.HomeViewPagerAdapter
import com.app.R
import com.app.core.model.SelectionState
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.home.HomeViewPager
import com.app.music.MusicFragment
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class GetContentFragment : PermissionFragment(), FragmentCallbacks, LabelCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The adapter is built by the ScreenProvider initializer on the first read of adapter.value,
     * which happens in onViewCreated.
     */
    private val adapter = lazy(ScreenProvider<HomeViewPagerAdapter>(this, 4))

    lateinit var helper: LabelItemRepository
    lateinit var mediaRepository: MediaTaskHolder
    lateinit var itemStateModel: ItemStateModel

    var actionMode: ActionMode? = null
    /**
     * One callback instance is reused for every startActionMode call.
     */
    private val actionModeCallback = ActionModeCallback(this, 3)

    lateinit var label: Label

    lateinit var binding: GetContentFragmentChildBundle

    /**
     * Work launched here runs on the main thread. Because this is a plain Job rather than a
     * supervisor, a failing child cancels the whole scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())


    override fun onCreate() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireActivity().intent.extras

        args?.let {
            // The !! makes a missing "label" extra throw. The name, id and key then overwrite the
            // parcel's values with separate extras.
            label = args.getParcelable<Label>("label")!!
            label.name = args.getString("labelName")
            label.id = args.getInt("labelId")
            label.key = args.getString("json")

            // Both sides are lowercased, so "FAVORITES" or "favorites" sets checked. A null name
            // compares unequal and leaves checked unchanged.
            if (label.name?.lowercase() == "Favorites".lowercase()) {
                label.checked = true
            }
        }

        val view = inflater.inflate(R.layout.fragment_get_content, container, false)
        // id always holds the last ID looked up, so the exception below names the first missing
        // view. For example, if tabs is found but the toolbar is not, it reports tabs_toolbar.
        var id = R.id.tabs
        val tabs = ViewBindingUtils.findChildViewById(view, id) as TabLayout?
        if (tabs != null) {
            id = R.id.tabs_toolbar
            val toolbar = ViewBindingUtils.findChildViewById(view, id) as Toolbar?
            if (toolbar != null) {
                id = R.id.fragment_container
                val pager = ViewBindingUtils.findChildViewById(view, id) as HomeViewPager?
                if (pager != null) {
                    // The inflated root must be a CoordinatorLayout, or this cast throws.
                    binding = GetContentFragmentChildBundle(view as CoordinatorLayout, tabs, toolbar, pager)
                    return binding.root as CoordinatorLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        checkStoragePermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pageAnalytics = analytics()
        Bundle()
        pageAnalytics.logger.logEvent("GetContentFragment", null)
        (activity as AppCompatActivity).setSupportActionBar(binding.tabsToolbar as Toolbar)

        (activity as AppCompatActivity).supportActionBar?.show()

        (binding.tabsToolbar as Toolbar).title = getString(R.string.app_name)

        val base = listOf(
            HomeViewPagerItem("Videos", VideoFragment()),
            HomeViewPagerItem("Music", MusicFragment()),
            HomeViewPagerItem("Images", ImageFragment())
        )

        // Three pages with offscreenPageLimit 3 means no page is ever detached while swiping
        // between them.
        adapter.value.items = base.toTypedArray()

        (binding.fragmentContainer as HomeViewPager).offscreenPageLimit = 3

        (binding.fragmentContainer as HomeViewPager).addOnPageChangeListener(PageChangeListener(this, 1))

        (binding.fragmentContainer as HomeViewPager).adapter = adapter.value

        (binding.tabs as TabLayout).tabMode = TabLayout.MODE_FIXED

        // Uses smallest width, so rotation does not change it. A 600dp tablet gets centered tabs,
        // while a 411dp phone gets tabs filling the width.
        if (requireActivity().applicationContext.resources.configuration.smallestScreenWidthDp >= 600) {
            (binding.tabs as TabLayout).tabGravity = TabLayout.GRAVITY_CENTER
        } else {
            (binding.tabs as TabLayout).tabGravity = TabLayout.GRAVITY_FILL
        }

        (binding.tabs as TabLayout).setupWithViewPager(binding.fragmentContainer as HomeViewPager)

        // tabCount is 3 after setupWithViewPager, one tab per adapter item.
        for (i in 0 until (binding.tabs as TabLayout).tabCount) {
            val tab = (binding.tabs as TabLayout).getTabAt(i)

            tab?.let {
                // The first tab is built with factory argument 1 and the rest with 0, giving the
                // initially selected tab a different text view.
                val tabLayout = if (i == 0) {
                    TabTextFactory(requireContext(), 1)
                } else {
                    TabTextFactory(requireContext(), 0)
                }
                val tabTextView = tabLayout.createTextView()

                // Labels come from the MediaType enum names in the same order as the base list. A
                // tab beyond index 2 would keep an empty text.
                when (i) {
                    0 -> tabTextView.text = MediaType.Videos.name
                    1 -> tabTextView.text = MediaType.Music.name
                    2 -> tabTextView.text = MediaType.Images.name
                }
                it.customView = tabTextView
            }
        }

        (binding.tabs as TabLayout).addOnTabSelectedListener(TabSelectedListener(this, 0))

        // Runs last, after the toolbar is set as the support action bar.
        startActionMode()
    }

    /** Done: the selected items go into the label (SelectedItemsCoroutine). */
    suspend fun deliverSelectedItems() = kotlinx.coroutines.coroutineScope {
        // coroutineScope returns only after every child launched in this scope by the task has
        // finished.
        app.getcontent.tasks.SelectedItemsCoroutine(this@GetContentFragment).invoke(this)
    }

    fun startActionMode() {
        // The null check keeps repeated calls from stacking a second action mode.
        if (actionMode == null) {
            actionMode = (activity as AppCompatActivity).startActionMode(actionModeCallback)
            // Concatenating the two spaces with 0 shows "  0" as the starting count.
            actionMode?.title = "  " + 0
            actionMode?.subtitle = "  Selected"
        }
    }

    override fun setupViews() {
        // Resets SELECTED to UNSELECTED only while an action mode is open. This relies on
        // itemStateModel having been created by onPermissionStateChanged.
        if (actionMode != null && itemStateModel.selectionState.value == SelectionState.SELECTED) {
            itemStateModel.selectionState.value = SelectionState.UNSELECTED
        }
    }

    override fun onItemsSelected(items: ArrayList<*>, isFirstItem: Boolean) {
        items.isEmpty()
    }

    override fun onSelectionCleared() {
    }

    override fun onPermissionStateChanged(permition: Int, permissions: Array<String>) {
        // Only state 1 creates the model. Using the activity as owner shares one ItemStateModel
        // with other fragments of the same activity.
        if (permition == 1) {
            val context = requireActivity()
            itemStateModel = ViewModelProvider(context, viewModelFactory).get(ItemStateModel::class.java)

            // Both observers are tied to this fragment's lifecycle, so they stop receiving updates
            // once it is destroyed.
            itemStateModel.selectionState.observe(this, SelectionObserver(this, 0))
            itemStateModel.deselectItems.observe(this, SelectionObserver(this, 1))
        }
    }

    companion object {
        /**
         * The TextView check comes first, so any view that is a TextView takes the Typeface.create
         * branch. Other view types are left unchanged.
         */
        fun GetContentFragment.applyTypefaceStyle(view: View, typefaceStyle: Int) {
            (view).let {
                if (view is TextView) {
                    view.setTypeface(android.graphics.Typeface.create(view.typeface, typefaceStyle), typefaceStyle)
                } else if (view is StyledLabelView) {
                    view.setTypeface(view.typeface, typefaceStyle)
                }
            }
        }
    }
}
