package com.app.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.addtolabel.AddToLabelLogger
import app.analytics2.DialogListener
import app.cast.CastPlayerActivity
import data.LabelData
import app.home.selection.LabelHelper
import app.home.selection.LabelViewModel
import app.label.model.LabelWrapper
import app.label.repository.LabelItemRepository
import com.app.R

/**
 * The home screen: hosts the home navigation graph (the dashboard first, then the tabs, about,
 * settings and the screens they open) under the toolbar. A dashboard card's media type, set in
 * the shared view model, navigates to that tab.
 */
class HomeActivity : CastPlayerActivity() {

    lateinit var addToLabelLogger: AddToLabelLogger
    lateinit var addLabelEventUseCase: DialogListener
    lateinit var navigationHelper: LabelItemRepository

    /** The controller of the home graph's host. */
    val navController: Lazy<NavController> = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    lateinit var toolbar: Toolbar

    // The labels the add-to-label sheet lists, as rows
    var pendingItems: LabelData? = null
    var selectableItems: List<LabelWrapper> = ArrayList()
    val labelHelper = LabelHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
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
        castMiniContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
