package app.di

import app.analytics2.OverlayLogger
import app.inject.MembersInjector
import app.queuedetail.QueueDetailHolder
import com.app.settings.SettingsFragment

/** Injects the SettingsFragment the queue detail screen hosts; [kind] is its id in the graph. */
class SettingsFragmentComponent(@JvmField val component: QueueDetailHolder, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        val fragment = instance as SettingsFragment
        val appComponent = component.appComponent
        fragment.localCacheManager = appComponent.createPreferencesManager()
        fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
    }
}
