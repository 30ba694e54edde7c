/*
 * Drives a full-screen view of the cast player's queue: a ViewPager of items, a horizontal
 * thumbnail strip and playback controls kept in step with the player. onCreateView builds the root
 * binding, and onViewCreated derives the child bindings, switches and listeners from it, so the
 * lateinit views are usable only after both have run. Player and cast callbacks, permission
 * results and remote config responses update what is shown. Swipes on the pager and page changes
 * move currentPosition and call selectItem, which syncs the pager, the strip and the controls. The
 * fragment registers with player in onCreateView and onResume and unregisters in onStop.
 */
package com.app.queuedetail

import app.queuedetail.ui.QueueItemAdapter
import app.queuedetail.ui.QueuePagerAdapter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.media3.ItemActionFragment
import binding.BannerLayoutBinding
import app.ads.ViewCallbacks
import castui.MenuUtils
import com.app.R
import com.app.core.model.Item
import com.facebook.z_2
import com.google.android.gms.internal.ads.Hc
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.compat.ActionModeHelper
import controls.PlaybackControlsBinding
import app.viewmodel.GalleryViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layoutmanager.DecorationType
import layoutmanager.LayoutManagerFactory
import layoutmanager.LayoutType
import loading.LoadingBinding
import org.json.JSONObject
import app.di.FragmentCallbacks
import app.cast.queue.CastState
import app.cast.queue.PlayerListener
import app.cast.queue.PlayerState
import queue.QueueDetailBinding
import app.pager.PageChangeListener
import app.pager.QueueDetailAutoPlayCoroutine
import app.pager.QueueDetailCheckedListener
import app.pager.QueueDetailClickListener
import app.pager.QueueDetailObserver
import app.pager.QueueDetailSeekBarListener
import toggle.NoImagesBinding
import app.util.ListUtils
import views.ViewFinder

/**
 * Implements the touch, player and callback interfaces so the player, the pager and the helper
 * listener classes can call back into it; each helper listener receives this fragment plus an
 * integer code.
 */
class QueueDetailPageFragment : ItemActionFragment(), View.OnTouchListener,
    FragmentCallbacks, PlayerListener, ViewCallbacks {
    

    /**
     * Snapshot of player.queue taken when permission state 1 arrives; onStop clears it, so it is
     * non-null only between that callback and the next stop.
     */
    var queueItems: ArrayList<Item>? = null
    /**
     * Index of the item shown in the pager and highlighted in the strip; -1 until a position is
     * taken from the player, a page change or a swipe. Swipe handling keeps it within 0 to
     * items.size - 1.
     */
    var currentPosition: Int = -1

    /**
     * Built on the first read of queueAdapter, which happens at the latest in onViewCreated when
     * it is set on the pager.
     */
    private val queueAdapterLazy =
        lazy { QueuePagerAdapter(this) }

    private val gestureListenerLazy =
        lazy { MyGestureListener(this) }

    /**
     * Reading this delegate forces gestureListenerLazy, and gestureDetector reads it during
     * construction, so the lazy is resolved as soon as the fragment is created.
     */
    private val gestureListener: MyGestureListener by gestureListenerLazy

    val queueAdapter: QueuePagerAdapter
        get() = queueAdapterLazy.value

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var layoutManagerFactory: LayoutManagerFactory
    lateinit var galleryViewModel: GalleryViewModel

    /**
     * Created when the fragment is constructed, with whatever activity returns at that moment;
     * onTouch feeds it every pager event before the swipe logic runs.
     */
    val gestureDetector = GestureDetector(activity, gestureListener)

    lateinit var textAutoPlay: TextView
    lateinit var layoutAutoPlay: ConstraintLayout
    /**
     * Containers of the two switch rows; remote config responses show or hide them.
     */
    lateinit var layoutSwipeCasting: ConstraintLayout

    lateinit var switchSwipeCasting:SwitchMaterial
    lateinit var switchAutoPlay: SwitchMaterial

    lateinit var animationForward: AnimationDrawable
    lateinit var animationBackward: AnimationDrawable

    /**
     * Created in onViewCreated; selectItem dereferences it with !!, so it must exist before any
     * selection happens.
     */
    var thumbnailAdapter: QueueItemAdapter? = null

    /**
     * Mirrors the last play or pause state passed to onPlayerStateChanged; buffering and loading
     * leave it unchanged.
     */
    var isPlaying = true

    //binding
    lateinit var fragmentQueueDetailPageBinding:BannerLayoutBinding
    /**
     * Child bindings derived in onViewCreated from the root binding, which onCreateView stores.
     */
    lateinit var layoutCastDemoBinding: Hc
    lateinit var layoutFrmeLoadingBinding: LoadingBinding
    lateinit var layoutPlaybackControlsBinding: PlaybackControlsBinding
    lateinit var layoutQueueDetailPageBinding: QueueDetailBinding
    lateinit var layoutReadStoragePermissionRequiredBinding: z_2
    lateinit var layoutSwitchToggleBindingForAutoPlay: NoImagesBinding
    lateinit var layoutSwitchToggleBindingForCasting: NoImagesBinding

    /**
     * When true, the next finger lift on the pager toggles playback instead of being read as a
     * swipe; onTouch clears it afterwards.
     */
    var isCastPending = false
    /**
     * The item selected most recently, either through permission state 1 or a swipe.
     */
    var currentItem2: Item? = null

    /**
     * X positions of the last ACTION_DOWN and ACTION_UP; their difference decides whether a lift
     * counts as a swipe.
     */
    var downX = 0f
    var upX = 0f


    /**
     * Replaces the queue content with the permission screen and sets its texts by state. States 1
     * and 3 change only the subtitle, 4 changes both the button label and the subtitle, and any
     * other value keeps the texts already there. layoutReadStoragePermissionRequiredBinding must
     * have been set in onViewCreated first.
     */
    fun showErrorState(permissionState: Int) {

        fragmentQueueDetailPageBinding.queueDetailBinding.root.visibility = View.INVISIBLE

        (fragmentQueueDetailPageBinding.storagePermissionBinding.b as ConstraintLayout).visibility = View.VISIBLE

        if (permissionState == 1 || permissionState == 3) {

            val subTitleText =
                resources.getText(R.string.read_permission_required_message)

            with(layoutReadStoragePermissionRequiredBinding) {

                (d as TextView).text = subTitleText

            }

        } else if (permissionState == 4) {

            val buttonText =
                resources.getText(R.string.retry_button_text)

            (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).text = buttonText

            val subTitleText =
                resources.getText(R.string.provide_permission)

            (layoutReadStoragePermissionRequiredBinding.d as TextView).text = subTitleText

        }

        // Installed on every call with code 4; it replaces any earlier listener on the same button
        // rather than adding a second one.
        val listener = QueueDetailClickListener(this, 4)

        (layoutReadStoragePermissionRequiredBinding.c as MaterialButton).setOnClickListener(listener)

    }

    /**
     * State 1 restores the queue content and resyncs it with the player. States 0, 2, 3 and 4 go
     * to showErrorState with the same value, and any other value changes nothing.
     */
    override fun onPermissionStateChanged(permissionState: Int, permissions: Array<String>) {

        when (permissionState) {

            1 -> {

                (fragmentQueueDetailPageBinding.storagePermissionBinding.b as ConstraintLayout).visibility = View.GONE

                fragmentQueueDetailPageBinding.queueDetailBinding.root.visibility = View.VISIBLE

                // Skipped when the player has no current item or an empty queue, so the views keep
                // whatever they already show.
                if (player.currentIndex() > -1 && player.queueSize() > 0) {

                    queueItems = player.queue

                    // The pager list is replaced only when its size differs from the player's
                    // queue, while the strip below is refreshed every time.
                    if (queueAdapter.items.size != (queueItems!!.size)) {


                        // toMutableList makes a new list, so later changes to the pager's list
                        // leave queueItems untouched.
                        queueAdapter.items = queueItems!!.toMutableList()
                        queueAdapter.notifyDataSetChanged()

                    }

                    if (thumbnailAdapter != null) {

                        thumbnailAdapter!!.items = queueItems!!
                        thumbnailAdapter!!.notifyDataSetChanged()
                    }

                    // Play states 2 and 3 hide the spinner; every other value, including unknown
                    // ones, shows it.
                    when (player.playState()) {

                        2 -> {

                            layoutFrmeLoadingBinding.loadingLayout.visibility = View.GONE

                        }

                        3 -> layoutFrmeLoadingBinding.loadingLayout.visibility = View.GONE

                        else -> layoutFrmeLoadingBinding.loadingLayout.visibility = View.VISIBLE

                    }

                    layoutQueueDetailPageBinding.queueRecycler.adapter = thumbnailAdapter

                    currentPosition = player.currentIndex()

                    // Read from the pager list, which keeps its old contents when the sizes
                    // matched. selectItem then moves the pager, the strip and the controls to that
                    // item.
                    currentItem2 = queueAdapter.itemAt(currentPosition)

                    currentItem2?.apply {

                        selectItem(currentPosition, this)

                    }
                }

            }

            0 -> {

                showErrorState(0)

            }

            2 -> {

                showErrorState(2)

            }

            3 -> {

                showErrorState(3)

            }

            4 -> {

                showErrorState(4)

            }


        }


    }


    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Runs QueueDetailAutoPlayCoroutine on the IO dispatcher, passing this fragment and null,
        // in a scope created just for it.
        CoroutineScope(Dispatchers.IO).launch(block = QueueDetailAutoPlayCoroutine(this, null))

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // requireActivity throws if the fragment is not attached when the menu is built.
        inflater.inflate(R.menu.queue_detail_fragment, menu)
        MenuUtils.setupMenu(requireActivity(), menu)
    }



    /**
     * Registers with the player first, then inflates the layout and looks up five child views in
     * order, binding each one found before searching for the next. The root binding is stored and
     * its root returned only when all five exist. The first missing view ends the chain, and the
     * method throws with that view's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {

        player.addListener(this)
        val view = inflater.inflate(R.layout.fragment_queue_detail, container, false)
        // i holds the id whose name goes into the error if the next lookup fails; each successful
        // lookup advances it.
        var i = 2131362136
        ViewFinder.find(view, R.id.cast_demo_binding)?.let { view1 ->
            val layout = Hc.g(view1)
            i = 2131362137
            ViewFinder.find(view, R.id.queue_detail_binding)?.let { view1 ->
                val layout1 = QueueDetailBinding.bind(view1)
                i = 2131362335
                ViewFinder.find(view, R.id.loading_binding)?.let { view1 ->
                    val layout2 = LoadingBinding.bind(view1)
                    i = 2131362638
                    ViewFinder.find(view, R.id.storage_permission_binding)?.let { view1 ->
                        val layout3 = z_2.k(view1)
                        i = 2131362887
                        (ViewFinder.find(view, R.id.pager) as ViewPager?)?.let { viewPager ->
                            fragmentQueueDetailPageBinding = (BannerLayoutBinding(view as ConstraintLayout, layout, layout1, layout2, layout3, viewPager))
                            // onViewCreated reads this stored root binding to build the child
                            // bindings, so it must be set before returning.
                            return fragmentQueueDetailPageBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id in i into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Moves the pager to position, highlights the same index in the strip and rebuilds the
     * controls for item. The strip scrolls to currentPosition, so callers set currentPosition to
     * position first, and every caller here does.
     */
    fun selectItem(position: Int, item: Item) {

        // Selecting the current element at focus.
        fragmentQueueDetailPageBinding.pager.currentItem = position
        thumbnailAdapter!!.selectedPosition = position
        thumbnailAdapter!!.notifyDataSetChanged()
        layoutQueueDetailPageBinding.queueRecycler.scrollToPosition(currentPosition)
        updateControls(item)
    }

    fun updateControls(item: Item) {

        // Types 0 and 9 use the stream seek bar and hide forward and rewind; every other type
        // shows the cast seek bar with both buttons.
        if (item.type in arrayOf(0, 9)) {

            layoutPlaybackControlsBinding.castSeekBar.visibility = View.INVISIBLE

            layoutPlaybackControlsBinding.streamSeekBar.visibility = View.VISIBLE
            layoutPlaybackControlsBinding.forwardButton.visibility = View.GONE
            layoutPlaybackControlsBinding.rewindButton.visibility = View.GONE

        } else {

            layoutPlaybackControlsBinding.streamSeekBar.visibility = View.INVISIBLE

            layoutPlaybackControlsBinding.castSeekBar.visibility = View.VISIBLE
            layoutPlaybackControlsBinding.forwardButton.visibility = View.VISIBLE
            layoutPlaybackControlsBinding.rewindButton.visibility = View.VISIBLE

        }

        // Example: at index 0, previous is dimmed to half alpha and stops taking clicks; at index
        // 3 it is fully opaque and clickable.
        val isPreviousDisabled = currentPosition == 0

        if (isPreviousDisabled) {

            layoutPlaybackControlsBinding.actionPrevious.isClickable = false
            layoutPlaybackControlsBinding.actionPrevious.alpha = 0.5f

        } else {

            layoutPlaybackControlsBinding.actionPrevious.isClickable = true
            layoutPlaybackControlsBinding.actionPrevious.alpha = 1f

        }

        // Compares against the player's queue size, not the pager list. With 5 items, index 4
        // gives 4 + 1 == 5 and disables next.
        val isNextDisabled = currentPosition + 1 == player.queueSize()

        if (isNextDisabled) {

            layoutPlaybackControlsBinding.actionNext.isClickable = false
            layoutPlaybackControlsBinding.actionNext.alpha = 0.5f

        } else {

            layoutPlaybackControlsBinding.actionNext.isClickable = true
            layoutPlaybackControlsBinding.actionNext.alpha = 1f

        }

        // The position text gets a fixed string until onCastProgress or onStreamProgress
        // overwrites it; the duration text takes the item's own value.
        layoutPlaybackControlsBinding.castPositionText.text = resources.getString(R.string.queue_demo)
        layoutPlaybackControlsBinding.castDurationText.text = item.duration

        layoutPlaybackControlsBinding.titleText.text = item.name

    }

    /**
     * Reselects the page when the position is unchanged, and follows a change only when it is
     * exactly one step forward. Example: with currentPosition 2, position 3 selects item 3, while
     * position 1 or 5 leaves currentPosition and the views as they were.
     */
    override fun onPageChanged(position: Int) {

        if (currentPosition != position) {

            val newPosition = currentPosition + 1

            if (newPosition == position) {

                currentPosition = position

                // Guards against -1 and an empty pager list before reading an item.
                if (position > -1 && queueAdapter.items.size > 0) {

                    val item = queueAdapter.itemAt(position)

                    selectItem(position, item)

                }

            }
        } else {

            currentPosition = position

            if (position > -1 && queueAdapter.items.size > 0) {

                val item = queueAdapter.itemAt(position)

                selectItem(position, item)
            }

        }

    }

    /**
     * Buffering and loading only show the spinner. Playing and image casting hide the spinner and
     * the pause overlay, and pause shows the overlay. Both play and pause swap the play/pause icon
     * and record isPlaying, and other states are ignored.
     */
    override fun onPlayerStateChanged(playerState: PlayerState) {

        when (playerState) {

            in arrayOf(PlayerState.BUFFERING, PlayerState.LOADING) -> {

                layoutFrmeLoadingBinding.loadingLayout.visibility = View.VISIBLE

            }

            in arrayOf(PlayerState.PLAYING, PlayerState.IMAGE_CASTING) -> {

                layoutPlaybackControlsBinding.playPauseButton.setImageResource(2131231370)

                isPlaying = true

                layoutFrmeLoadingBinding.loadingLayout.visibility = View.GONE

                layoutQueueDetailPageBinding.pauseIcon.visibility = View.GONE

            }

            PlayerState.PAUSE -> {

                layoutQueueDetailPageBinding.pauseIcon.visibility = View.VISIBLE

                layoutPlaybackControlsBinding.playPauseButton.setImageResource(2131231371)

                isPlaying = false

            }

            else -> {}
        }

    }

    /**
     * ATTACHED and UPDATE push the player's queue into the view model, whose observer is
     * registered in onViewCreated. DETACHED closes the activity, and FINISHED shows a toast first
     * and then closes it.
     */
    override fun onCastStateChanged(playerState: CastState) {

        when (playerState) {

            in arrayOf(CastState.ATTACHED, CastState.UPDATE) -> {

                galleryViewModel.pagingObserver.setValue(player.queue)

            }

            CastState.DETACHED -> {

                activity?.finish()

            }

            CastState.FINISHED -> {

                Toast.makeText(
                    context, getString(R.string.reached_the_end),
                    Toast.LENGTH_SHORT
                ).show()

                activity?.finish()

            }

            else -> {}
        }

    }

    override fun setupViews() {

    }

    /**
     * Rechecks storage permission. While connected, it registers with the player again, since
     * onStop removed it, and reapplies the player's current state to the views. Without a
     * connection the activity is closed.
     */
    override fun onResume() {

        super.onResume()

        checkStoragePermissions()


        if(player.isConnected) {

            player.addListener(this)



            if (player.queueSize() > 0) {

                // Maps the player's numeric play state: 4 to buffering, 5 to loading, 2 to
                // playing, 3 resolved from the media type, and anything else to MEDIA_LOADED.
                val playerState = when (player.playState()) {

                    4 -> PlayerState.BUFFERING

                    5 -> PlayerState.LOADING

                    2 -> PlayerState.PLAYING

                    3 -> {

                        val mimeType = player.castSession?.getRemoteMediaClient()?.getMediaStatus()?.mediaInfo?.contentType

                        // A missing media status or mime type resolves to paused; image
                        // items resolve to image casting only when castState is 2, otherwise to
                        // paused with the stream progress refreshed.
                        if (mimeType?.startsWith("image", false) == true) {

                            if (player.castState == 2)
                                PlayerState.IMAGE_CASTING
                            else {
                                // Called directly with the player's stored stream values, so the
                                // progress texts are current before the paused state is shown.
                                onStreamProgress(
                                    player.streamIndex,
                                    player.streamPosition,
                                    player.streamDuration
                                )
                                PlayerState.PAUSE
                            }
                        } else {

                            PlayerState.PAUSE
                        }
                    }

                    else -> PlayerState.MEDIA_LOADED

                }

                // Goes through the same listener method as live callbacks, so resuming updates the
                // views the same way; nothing is applied when the queue is empty.
                onPlayerStateChanged(playerState)

            }

        } else {
            activity?.finish()
        }
    }

    /**
     * Set on the pager in onViewCreated. Only ACTION_UP returns true; presses and other actions
     * return false and stay with the pager.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        gestureDetector.onTouchEvent(event)

        when (event.action) {

            MotionEvent.ACTION_DOWN -> downX = event.x

            MotionEvent.ACTION_UP -> {

                if (isCastPending) {

                    player.togglePlayback()

                    isCastPending = false
                } else {

                    upX = event.x

                    val dX = Math.abs(upX - downX)

                    val distance = 50f

                    // Lifts that travel 50 pixels or less are not swipes. Example: down at 300 and
                    // up at 200 gives 100, a leftward swipe to the next item; down at 300 and up
                    // at 330 gives 30 and does nothing.
                    if (dX > distance) {

                        universalEventUseCase.track("cc_queue_item_action_swipe")

                        // The finger moved right, so the selection steps back one item unless it
                        // is already at the first.
                        if (upX > downX) {

                            if (currentPosition > 0) {

                                currentPosition -= 1

                                selectItem(currentPosition, queueAdapter.itemAt(currentPosition))

                                currentItem2 = queueAdapter.itemAt(currentPosition)

                                // The keySwipeCasting preference, on by default, decides whether
                                // the swipe also tells the player to change item; when it is off,
                                // only the local selection moves.
                                if (localCacheManager.preferences.getBoolean("keySwipeCasting", true)) {

                                    Log.d("OnCCPlayState", "Previous")

                                    player.previous()

                                    universalEventUseCase.track("swipe_casting_previous")

                                }

                            }

                        } else if (downX > upX) {

                            // The finger moved left, so the selection steps forward one item
                            // unless it is already at the last index of the pager list.
                            if (currentPosition < (queueAdapter.items.size - 1)) {

                                currentPosition += 1

                                selectItem(currentPosition, queueAdapter.itemAt(currentPosition))

                                currentItem2 = queueAdapter.itemAt(currentPosition)

                                if (localCacheManager.preferences.getBoolean("keySwipeCasting", true)) {

                                    player.next()

                                    Log.d("OnCCPlayState", "Next")

                                    universalEventUseCase.track("swipe_casting_next")

                                }

                            }

                        }
                    }
                }
                // Every lift is consumed, whether it toggled playback, swiped or did nothing.
                return true
            }

        }
        return false
    }

    /**
     * Drops the queue snapshot and unregisters from the player, so player callbacks stop after
     * onStop until onResume registers again.
     */
    override fun onStop() {


        super.onStop()

        queueItems = null

        player.removeListener(this)

    }




    /**
     * Handles two remote config tags, each showing or hiding one switch row. Responses with an
     * empty version name are ignored, and a missing flag counts as false, which hides the row.
     */
    override fun onRemoteConfigResponse(
        requestTag: String,
        appVersionName:String,
        response: JSONObject
    ) {

        if (requestTag == "auto_play_json") {

            if (appVersionName.isNotEmpty()) {

                Log.d("onFirebaseResponse", appVersionName)

                val autoPlay = response.takeIf { it.has("auto_play") }?.let { it.getBoolean("auto_play") }
                    ?: false

                if (autoPlay) {

                    layoutAutoPlay.visibility = View.VISIBLE

                } else {

                    layoutAutoPlay.visibility = View.GONE

                }
            }
        }

        if (requestTag == "swipe_casting_json") {

            if (appVersionName.isNotEmpty()) {

                Log.d("onFirebaseResponse", appVersionName)

                val swipe = response.takeIf { it.has("swipe_casting") }?.let { it.getBoolean("swipe_casting") }
                    ?: false

                if (swipe) {

                    layoutSwipeCasting.visibility = View.VISIBLE

                } else {

                    layoutSwipeCasting.visibility = View.GONE

                }

            }

        }

    }

    /**
     * Derives every child binding from the root binding built in onCreateView, so it must run
     * before any callback that touches the lateinit views. It then wires the switches, buttons,
     * pager, strip and view model observer, and logs a screen event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        layoutCastDemoBinding = Hc.g(fragmentQueueDetailPageBinding.castDemoBinding.b as ConstraintLayout)
        layoutFrmeLoadingBinding = LoadingBinding.bind(fragmentQueueDetailPageBinding.loadingBinding.root)
        layoutQueueDetailPageBinding = QueueDetailBinding.bind(fragmentQueueDetailPageBinding.queueDetailBinding.root)
        layoutPlaybackControlsBinding = PlaybackControlsBinding.bind(layoutQueueDetailPageBinding.playbackControls.root)
        layoutReadStoragePermissionRequiredBinding = z_2.k(fragmentQueueDetailPageBinding.storagePermissionBinding.b as ConstraintLayout)
        layoutSwitchToggleBindingForAutoPlay = NoImagesBinding.bind(layoutPlaybackControlsBinding.autoPlaySwitchLayout.root)
        layoutSwitchToggleBindingForCasting = NoImagesBinding.bind(layoutPlaybackControlsBinding.castSwitchLayout.root)

        // Sends pager touches to onTouch for swipe handling.
        fragmentQueueDetailPageBinding.pager.setOnTouchListener(this)

        layoutAutoPlay = layoutPlaybackControlsBinding.autoPlaySwitchLayout.root
        layoutSwipeCasting = layoutPlaybackControlsBinding.castSwitchLayout.root

        val switchToggleLayoutForAutoPlay = layoutSwitchToggleBindingForAutoPlay

        textAutoPlay = switchToggleLayoutForAutoPlay.title
        switchAutoPlay = switchToggleLayoutForAutoPlay.toggle

        val switchToggleLayoutForSwipeCasting = layoutSwitchToggleBindingForCasting
        switchToggleLayoutForSwipeCasting.title.text = "Swipe Casting"
        textAutoPlay.text = "Auto Play"

        switchSwipeCasting = switchToggleLayoutForSwipeCasting.toggle


        // Switch states come from preferences: swipe casting defaults to on and auto play to off.
        // isChecked is set before each listener is attached, so restoring the saved state does not
        // fire the listeners.
        val status = localCacheManager.preferences.getBoolean("keySwipeCasting", true)

        switchSwipeCasting.isChecked = status

        val swipeCastingListener = QueueDetailCheckedListener(this, 0)

        switchSwipeCasting.setOnCheckedChangeListener(swipeCastingListener)


        val statusAutoPlay = localCacheManager.preferences.getBoolean("keyAutoPlay", false)

        switchAutoPlay.isChecked = statusAutoPlay

        val autoPlayListener = QueueDetailCheckedListener(this, 1)

        switchAutoPlay.setOnCheckedChangeListener(autoPlayListener)

        // Each control gets its own QueueDetailClickListener code; code 4 goes to the permission
        // button in showErrorState.
        layoutQueueDetailPageBinding.pauseIcon.setOnClickListener(QueueDetailClickListener(this, 7))

        // set up the player action listeners
        layoutPlaybackControlsBinding.playPauseButton.setOnClickListener( QueueDetailClickListener(this, 8) )
        layoutPlaybackControlsBinding.actionPrevious.setOnClickListener( QueueDetailClickListener(this, 0) )
        layoutPlaybackControlsBinding.actionNext.setOnClickListener( QueueDetailClickListener(this, 1) )
        layoutPlaybackControlsBinding.rewindButton.setOnClickListener( QueueDetailClickListener(this, 2) )
        layoutPlaybackControlsBinding.forwardButton.setOnClickListener( QueueDetailClickListener(this, 3) )
        layoutPlaybackControlsBinding.castSeekBar.setOnSeekBarChangeListener(QueueDetailSeekBarListener(this, 0))

        (layoutCastDemoBinding.c as MaterialButton).setOnClickListener(QueueDetailClickListener(this, 6))

        // Both drawables are cast to AnimationDrawable, so the resources must inflate to that type
        // or the cast throws ClassCastException.
        animationForward = ActionModeHelper.getDrawable(requireContext(), R.drawable.animation_forward) as AnimationDrawable
        animationBackward = ActionModeHelper.getDrawable(requireContext(), R.drawable.animation_backward) as AnimationDrawable


        (layoutCastDemoBinding.e as TextView).setCompoundDrawablesWithIntrinsicBounds(null, animationForward, null, null)
        (layoutCastDemoBinding.d as TextView).setCompoundDrawablesWithIntrinsicBounds(null, animationBackward, null, null)


        thumbnailAdapter = QueueItemAdapter(requireContext(), this)

        val linearLayoutManager = layoutManagerFactory.create(
            LayoutType.LINEAR,
            DecorationType.HORIZONTAL,
            0
        )

        layoutQueueDetailPageBinding.queueRecycler.layoutManager = linearLayoutManager

        layoutQueueDetailPageBinding.queueRecycler.adapter = thumbnailAdapter

        // Reading queueAdapter here creates it if no earlier call has already done so.
        fragmentQueueDetailPageBinding.pager.adapter = queueAdapter

        fragmentQueueDetailPageBinding.pager.addOnPageChangeListener(PageChangeListener(this, 0))

        // Uses viewModelFactory, which must be assigned before the view is created, or the
        // lateinit read throws.
        galleryViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(GalleryViewModel::class.java)

        val viewLifecycle = viewLifecycleOwner

        // Tied to the view's lifecycle, so values pushed from onCastStateChanged reach the
        // observer only while the view is active.
        galleryViewModel.pagingObserver.observe(viewLifecycle, QueueDetailObserver(this, 0))

        layoutPlaybackControlsBinding.closeButton.setOnClickListener(QueueDetailClickListener(this, 5))

        val eventUseCase = pageEventUseCase
        Bundle()
        eventUseCase.analytics.logEvent("QueueDetailPageFragment", null)
    }

    /**
     * Shows position and duration as formatted text and sizes the cast seek bar to the duration.
     */
    override fun onCastProgress(position: Long, duration: Long) {

        layoutPlaybackControlsBinding.castPositionText.text = ListUtils.formatTime(position)

        layoutPlaybackControlsBinding.castDurationText.text = ListUtils.formatTime(duration)

        layoutPlaybackControlsBinding.castSeekBar.progress = position.toInt()

        layoutPlaybackControlsBinding.castSeekBar.max = duration.toInt()

        // Progress is set again after max because a ProgressBar clamps progress to its current
        // max. With an old max of 100 and a position of 5000, the first assignment lands at 100,
        // and this one sets 5000 once max equals the duration.
        if (position > 0) {

            layoutPlaybackControlsBinding.castSeekBar.progress = position.toInt()

        }

    }

    /**
     * The stream seek bar takes the stream index, not a time. The position text gets duration -
     * position + 1000; for example, duration 10000 and position 4000 pass 7000 to formatTime. The
     * duration text is filled with duration - 1000 only when it is empty, so a value set by
     * updateControls or onCastProgress stays.
     */
    override fun onStreamProgress(streamIndex: Int, position: Long, duration: Long) {

        layoutPlaybackControlsBinding.streamSeekBar.progress = streamIndex

        layoutPlaybackControlsBinding.castPositionText.text = ListUtils.formatTime(duration - position + 1000)

        if (layoutPlaybackControlsBinding.castDurationText.text
                .isEmpty()) layoutPlaybackControlsBinding.castDurationText
            .text = ListUtils.formatTime(duration - 1000)

    }

}
