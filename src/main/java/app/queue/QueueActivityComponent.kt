package app.queue

import app.di.AppComponent2
import app.di.ComponentBuilder
import app.inject.MembersInjector
import app.provider.ValueProvider
import app.cast.ui.PlaybackFragment
import com.app.queue.QueueActivity

/**
 * The queue screen's component: injects QueueActivity, and hands out the injector builder of the
 * playback fragment it hosts.
 */
class QueueActivityComponent(@JvmField val appComponent: AppComponent2) : MembersInjector {

    @JvmField
    val playbackFragmentProvider = ValueProvider { ComponentBuilder(this, 1) }

    override fun injectMembers(instance: Any) {
        val activity = instance as QueueActivity
        appComponent.injectBaseActivity(activity, mapOf(PlaybackFragment::class.java to playbackFragmentProvider))
    }
}
