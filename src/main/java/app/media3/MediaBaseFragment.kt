package app.media3

import androidx.fragment.app.Fragment

import app.labels.add.AddToLabelEventUseCase
import app.analytics2.DialogListener
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.cache.LocalCacheManager
import app.labels.delete.DeleteLabelEventUseCase
import app.cast.queue.CastQueuePlayer
import app.events.ImageTimePreferences

abstract class MediaBaseFragment : Fragment() {

    /**
     * Every lateinit property here must be assigned before any member that reads it runs, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var player: CastQueuePlayer
    lateinit var analyticsManager: DeleteLabelEventUseCase
    lateinit var cacheManager: AddToLabelEventUseCase
    lateinit var localCacheManager: LocalCacheManager
    lateinit var universalEventUseCase: OverlayLogger
    lateinit var longPressEventUseCase: LongPressLogger
    lateinit var extraEventUseCase: NoDataEventUseCase
    lateinit var playEventUseCase: PlayLogger
    lateinit var pageEventUseCase: PageEventUseCase
    lateinit var shareEventUseCase: ShareConfig
    lateinit var addLabelEventUseCase: DialogListener
    lateinit var castImageTimePreferences: ImageTimePreferences

    /** The no-data logger under the name the screens read it by. */
    val noDataAvailableEventUseCase: NoDataEventUseCase
        get() = extraEventUseCase

    /**
     * A concrete screen may supply its own view setup.
     */
    open fun setupViews() {}

}
