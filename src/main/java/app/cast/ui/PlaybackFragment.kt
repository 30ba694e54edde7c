/*
 * Shows a cast queue: the list of queued items, the current item's title and times, previous, next
 * and play controls, and a loading overlay, all kept in step with the shared `player`.
 * onCreateView builds FragmentQueueBinding by looking up each required child view. onViewCreated
 * then binds the included loading and control layouts, wires the click listeners, registers as a
 * player listener and fills the summary, list and cast button. After that, the player callbacks
 * (onPlaybackStateChanged, onQueueStateUpdate, updateDuration, updateProgress) update the views.
 * onResume re-registers and re-syncs from the player, and onStop unregisters; `currentIndex` is
 * the shared state that updateNavigationButtons reads.
 */
package app.cast.ui

import app.queuedetail.ui.QueueItemAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaBaseFragment
import callbacks.QueueItemListener
import com.app.R
import com.app.core.model.Item
import controls.FragmentImagesBinding
import androidx.viewbinding.ViewBindings
import app.util.ListUtils
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.internal.Preconditions
import loading.LoadingBinding as LayoutFrameLoadingBinding
import app.cast.queue.CastState
import app.cast.queue.PlayerListener
import app.cast.queue.PlayerState
import screens.FragmentQueueBinding
import seekbar.SeekBarChangeListener
import com.app.core.util.StringUtils
import util.ArrayUtils

class PlaybackFragment : MediaBaseFragment(), QueueItemListener, PlayerListener {
    /**
     * Stays null until onViewCreated, and every use goes through `?.`, so a call before then skips
     * the highlight.
     */
    var queueAdapter: QueueItemAdapter? = null
    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentQueueBinding: FragmentQueueBinding
    /**
     * Bound in onViewCreated before the fragment registers as a player listener, so callbacks from
     * that point find it set.
     */
    lateinit var layoutFrameLoadingBinding: LayoutFrameLoadingBinding
    lateinit var layoutPlaybackControlsBinding: FragmentImagesBinding
    /**
     * -1 until it is synced from player.currentIndex in onViewCreated or onResume.
     */
    var currentIndex = -1


    companion object {
        /**
         * Shared by all instances. onPlaybackStateChanged sets it true on PLAYING or IMAGE_CASTING
         * and false on PAUSE, and it starts true.
         */
        var isPlaying: Boolean = true
    }



    /**
     * The field is set before showItem because showItem ends in updateNavigationButtons, which
     * reads currentIndex instead of its argument.
     */
    override fun onPositionSelected(index: Int) {
        currentIndex = index
        showItem(index)
        queueAdapter?.setSelectedPosition(index)
    }

    /** A tap on a queue row: jumps to it, or opens the queue detail page on the current one. */
    suspend fun selectQueueItem(position: Int) = QueueItemClickCoroutine(this, position)()

    /**
     * Left empty; the views are wired in onViewCreated instead.
     */
    override fun setupViews() {

    }

    /**
     * An index outside the queue, such as -1 or any index into an empty queue, changes no view and
     * skips the navigation refresh.
     */
    fun showItem(index: Int) {
        val queue = player.queue
        if (index >= 0 && index < queue.size && !queue.isEmpty()) {
            val item = queue[index]
            layoutPlaybackControlsBinding.titleText.setText(item.name)
            // The position label is reset to the zero-time string on every item change, and later
            // progress callbacks overwrite it.
            layoutPlaybackControlsBinding.positionText.setText(getString(R.string.zero_time))
            layoutPlaybackControlsBinding.durationText.setText(item.duration)
            // Types 0 and 9 show the loading progress and hide the seek bar; every other type does
            // the reverse. Shuffle and repeat are hidden in both branches.
            if (ArrayUtils.contains(item.type, arrayOf<Int?>(0, 9))) {
                layoutPlaybackControlsBinding.loadingProgress.setVisibility(View.VISIBLE)
                layoutPlaybackControlsBinding.seekBar.setVisibility(View.INVISIBLE)
                layoutPlaybackControlsBinding.shuffleButton.setVisibility(View.GONE)
                layoutPlaybackControlsBinding.repeatButton.setVisibility(View.GONE)
            } else {
                layoutPlaybackControlsBinding.loadingProgress.setVisibility(View.INVISIBLE)
                layoutPlaybackControlsBinding.seekBar.setVisibility(View.VISIBLE)
                layoutPlaybackControlsBinding.shuffleButton.setVisibility(View.GONE)
                layoutPlaybackControlsBinding.repeatButton.setVisibility(View.GONE)
            }
            updateNavigationButtons()
        }
    }

    /**
     * Disabled buttons stay visible but are dimmed to alpha 0.5 and made unclickable. For example,
     * with queueCount 5, index 0 disables previous, index 4 gives 4+1 == 5 and disables next, and
     * index 2 enables both.
     */
    fun updateNavigationButtons() {
        val previousEnabled = (currentIndex != 0)
        when (previousEnabled) {
            true -> {
                layoutPlaybackControlsBinding.actionPrevious.setClickable(true)
                layoutPlaybackControlsBinding.actionPrevious.setAlpha(1.0f)
            }

            false -> {
                layoutPlaybackControlsBinding.actionPrevious.setClickable(false)
                layoutPlaybackControlsBinding.actionPrevious.setAlpha(0.5f)
            }
        }

        val nextEnabled = (currentIndex + 1 != player.queueCount)
        when (nextEnabled){
            true -> {
                layoutPlaybackControlsBinding.actionNext.setClickable(true)
                layoutPlaybackControlsBinding.actionNext.setAlpha(1.0f)
            }
            false -> {
                layoutPlaybackControlsBinding.actionNext.setClickable(false)
                layoutPlaybackControlsBinding.actionNext.setAlpha(.5f)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Children are looked up in a fixed order, and `id` is advanced before each lookup, so the
        // first one that is missing ends the chain.
        val root = inflater.inflate(R.layout.fragment_queue, group, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.mediaRouteButton
        val castButton = ViewBindings.findChildViewById<View>(root, R.id.mediaRouteButton) as MediaRouteButton?
        if (castButton != null) {
            id = R.id.backButton
            // This view and the ones under container and summaryTitle are only checked for
            // presence; they are not stored in the binding.
            if (ViewBindings.findChildViewById<View>(root, R.id.backButton) as ImageButton? != null) {
                id = R.id.container
                if (ViewBindings.findChildViewById<View>(root, R.id.container) as ConstraintLayout? != null) {
                    id = R.id.fragment_container
                    val backButton = ViewBindings.findChildViewById<View>(root, R.id.fragment_container) as ImageView?
                    if (backButton != null) {
                        id = R.id.loadingInclude
                        val loadingView = ViewBindings.findChildViewById<View>(root, R.id.loadingInclude) as View?
                        if (loadingView != null) {
                            // Binds the loading include for the queue binding; onViewCreated binds
                            // it again from loadingInclude.root into the field.
                            val loadingBinding = LayoutFrameLoadingBinding.bind(loadingView)
                            id = R.id.controlsInclude
                            val controlsView = ViewBindings.findChildViewById<View>(root, R.id.controlsInclude) as View?
                            if (controlsView != null) {
                                val controlsBinding = FragmentImagesBinding.bind(controlsView)
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val layout = root as ConstraintLayout
                                id = R.id.summaryText
                                val summaryText = ViewBindings.findChildViewById<View>(root, R.id.summaryText) as TextView?
                                if (summaryText != null) {
                                    id = R.id.summaryTitle
                                    if (ViewBindings.findChildViewById<View>(root, R.id.summaryTitle) as TextView? != null) {
                                        id = R.id.recyclerView
                                        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
                                        if (recyclerView != null) {
                                            fragmentQueueBinding = FragmentQueueBinding(
                                                layout, castButton, backButton,
                                                loadingBinding, controlsBinding,
                                                summaryText, recyclerView
                                            )

                                            return fragmentQueueBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and the message names the resource of the id that
        // was last attempted.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.getResources().getResourceName(id)
            )
        )
    }

    /**
     * BUFFERING and LOADING show the overlay. PLAYING and IMAGE_CASTING set the player_play image,
     * set isPlaying to true and hide the overlay, while PAUSE sets player_pause and false. Null,
     * MEDIA_LOADED and any other state change nothing.
     */
    override fun onPlaybackStateChanged(playerState: PlayerState?) {
        if (ArrayUtils.contains(
                playerState,
                arrayOf<PlayerState?>(
                    PlayerState.BUFFERING,
                    PlayerState.LOADING
                )
            )
        ) {
            if (layoutFrameLoadingBinding.loadingView == null) return
            layoutFrameLoadingBinding.loadingView.setVisibility(View.VISIBLE)
        } else if (ArrayUtils.contains(
                playerState, arrayOf<PlayerState?>(
                    PlayerState.PLAYING,
                    PlayerState.IMAGE_CASTING
                )
            )
        ) {
            layoutPlaybackControlsBinding.playPauseButton.setImageResource(R.drawable.player_play)
            isPlaying = true
            layoutFrameLoadingBinding.loadingView.setVisibility(View.GONE)
        } else if (playerState === PlayerState.PAUSE) {
            layoutPlaybackControlsBinding.playPauseButton.setImageResource(R.drawable.player_pause)
            isPlaying = false
            layoutFrameLoadingBinding.loadingView.setVisibility(View.GONE)
        }
    }

    /**
     * ATTACHED and UPDATE only refresh the navigation buttons, and DETACHED closes the activity.
     * Null and any other state are only logged.
     */
    override fun onQueueStateUpdate(castState: CastState?) {
        if (ArrayUtils.contains(
                castState,
                arrayOf<CastState?>(CastState.ATTACHED, CastState.UPDATE)
            )
        ) {
            updateNavigationButtons()
        } else if (castState === CastState.DETACHED) {
            activity?.finish()
        } else if (castState === CastState.FINISHED) {
            // On FINISHED the user is told the show ended, the activity is closed and the fragment
            // stops listening to the player.
            Toast.makeText(context, getString(R.string.picture_show_end), Toast.LENGTH_SHORT)
                .show()
            activity?.finish()
            player.removePlayerListener(this)
        } else {
            Log.i("onQueueStateUpdate", " queue is updated")
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a connected session, or with an empty queue, the activity is closed and nothing
        // is re-synced.
        if (player.sessionConnected) {
            player.addPlayerListener(this)
            if (player.queueCount > 0) {
                // The field is refreshed from the player, so updateNavigationButtons reads the
                // current index.
                currentIndex = player.currentIndex
                // The row highlight and the shown item are restored from the player before the
                // playback state is applied.
                queueAdapter?.setSelectedPosition(currentIndex)
                showItem(currentIndex)
                // Maps the player's numeric state to a PlayerState: 4 gives BUFFERING, 5 gives
                // LOADING and 2 gives PLAYING. Any code not listed gives MEDIA_LOADED, which
                // onPlaybackStateChanged ignores.
                val lReturn: PlayerState? = when (player.playerState) {
                    4 -> {
                        PlayerState.BUFFERING
                    }

                    5 -> {
                        PlayerState.LOADING
                    }

                    2 -> {
                        PlayerState.PLAYING
                    }

                    3 -> {
                        // With code 3 and no media status the result is null, and no state is
                        // applied.
                        val mediaStatus = player.castSession?.remoteMediaClient?.mediaStatus
                        if (mediaStatus != null) {
                            // A null content type is treated as "" so the image check fails and
                            // the result is PAUSE.
                            val contentType = mediaStatus.mediaInfo?.contentType
                            if (StringUtils.contains(
                                    contentType ?: "",
                                    "image",
                                    false
                                )
                            ) {
                                // For image content, playState 2 gives IMAGE_CASTING. Otherwise
                                // the progress views are refreshed from the player's stored
                                // progress, lastPosition and intervalMs before PAUSE is returned.
                                if (player.playState == 2) {
                                    PlayerState.IMAGE_CASTING
                                } else {
                                    updateProgress(
                                        player.progress,
                                        player.lastPosition,
                                        player.intervalMs
                                    )
                                    PlayerState.PAUSE
                                }
                            } else {
                                PlayerState.PAUSE
                            }
                        } else {
                            null
                        }
                    }

                    else -> {
                        PlayerState.MEDIA_LOADED
                    }
                }

                // The mapped state goes through the same handler as live callbacks, so the
                // overlay, play image and isPlaying follow the same rules.
                onPlaybackStateChanged(lReturn)
                return
            }
            activity?.finish()
            return
        }
        activity?.finish()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onResume, so a stopped fragment gets no player
        // callbacks.
        player.removePlayerListener(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Both bindings must be set before the listeners, showItem and the loading overlay below
        // use them.
        layoutFrameLoadingBinding = LayoutFrameLoadingBinding.bind(fragmentQueueBinding.loadingInclude.root)
        layoutPlaybackControlsBinding = FragmentImagesBinding.bind(fragmentQueueBinding.controlsInclude.root)
        // Each control gets a ControlClickListener with its own code, from 0 for the back button
        // to 5 for play/pause.
        fragmentQueueBinding.backButton.setOnClickListener(ControlClickListener(this, 0))
        layoutPlaybackControlsBinding.actionPrevious.setOnClickListener(ControlClickListener(this, 1))
        layoutPlaybackControlsBinding.actionNext.setOnClickListener(ControlClickListener(this, 2))
        layoutPlaybackControlsBinding.repeatButton.setOnClickListener(ControlClickListener(this, 3))
        layoutPlaybackControlsBinding.shuffleButton.setOnClickListener(ControlClickListener(this, 4))
        layoutPlaybackControlsBinding.playPauseButton.setOnClickListener(ControlClickListener(this, 5))
        if (layoutPlaybackControlsBinding.seekBar != null) {
            layoutPlaybackControlsBinding.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this, 2))
        }

        // The local currentIndex shadows the field, so it is copied into the field for
        // updateNavigationButtons to read.
        player.addPlayerListener(this)
        val currentIndex = player.currentIndex
        this.currentIndex = currentIndex

        // Counts queue items of types 0, 1 and 2; null and other types are skipped. For example,
        // types [0, 0, 2, null, 1] give "2 Images, 1 Videos, 1 Music".
        if (fragmentQueueBinding.summaryText != null) {
            var albumCount = 0
            var removeCount = 0
            var audioCount = 0
            val it: MutableIterator<Item> = player.queue.iterator()
            while (true) {
                if (!it.hasNext()) break
                val item = it.next()
                val type = item.type
                if (type != null && type == 0) {
                    albumCount++
                } else if (type != null && type == 1) {
                    removeCount++
                } else if (type != null) {
                    if (type == 2) {
                        audioCount++
                    }
                }
            }
            fragmentQueueBinding.summaryText.setText(
                "" + albumCount + " Images, " + removeCount + " Videos, " + audioCount + " Music"
            )
        }
        // The list is scrolled to, and highlights, the player's current item. showItem then fills
        // the controls, which does nothing if the index is out of range.
        queueAdapter = QueueItemAdapter(requireActivity(), player, this)
        fragmentQueueBinding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        fragmentQueueBinding.recyclerView.setAdapter(queueAdapter)
        fragmentQueueBinding.recyclerView.scrollToPosition(currentIndex)
        queueAdapter?.setSelectedPosition(currentIndex)
        showItem(currentIndex)

        // Player codes 2 and 3 hide the loading overlay. Any other code shows it until
        // onPlaybackStateChanged hides it.
        when (player.playerState) {
            2 -> {
                layoutFrameLoadingBinding.loadingView.visibility = View.GONE
            }

            3 -> {
                layoutFrameLoadingBinding.loadingView.visibility = View.GONE
            }

            else -> {
                layoutFrameLoadingBinding.loadingView.visibility = View.VISIBLE
            }
        }

        // Connect the cast button to the cast context's route selector
        val fragmentActivity = requireActivity()
        val routeButton: MediaRouteButton? = fragmentQueueBinding.castButton
        // Preconditions.checkMainThread throws IllegalStateException off the main thread, so the
        // setup below runs only on the UI thread.
        Preconditions.checkMainThread("Must be called from the main thread.")
        if (routeButton != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // The route selector is applied only when a cast context and selector exist.
            val castContext = CastContext.getSharedInstance(fragmentActivity)
            if (castContext != null) {
                val selector = castContext.mergedSelector
                if (selector != null) {
                    routeButton.setRouteSelector(selector)
                }
            }
        }
    }

    /**
     * The seek bar's maximum is duration.toInt(), which keeps only the low 32 bits of values above
     * Int.MAX_VALUE. A position of 0 or less leaves the previous progress in place.
     */
    override fun updateDuration(
        position: Long,
        duration: Long
    ) {
        layoutPlaybackControlsBinding.positionText.setText(ListUtils.formatDuration(position))
        layoutPlaybackControlsBinding.durationText.setText(ListUtils.formatDuration(duration))
        layoutPlaybackControlsBinding.seekBar.setMax(duration.toInt())
        if (position > 0) {
            layoutPlaybackControlsBinding.seekBar.setProgress(position.toInt())
        }
    }

    override fun updateProgress(
        progress: Int,
        elapsed: Long,
        duration: Long
    ) {
        layoutPlaybackControlsBinding.loadingProgress.setProgress(progress)
        // The position label shows duration - elapsed + 1000. For example, duration 10000 and
        // elapsed 3000 pass 8000 to formatDuration.
        layoutPlaybackControlsBinding.positionText.setText(ListUtils.formatDuration(duration - elapsed + 1000))
        // The duration label is filled with duration - 1000 (9000 in that example) only when it is
        // empty, since showItem normally sets it from the item.
        if (layoutPlaybackControlsBinding.durationText.getText().length == 0) {
            layoutPlaybackControlsBinding.durationText.setText(ListUtils.formatDuration(duration - 1000))
        }
    }
}
