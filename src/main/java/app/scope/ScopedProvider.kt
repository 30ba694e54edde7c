/*
 * Injects a fragment's members from the component it was built with, chosen by kind. Kind 28 hands
 * a PlaybackFragment to the queue component's app component; every other kind fills a
 * SettingsFragment's cache manager and event logger from the settings holder's app component.
 */
package app.scope

import app.analytics2.OverlayLogger
import app.cast.ui.PlaybackFragment
import app.inject.MembersInjector
import app.queue.QueueActivityComponent
import app.settings.SettingsHolder
import com.app.settings.SettingsFragment

/**
 * Injects a fragment of a screen's component: kind 28 the PlaybackFragment of the queue screen,
 * 29 the SettingsFragment of the settings screen.
 */
class ScopedProvider(@JvmField val component: Any, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        when (kind) {
            28 -> {
                val fragment = instance as PlaybackFragment
                (component as QueueActivityComponent).appComponent.injectBaseFragment(fragment)
            }
            else -> {
                // Any kind but 28 lands here, so a mismatched instance or component fails with
                // ClassCastException at these casts.
                val fragment = instance as SettingsFragment
                val appComponent = (component as SettingsHolder).appComponent
                fragment.localCacheManager = appComponent.createPreferencesManager()
                fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
            }
        }
    }
}
