/*
 * Drives the device-discovery screen. onCreateView inflates and checks the layout and gets the
 * activity's CastViewModel; onViewCreated looks up the views, sets up the media router, runs a
 * weekly app-config check and then calls startDiscovery. startDiscovery shows the searching state,
 * schedules a 2-second search timeout on a Handler, and shows a snackbar when the device is not on
 * Wi-Fi. Selecting a device updates the activity's route and schedules another timeout; onStop
 * clears every pending timeout, and onStart re-posts a pending selection timeout. handleAppConfig
 * builds an update dialog from the returned JSON but does not show it the first time.
 */
package com.app.devicediscovery

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import app.bridge.ServiceAdapter
import app.cast.CastPlayerActivity
import app.devices.DeviceListAdapter
import app.di.FragmentCallbacks
import app.di.TypedDelegate
import app.media3.MediaBaseFragment
import app.pager.QueueDetailObserver
import app.ads.ImageLoaderHolder
import app.ads.ViewCallbacks
import connection.ConnectionCallbacks
import app.cast.viewmodel.CastViewModel
import dialog.DialogBuilder
import json.JsonHelper
import navigation.NavigationSelectedListener
import app.media.labels.LabelMapper
import devicediscovery.listeners.DeviceDiscoveryClickListener
import devicediscovery.listeners.SearchTimeoutTask
import devicediscovery.listeners.UpgradeDialogListener
import analytics.AnalyticsLogger
import alert.DialogParams
import com.app.core.util.Logger
import androidx.mediarouter.media.MediaRouter.RouteInfo
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class DeviceDiscoveryFragment : MediaBaseFragment(), FragmentCallbacks,
    View.OnClickListener, ConnectionCallbacks, ViewCallbacks {

    /**
     * Built in onCreateView from the root layout and the connect button; startDiscovery reads
     * buttonDeviceDiscoverySkip from it.
     */
    lateinit var binding: ServiceAdapter
    lateinit var resultCard: MaterialCardView
    lateinit var searchButton: Button
    lateinit var searchingLayout: View
    lateinit var progressBar: ProgressBar
    lateinit var title: TextView
    lateinit var message: TextView
    private lateinit var hintView: TextView
    /**
     * Replaced by each startDiscovery call; postSelectTimeout and onStop use whichever instance
     * was set last.
     */
    lateinit var handler: Handler
    /**
     * Must be assigned before onDeviceSelected runs, since it is refreshed there.
     */
    lateinit var devicesAdapter: DeviceListAdapter
    lateinit var devicesRecyclerView: RecyclerView

    /**
     * Fetched in onResume, so it is null until the first resume and onPause then skips the
     * listener removal.
     */
    private var analytics: AnalyticsLogger? = null

    private lateinit var castViewModel: CastViewModel
    /**
     * These three must be assigned before the view is created: the factory is used in
     * onCreateView, the other two in onViewCreated.
     */
    lateinit var interstitialAdManager: ImageLoaderHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var appConfigManager: TypedDelegate

    var stateIndex = 0
    private var devices: MutableList<RouteInfo> = mutableListOf()

    private lateinit var rootView: ConstraintLayout
    var snackbar: Snackbar? = null

    /**
     * Created in onCreateView and removed from analytics in onPause.
     */
    private var castStateListener: NavigationSelectedListener? = null

    /**
     * True from postSelectTimeout until its delayed task runs, so onStart can tell that onStop
     * cancelled a selection timeout still waiting.
     */
    private var selectTimeoutPending = false

    private fun postSelectTimeout() {
        selectTimeoutPending = true
        // The flag is cleared before the task runs, so a task that itself posts a new timeout
        // leaves the flag set again.
        handler.postDelayed({
            selectTimeoutPending = false
            SearchTimeoutTask(this, 1).run()
        }, (2000).toLong())
    }

    /**
     * Finishes the host activity rather than changing this fragment's views.
     */
    override fun setupViews() {
        requireActivity().finish();
    }

    /**
     * Must run after onViewCreated has assigned message, progressBar, title, searchButton and
     * after onCreateView has set rootView and binding.
     */
    fun startDiscovery() {
        universalEventUseCase.logEvent("device_discovery_start")
        message.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        title.text = resources.getText(R.string.findDevice)

        // The search button is disabled and dimmed to half opacity while a search runs, while the
        // skip button is enabled at full opacity.
        searchButton.isEnabled = false
        searchButton.alpha = 0.5f

        val connectButton: MaterialButton = binding.buttonDeviceDiscoverySkip
        connectButton.isEnabled = true
        connectButton.alpha = 1f

        CastPlayerActivity.setupMediaRouter(activity as CastPlayerActivity)

        // Kept in a field so onStop can remove the pending timeout.
        handler = Handler()
        // Posts the search timeout with code 0, unlike the code 1 used by postSelectTimeout.
        handler.postDelayed(SearchTimeoutTask(this, 0), 2000)
        // Logged right after scheduling, not when the timeout fires.
        universalEventUseCase.logEvent("device_discovery_end")

        // Check WiFi connectivity
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // API 23 and later check the active network's transport; older versions check the active
        // network's type. A missing manager, network or capabilities counts as not on Wi-Fi.
        val isWifiConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.activeNetwork
            val capabilities = connectivityManager?.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

        if (!isWifiConnected) {
            // Indefinite length keeps the warning until it is dismissed or acted on; the reference
            // is kept in the snackbar field.
            snackbar = Snackbar.make(rootView, getString(R.string.no_wifi_snack_message), Snackbar.LENGTH_INDEFINITE)
                .setAction(
                    getString(R.string.check_wifi_btn_txt),
                    DeviceDiscoveryClickListener(this, 1)
                )
            snackbar!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics = AnalyticsLogger.getInstance(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity throws ClassCastException at this cast;
        // setSystemUiVisibility(0) clears every system UI visibility flag on the window.
        val window: Window? = (context as Activity?)?.getWindow()
        val view: View? = window?.decorView
        view?.setSystemUiVisibility(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup throws a NullPointerException naming the missing resource. Only the root and
        // connectButton are kept; the rest affect nothing unless a view is absent.
        val view: View = inflater.inflate(R.layout.fragment_device_discovery, container, false)
        val exoplayer = view.findViewById<TextView>(R.id.exoplayer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.exoplayer)}")
        val connectButton = view.findViewById<MaterialButton>(R.id.connectButton)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.connectButton)}")
        val devicesRv = view.findViewById<RecyclerView>(R.id.devicesRv)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.devicesRv)}")
        val discoverDevicesView = view.findViewById<ConstraintLayout>(R.id.discoverDevicesView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discoverDevicesView)}")
        val imageView2 = view.findViewById<ImageView>(R.id.imageView2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView2)}")
        val searchingLayout = view.findViewById<View>(R.id.searchingLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.searchingLayout)}")
        val termsAndConditionsTextView = searchingLayout.findViewById<ProgressBar>(R.id.searchingProgressBar)
            ?: throw NullPointerException("Missing required view with ID: ${searchingLayout.resources.getResourceName(R.id.searchingProgressBar)}")
        val messageTextView = searchingLayout.findViewById<TextView>(R.id.messageTextView)
            ?: throw NullPointerException("Missing required view with ID: ${searchingLayout.resources.getResourceName(R.id.messageTextView)}")
        // Throws ClassCastException if the searching layout is not a ConstraintLayout.
        val constraintLayout = searchingLayout as ConstraintLayout
        val titleTextView = searchingLayout.findViewById<TextView>(R.id.titleTextView)
            ?: throw NullPointerException("Missing required view with ID: ${searchingLayout.resources.getResourceName(R.id.titleTextView)}")
        val searchButton2 = searchingLayout.findViewById<MaterialButton>(R.id.searchButton)
            ?: throw NullPointerException("Missing required view with ID: ${searchingLayout.resources.getResourceName(R.id.searchButton)}")
        val searchResultCard = view.findViewById<MaterialCardView>(R.id.searchResultCard)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.searchResultCard)}")
        val textView = view.findViewById<TextView>(R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView)}")
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.rootView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootView)}")
        binding = ServiceAdapter(view as ConstraintLayout, connectButton)
        rootView = view as ConstraintLayout
        // Scoped to the activity, so fragments of the same activity get the same CastViewModel
        // instance.
        castViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[CastViewModel::class.java]
        castStateListener = NavigationSelectedListener(this, 9)
        return rootView
    }

    /**
     * Wired to the connect button in onViewCreated; it navigates home with "Chromecast Connected"
     * set to false.
     */
    override fun onClick(v: View?) {
        universalEventUseCase.logEvent("skip_discovery")
        val args = Bundle()
        args.putBoolean("Chromecast Connected", false)
        findNavController(this).navigate(
            R.id.action_deviceDiscoveryFragment_to_homeFragment2,
            args
        )
    }

    /**
     * Hands the chosen route to the activity, redraws the device list and starts a 2-second
     * selection timeout.
     */
    override fun onDeviceSelected(info: RouteInfo) {
        universalEventUseCase.logEvent("connect_pressed")
        (activity as CastPlayerActivity).updateSelectedRoute(info)
        val x: CastPlayerActivity? = CastPlayerActivity.baseActivity
        devicesAdapter.notifyDataSetChanged()
        postSelectTimeout()
    }

    override fun onPause() {
        super.onPause()
        castStateListener?.let { analytics?.removeListener(it) }
    }

    override fun onStart() {
        super.onStart()
        // onStop removed every pending callback, so a selection timeout still waiting is posted
        // again with a full 2000 ms.
        if (selectTimeoutPending) {
            postSelectTimeout()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing with null clears every runnable on this handler, both the search timeout and
        // any selection timeout.
        handler.removeCallbacksAndMessages(null)
        val activity = activity as CastPlayerActivity
        activity.mediaRouter?.removeCallback(activity.routeCallback)
    }

    @Throws(JSONException::class)
    override fun handleAppConfig(requestTag: String, url: String?, jsonObject: JSONObject?) {
        // Only this tag is handled; for it, a null jsonObject throws at the !! below, and a
        // missing "version" becomes 0.
        if (requestTag == "app_control_Json") {
            val version = if (jsonObject!!.has("version")) {
                jsonObject.getInt("version")
            } else {
                0
            }
            // Offer an update when the remote config names a newer version
            if (1006004 < version) {
                val alertDialog =
                    DialogBuilder(requireActivity()).apply {
                        // Missing keys fall back to an empty message, the title "Info" and the
                        // button labels "Okay" and "Cancel".
                        val params = this.params as DialogParams
                        params.message =
                            JsonHelper.getStringOrDefault("message", "", jsonObject)
                        params.title = JsonHelper.getStringOrDefault("title", "Info", jsonObject)
                        params.cancelable = false
                        val okButton =
                            JsonHelper.getStringOrDefault("okayButtonText", "Okay", jsonObject)
                        setPositiveButton(okButton, UpgradeDialogListener(this@DeviceDiscoveryFragment, jsonObject))
                        val cancelButton =
                            JsonHelper.getStringOrDefault("cancelButtonText", "Cancel", jsonObject)
                        // The two buttons use different UpgradeDialogListener constructors, chosen
                        // by argument order.
                        setNegativeButton(cancelButton, UpgradeDialogListener(jsonObject, this@DeviceDiscoveryFragment))
                    }.create()

                val cacheManager = localCacheManager
                val date = Date()
                val dateValue = date.time.toString()
                // Saving the time here also pushes back the weekly check in onViewCreated.
                cacheManager.putString("updateChecked", dateValue)
                // The flag defaults to true, so the first newer version only sets it to false
                // without showing the dialog; every later one shows the dialog.
                if (localCacheManager.preferences.getBoolean("isFirstTimeDialog", true)) {
                    localCacheManager.putBoolean("isFirstTimeDialog", !true)
                } else {
                    alertDialog.show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        resultCard = view.findViewById(R.id.searchResultCard)
        devicesRecyclerView = view.findViewById(R.id.devicesRv)
        searchingLayout = view.findViewById(R.id.searchingLayout)
        searchButton = view.findViewById(R.id.searchButton)
        progressBar = view.findViewById(R.id.searchingProgressBar)
        title = view.findViewById(R.id.titleTextView)
        message = view.findViewById(R.id.messageTextView)
        hintView = view.findViewById(R.id.textView)
        val button = view.findViewById<Button>(R.id.connectButton)
        button.setOnClickListener(this)

        CastPlayerActivity.setupMediaRouter(activity as CastPlayerActivity)
        interstitialAdManager.loadAd()
        val cacheManager = localCacheManager
        var modifiedTime = "0"

        try {
            // getString throws when the value was stored as a long, so the catch reads it with
            // getLong and converts it to text.
            modifiedTime = cacheManager.preferences.getString("updateChecked", "0")!!
        } catch (ex: Exception) {
            val storedTime = cacheManager.preferences.getLong("updateChecked", 0L)
            modifiedTime = storedTime.toString()
        }

        // An unparsable stored value counts as never checked
        try {
            // The parse only validates; for example a stored "abc" is reported and replaced with
            // "0".
            val parsedTime = modifiedTime.toLong()
        } catch (ex: NumberFormatException) {
            val logger = Logger.instance
            LabelMapper.reportError()
            modifiedTime = "0"
        }

        // Request the app config at most once a week
        val currentTimeInMillis = System.currentTimeMillis()
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. A stored "0" always passes. The new
        // time is saved before the request, so a failed request still waits a week.
        if (currentTimeInMillis - modifiedTime.toLong() >= 604800000) {
            cacheManager.putString("updateChecked", currentTimeInMillis.toString())
            appConfigManager.requestConfig("app_control_Json", requireActivity(), this)
        }

        val manager = analyticsManager
        Bundle()
        manager.analytics.logEvent("DeviceDiscoveryFragment", null)

        // Bound to the view lifecycle, so the observer stops when the fragment's view is
        // destroyed.
        castViewModel.state
            .observe(viewLifecycleOwner, QueueDetailObserver(this, 1))

        searchButton.setOnClickListener(DeviceDiscoveryClickListener(this, 0))
        // Called last because it uses the views and the rootView assigned above; calling it
        // earlier would throw UninitializedPropertyAccessException.
        startDiscovery()
    }
}
