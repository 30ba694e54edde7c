/*
 * A fragment that shows the user's labels in a one-column list and lets them create, delete,
 * favorite and open labels, with the list hidden behind a storage-permission panel until access is
 * granted. onCreateView looks up each required child view and assembles FragmentLabelBinding,
 * throwing if any is missing. onViewCreated then rebinds the sub-layouts, installs the toolbar and
 * ad, fetches activity-scoped view models and observes five LiveData streams through
 * LabelStateObserver instances told apart by an index. Storage work runs as job objects launched
 * on Dispatchers.IO, and dialogs call back into the fragment to start those jobs.
 */
package com.app.label

import app.actionmode.ActionModeCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding
import app.media3.ItemActionFragment
import bindings.FragmentLabelBinding
import app.di.FragmentCallbacks
import com.app.core.model.Type
import com.app.home.HomeActivity
import com.app.itemslistui.ItemsActivity
import com.bumptech.glide.Glide
import com.facebook.z_2
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.ads.ImageLoaderHolder
import app.ads.ViewCallbacks
import app.analytics2.DialogListener
import app.labels.DeleteLabelListener
import app.labels.ViewFinder
import app.labels.delete.DeleteLabelEventUseCase
import com.app.R
import app.labels.DeleteLabelDialogFragment
import app.labels.PlaylistDialogFragment
import app.bridge.EmptyPlaylistLayout
import factories.ValueFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.label.adapter.LabelAdapter
import app.items.adapter.ExportLabelAssociationJob
import app.items.adapter.LabelStateObserver
import app.items.adapter.MarkLabelFavoriteJob
import labelscreen.ShowLabelsJob
import labelscreen.ViewClickListener
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import castui.MenuUtils
import app.label.model.Label
import org.json.JSONException
import org.json.JSONObject
import app.label.LabelSelectionCallback
import toolbarmodel.ToolbarViewModel
import label.LabelItemViewModel
import label.LabelViewModel
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * The fragment is also the callback target for permission results, remote-config responses, label
 * selection and image-loading control, so each of those arrives through the overrides below.
 */
class LabelFragment : ItemActionFragment(), FragmentCallbacks, LabelSelectionCallback, ViewCallbacks {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var layoutManagerFactory: LayoutManagerFactory

    /**
     * Assigned only in onViewCreated, so onPermissionStateChanged case 1 and containsLabel throw
     * UninitializedPropertyAccessException if they run before the view is created.
     */
    lateinit var labelViewModel: LabelViewModel

    /**
     * Set in onViewCreated and read through labelItemsViewModel, whose !! throws if it is read
     * earlier.
     */
    var itemViewModel: LabelItemViewModel? = null

    var actionMode: ActionMode? = null
    lateinit var helper: ImageLoaderHolder

    /**
     * Holds a back-reference to this fragment through its fragment property, which is why
     * onDestroyView drops it.
     */
    var labelAdapter: LabelAdapter? = null

    /**
     * Built by onCreateView; showPermissionState, onViewCreated and showIntroductoryOverlay all
     * read it, so they need that method to have run first.
     */
    lateinit var fragmentLabelBinding: FragmentLabelBinding

    private var headerBinding: EmptyPlaylistLayout? = null

    /**
     * Rebound over the permission panel in onViewCreated; showPermissionState writes its text and
     * click listener, so that method depends on onViewCreated having finished.
     */
    private lateinit var layoutReadStoragePermissionRequiredBinding: z_2

    private var cardBinding: BannerLayoutBinding? = null

    var labels: List<Label> = emptyList()

    // Coroutine scope management
    val scope: CoroutineScope
    private val lazyValue = lazy(ValueFactory(6))
    val itemCallback = ActionModeCallback(this, 6)

    /**
     * Pauses rather than cancels Glide requests bound to this fragment, so they can be resumed
     * later instead of being restarted.
     */
    override fun clearImageRequests() {
        Glide.with(this).pauseRequests()
    }

    init {
        // SupervisorJob keeps one failing job from cancelling the other label jobs launched into
        // this scope.
        this.scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * The permissions array is not read. Code 1 reveals the list; codes 0, 2, 3 and 4 are
     * forwarded unchanged to showPermissionState, and any other code does nothing.
     */
    override fun onPermissionStateChanged(requestCode: Int, permissions: Array<String>) {
        when (requestCode) {
            0 -> showPermissionState(0)
            // The favorites refresh and the IO label load both start before the list becomes
            // visible; the permission panel is then hidden so only the list shows.
            1 -> {
                labelViewModel.refreshFavorites()
                scope.launch(Dispatchers.IO, block = ShowLabelsJob(this))
                fragmentLabelBinding.rootLayout.visibility = View.VISIBLE
                (fragmentLabelBinding.permission.b as ConstraintLayout).visibility = View.GONE
            }

            2 -> showPermissionState(2)
            3 -> showPermissionState(3)
            4 -> showPermissionState(4)
        }
    }

    /**
     * The checked flag marks the favorite label, and deleteLabels relies on that flag to leave
     * such labels out.
     */
    fun saveLabel(label: Label?) {
        // With no label, a new Favorites entry is built and stored by MarkLabelFavoriteJob on IO.
        // Otherwise the given object itself is renamed and flagged, so the caller's reference sees
        // the change before renameLabel persists it.
        if (label == null) {
            val favorite = Label()
            favorite.name = "Favorites"
            favorite.checked = true
            scope.launch(Dispatchers.IO, block = MarkLabelFavoriteJob(this, favorite))
        } else {
            label.name = "Favorites"
            label.checked = true
            labelViewModel.renameLabel(label)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in a fresh IO scope rather than this.scope, so the job is not a child of the
        // fragment's supervisor.
        CoroutineScope(Dispatchers.IO).launch(block = ExportLabelAssociationJob(this))
    }

    /**
     * Opens a dialog that cannot be dismissed by back or outside taps, so the user must enter a
     * name or use one of its own buttons.
     */
    fun showCreateLabelDialog() {
        val dialogFragment: PlaylistDialogFragment =
            PlaylistDialogFragment(addLabelEventUseCase)
        dialogFragment.listener = ViewFinder { labelName: String ->
            scope.launch(Dispatchers.IO, block = CreateLabelJob(this, labelName))
            labelViewModel.fetchLabels()
        }
        dialogFragment.setCancelable(false)
        dialogFragment.show(requireActivity().supportFragmentManager, "create_label")
    }

    /**
     * Sends the label both whole and as separate name, id and key extras, under the keys
     * labelItem, labelName, labelId, type and json; a receiver must use these exact keys.
     */
    fun openLabelItems(label: Label) {
        val bundle = Bundle()
        bundle.putParcelable("labelItem", label)
        bundle.putString("labelName", label.name)
        bundle.putInt("labelId", label.id)
        bundle.putParcelable("type", Type.LABEL)
        bundle.putString("json", label.key)

        val intent = Intent(activity, ItemsActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_empy, menu)
        MenuUtils.setupMenu(requireActivity(), menu)
    }

    /**
     * Example: [Favorites(checked), Work, Music] shows the dialog for Work and Music only;
     * [Favorites] alone shows the toast; two checked labels, or an empty list, do nothing.
     */
    fun deleteLabels(labelList: List<Label>) {
        // Favorite labels are never offered for deletion
        val mutableList = ArrayList<Label>()
        for (label: Label in labelList) {
            if (!label.checked) {
                mutableList.add(label)
            }
        }
        if (mutableList.isNotEmpty()) {
            val deleteDialog: DeleteLabelDialogFragment =
                DeleteLabelDialogFragment(mutableList, deleteLabelEventUseCase)
            // On confirmation DeleteLabelsJob receives the filtered list and the dialog, so
            // favorite labels never reach the deletion job.
            deleteDialog.listener = DeleteLabelListener {
                scope.launch(
                    Dispatchers.IO,
                    block = DeleteLabelsJob(
                        this,
                        mutableList,
                        deleteDialog
                    )
                )
            }
            deleteDialog.setCancelable(false)
            deleteDialog.show(requireActivity().supportFragmentManager, "Dialog Delete Label")
        } else if (labelList.size == 1 && labelList.get(0).checked) {
            Toast.makeText(context, "Can't delete Favorite label!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Casts the host to HomeActivity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        (activity as HomeActivity).setToolbarVisible(false)
        // Each required child is looked up by ID and a missing one throws NullPointerException
        // naming its resource. imageHeader and textHeader are only checked for presence and are
        // not kept in the binding.
        val view: View = inflater.inflate(R.layout.fragment_label, viewGroup, false)
        val adContainer = ViewLookup.findChildViewById(view, R.id.ad_container) as AdView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.ad_container
            ))
        val cardBanner = ViewLookup.findChildViewById<View>(view, R.id.cardBanner)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.cardBanner
            ))
        val bannerBinding = BannerLayoutBinding.bind(cardBanner)
        val clHeader = ViewLookup.findChildViewById(view, R.id.clHeader) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.clHeader
            ))
        ViewLookup.findChildViewById(view, R.id.imageHeader) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.imageHeader
            ))
        ViewLookup.findChildViewById(view, R.id.textHeader) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.textHeader
            ))
        val noContentView = ViewLookup.findChildViewById<View>(view, R.id.layoutNoContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.layoutNoContent
            ))
        val noContentBinding = EmptyPlaylistLayout.bind(noContentView)
        val root = ViewLookup.findChildViewById(view, R.id.root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.root
            ))
        val rvLabels = ViewLookup.findChildViewById(view, R.id.rvLabels) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.rvLabels
            ))
        val permissionView = ViewLookup.findChildViewById<View>(view, R.id.permission)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.permission
            ))
        val permissionBinding = z_2.k(permissionView)
        val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.toolbar
            ))
        // The layout root must be a ConstraintLayout or this cast throws.
        val rootView = view as ConstraintLayout
        this.fragmentLabelBinding = FragmentLabelBinding(
            rootView,
            adContainer,
            bannerBinding,
            clHeader,
            noContentBinding,
            root,
            rvLabels,
            permissionBinding,
            toolbar
        )
        return rootView
    }

    /**
     * Hides the list in every case. States 0, 1 and 3 set the label permission message; state 4
     * swaps in the not-required button text and the recycler bin message; state 2 leaves the
     * current texts as they are. Every state installs the same click listener.
     */
    private fun showPermissionState(permissionState: Int) {
        fragmentLabelBinding.rootLayout.visibility = View.GONE
        if (permissionState != 0 && permissionState != 1 && permissionState != 3) {
            if (permissionState == 4) {
                val buttonText = resources.getText(R.string.permission_not_required)
                (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setText(
                    buttonText
                )
                val contentText =
                    resources.getText(R.string.recycler_bin_permission_content_label)
                (layoutReadStoragePermissionRequiredBinding.d as TextView).text = contentText
            }
        } else {
            val contentText: CharSequence = resources.getText(R.string.label_permission_content)
            (layoutReadStoragePermissionRequiredBinding.d as TextView).text = contentText
        }
        val listener = ViewClickListener(this, 0)
        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setOnClickListener(
            listener
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter together with its fragment reference once the view is gone;
        // onViewCreated builds a new one.
        this.labelAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Permissions are rechecked on every resume, not only on the first one.
        checkStoragePermissions()
    }

    @Throws(JSONException::class)
    override fun onRemoteConfigResponse(requestTag: String, body: String, json: JSONObject) {
        // Only the label_association_json tag is handled; other tags are ignored.
        if (requestTag == "label_association_json") {
            // An empty body sets the flag to true. Otherwise the flag follows
            // label_items_association: {"label_items_association": true} gives true, and {} gives
            // the default false. A value that is not a boolean makes getBoolean throw
            // JSONException.
            if (body!!.length == 0) {
                localCacheManager.putBoolean("Fab visible", true)
            } else {
                Log.d("onFirebaseResponse", body)
                var associated = false
                if (json!!.has("label_items_association")) {
                    associated = json.getBoolean("label_items_association")
                }
                localCacheManager.putBoolean("Fab visible", associated)
            }
        }
    }

    /**
     * The sub-bindings are set up first because showPermissionState and the binding getters below
     * read them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        headerBinding =
            EmptyPlaylistLayout.bind(fragmentLabelBinding.layoutNoContent.rootView as ConstraintLayout)
        layoutReadStoragePermissionRequiredBinding =
            z_2.k(fragmentLabelBinding.permission.b as ConstraintLayout)
        cardBinding =
            BannerLayoutBinding.bind(fragmentLabelBinding.cardBanner.rootView as MaterialCardView)

        (activity as HomeActivity).setToolbar(fragmentLabelBinding.toolbar)
        (activity as HomeActivity).getActionBarController()
            ?.setHomeAsUp(true)
        (activity as HomeActivity).getActionBarController()
            ?.setHomeIcon(R.drawable.ic_ab_back_material)
        (activity as HomeActivity).getActionBarController()?.setTitle("")
        setupToolbar()
        val homeActivity = activity as HomeActivity
        val adView = fragmentLabelBinding.adContainer
        if (adView != null) {
            homeActivity.loadAdView(adView)
        }
        this.fragmentLabelBinding.rvLabels.layoutManager =
            layoutManagerFactory.create(
                LayoutType.GRID,
                DecorationType.NONE,
                1
            )
        // Scoped to the activity rather than the fragment, so the same instance outlives this view
        // and is shared with anything else the activity holds.
        labelViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LabelViewModel::class.java)
        // This observer is bound to viewLifecycleOwner, so it stops receiving updates once this
        // fragment's view is destroyed.
        labelViewModel.pendingLabelsLive.observe(
            viewLifecycleOwner,
            LabelStateObserver(this, 0)
        )
        labelViewModel.labelsLive.observe(
            viewLifecycleOwner,
            LabelStateObserver(this, 1)
        )
        labelViewModel.favoriteLive.observe(
            viewLifecycleOwner,
            LabelStateObserver(this, 2)
        )
        labelViewModel.favoriteLabel.observe(
            viewLifecycleOwner,
            LabelStateObserver(this, 3)
        )

        itemViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LabelItemViewModel::class.java)

        // DIFF_CALLBACK lets the adapter work out item changes by itself when new label lists are
        // submitted.
        labelAdapter = LabelAdapter(Label.DIFF_CALLBACK)
        labelAdapter!!.fragment = this
        fragmentLabelBinding.rvLabels.adapter = labelAdapter

        val toolbarViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ToolbarViewModel::class.java)
        // Observer index 4 routes toolbar state changes; indices 0 to 3 above cover pending
        // labels, labels, favorites and the favorite label.
        toolbarViewModel.state
            .observe(viewLifecycleOwner, LabelStateObserver(this, 4))
    }

    /** The tab's first-visit hint, which the home pager asks for: a tooltip under its toolbar. */
    fun showIntroductoryOverlay() {
        // requireActivity and getString throw when the fragment is not attached, so the call
        // returns quietly instead.
        if (!isAdded) return
        ui.buildTooltip(
            requireActivity(),
            getString(R.string.labels_create_header),
            getString(R.string.label_no_text_iten_description),
            fragmentLabelBinding.toolbar,
            "LabelFragment",
            tooltip.TooltipPosition.BOTTOM
        ).show()
    }

    // The bindings, view model and loggers under the names the listeners and jobs use.
    val layoutEmptyPlaylistBinding: EmptyPlaylistLayout
        get() = headerBinding!!

    /**
     * Throws if read before onViewCreated has bound the banner card.
     */
    val layoutSMartBannerBinding: BannerLayoutBinding
        get() = cardBinding!!

    val labelItemsViewModel: LabelItemViewModel
        get() = itemViewModel!!

    /**
     * Exposes the lateinit helper, so reading it before helper is set throws.
     */
    val interstitialAdManager: ImageLoaderHolder
        get() = helper

    val deleteLabelEventUseCase: DeleteLabelEventUseCase
        get() = analyticsManager

    /**
     * Returns the same use case that showCreateLabelDialog hands to the create dialog.
     */
    fun getDialogListener(): DialogListener = addLabelEventUseCase

    /**
     * Throws ClassCastException for a non-Label argument. A match is by id only, so a different
     * instance with the same id counts; a null label list gives false.
     */
    override fun containsLabel(any: Any): Boolean {
        val label = any as Label
        return labelViewModel.getLabels()
            ?.firstOrNull { labelObj -> labelObj.id == label.id } != null
    }
}
