package com.app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.media.labels.LabelMapper
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.addtolabel.AddToLabelLogger
import app.analytics2.DialogListener
import app.cast.CastPlayerActivity
import app.cast.queue.PlayerState
import data.LabelData
import app.home.selection.HomeActivityObserver
import app.home.selection.LabelHelper
import app.home.selection.addLabels
import app.home.selection.applyLabels
import app.home.selection.checkSelection
import app.media2.MediaTaskHolder
import app.home.selection.LabelViewModel
import app.itemslist.listeners.ItemStateModel
import app.label.model.Label
import app.label.model.LabelWrapper
import app.label.repository.LabelItemRepository
import app.labels.LabelBottomSheetListener
import app.labels.PlaylistDialogFragment
import app.labels.ViewFinder
import app.media3.PermissionFragment
import app.share.ShareHelper
import com.google.android.gms.ads.AdView
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.R
import label.LabelViewModel as LabelsViewModel

/**
 * The home screen: hosts the home navigation graph (the bottom-navigation home with the dashboard
 * first, its device discovery, the tabs, about, settings and the screens they open) under the
 * toolbar. A dashboard card's media type, set in the shared view model, navigates to that tab.
 */
class HomeActivity : CastPlayerActivity(), LabelBottomSheetListener {

    lateinit var addToLabelLogger: AddToLabelLogger
    lateinit var addLabelEventUseCase: DialogListener
    lateinit var navigationHelper: LabelItemRepository
    lateinit var bottomSheetHelper: LabelMapper

    /** The controller of the home graph's host. */
    val navController: Lazy<NavController> = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    lateinit var toolbar: Toolbar

    // The labels the add-to-label sheet lists, as rows
    var pendingItems: LabelData? = null
    var selectableItems: List<LabelWrapper> = ArrayList()
    val labelHelper = LabelHelper()

    // The selection and the labels the add-to-label sheet saves it into; the models are the
    // activity's own, made on first use.
    val labelViewModel: LabelsViewModel by lazy { ViewModelProvider(this, viewModelFactory)[LabelsViewModel::class.java] }
    val itemStateModel: ItemStateModel by lazy { ViewModelProvider(this, viewModelFactory)[ItemStateModel::class.java] }
    var selectedItems: List<LabelWrapper> = ArrayList()
    lateinit var musicUtils: MediaTaskHolder
    val addLabelUseCase: LabelItemRepository
        get() = navigationHelper

    /** Every label, for the create-label dialog's duplicate check. */
    val labels: List<Label>?
        get() = labelViewModel.labelsPager.value

    /** The open add-to-label sheet, as the labels observer refreshes it. */
    interface LabelDialog {
        fun isShowing(): Boolean

        fun showLabels(labels: List<LabelWrapper>)
    }

    var createLabelDialog: LabelDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) openShared(intent)

        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        // A dashboard card's media type opens that tab; the labels feed the add-to-label sheet.
        ViewModelProvider(this, viewModelFactory)[LabelViewModel::class.java].mediaTypeLiveData
            .observe(this, HomeActivityObserver(this, 1))
        labelViewModel.labelsPager.observe(this, HomeActivityObserver(this, 0))
    }

    // The mini controller follows the player while the home is shown, as on the other cast screens.
    override fun onResume() {
        super.onResume()
        player.addPlayerListener(this)
    }

    override fun onStop() {
        player.removePlayerListener(this)
        super.onStop()
    }

    /** An item on the TV (or one loading) shows the mini controller, as the tabs show it on their resume. */
    override fun updateControls(state: PlayerState) {
        super.updateControls(state)
        if (player.getQueueCount() > 0 || state == PlayerState.BUFFERING || state == PlayerState.LOADING) setMiniControllerVisible(true)
    }

    /**
     * While the tabs home or the bottom-navigation home is shown, back follows its own rule (the
     * selection cleared, then the first tab or the end of the activity); elsewhere it goes back
     * in the graph.
     */
    override fun onBackPressed() {
        val shown = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        if (shown is HomeFragment || shown is HomeFragmentNew) (shown as PermissionFragment).onBackPressed() else super.onBackPressed()
    }

    /** The back arrow that a tab screen sets on its toolbar goes back as back does. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** Shows or hides the activity's toolbar (the tabs screen brings its own). */
    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The tabs home's name for the mini controller's visibility. */
    fun setNavigationEnabled(enabled: Boolean) = setMiniControllerVisible(enabled)

    /** Shows the queue item at this index in the mini controller. */
    fun setPlaybackPosition(index: Int) = updateCastItem(index)

    /** Shows or hides the mini controller that initCastController bound. */
    fun setMiniControllerVisible(visible: Boolean) {
        // Hiding goes through the base, which allows a mini controller that no tab has bound yet.
        if (visible) castMiniContainer.visibility = View.VISIBLE else setMiniPlayerVisible(false)
    }

    // The names the tab screens and their action mode call.
    fun setNavigationVisible(visible: Boolean) = setToolbarVisible(visible)

    fun setCastBarVisible(visible: Boolean) = setMiniControllerVisible(visible)

    fun updateMiniPlayer(index: Int) = updateCastItem(index)

    fun showBanner(adView: AdView) = loadAdView(adView)

    fun showBannerAd(adView: AdView) = loadAdView(adView)

    fun loadBanner(adView: AdView) = loadAdView(adView)

    /** A tab screen's own toolbar becomes the action bar. */
    @JvmName("setScreenToolbar")
    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

    fun toolbarActions(): ToolbarActions? = supportActionBar?.let { ToolbarActions(it) }

    fun getActionBarController(): ToolbarActions? = toolbarActions()

    /** Shares the selected items; the screen names where the share started. */
    fun shareItems(screen: String, selectedItems: LiveData<List<Item>>) {
        val items = selectedItems.value ?: return
        ShareHelper.shareItems(this, items.toMutableList(), castEventLogger,
            mapOf("page" to screen, "from" to "Selection", "count" to items.size.toString()))
    }

    /**
     * The sheet's apply: the selection goes into the labels turned on, the selected labels' items
     * when labels are the selection (editable), else the selected items; then selection ends.
     */
    override fun onApply(labels: List<LabelWrapper>, editable: Boolean) {
        selectedItems = labels.filter { it.currentState }
        lifecycleScope.launch(Dispatchers.IO) {
            if (editable) addLabels(this@HomeActivity) else checkSelection(this@HomeActivity)
        }
    }

    override fun onCleared() {
    }

    /** The sheet's create: a new label under the name entered. */
    override fun onCreate() {
        val dialog = PlaylistDialogFragment(addLabelEventUseCase)
        dialog.listener = object : ViewFinder {
            override fun onNameEntered(name: String) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val label = Label()
                    label.name = name
                    label.nameLowerCase = name.lowercase()
                    applyLabels(this@HomeActivity, label)
                }
            }
        }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "create_label")
    }

    /** A shared image, video or song (the manifest's SEND) opens on the detail page, which reads it. */
    private fun openShared(intent: Intent) {
        val uri = intent.takeIf { it.action == Intent.ACTION_SEND }?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return
        startActivity(Intent(this, DetailPageActivity::class.java).putExtra("type", Type.SHARE as Parcelable)
            .putParcelableArrayListExtra("itemList", arrayListOf(Item(0, "", "", "", _type = 0, path = uri.toString()))))
    }

    /** The action bar's home button and title as the tab screens set them. */
    class ToolbarActions(val actionBar: ActionBar) {
        fun setHomeEnabled(enabled: Boolean) = actionBar.setDisplayHomeAsUpEnabled(enabled)

        fun setHomeAsUp(enabled: Boolean) = actionBar.setDisplayHomeAsUpEnabled(enabled)

        fun setHomeIcon(icon: Int) = actionBar.setHomeAsUpIndicator(icon)

        fun setTitle(title: String) {
            actionBar.title = title
        }
    }
}
