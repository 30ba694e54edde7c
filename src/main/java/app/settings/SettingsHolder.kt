package app.settings

import app.di.AppComponent2
import app.di.ComponentBuilder
import app.inject.MembersInjector
import app.provider.ValueProvider
import com.app.settings.SettingsActivity
import com.app.settings.SettingsFragment

/**
 * The settings screen's component: injects SettingsActivity, and hands out the injector builder
 * of the settings fragment it hosts. [kind] is the component's id in the graph.
 */
class SettingsHolder(@JvmField val appComponent: AppComponent2, @JvmField val kind: Int) : MembersInjector {

    @JvmField
    val settingsFragmentProvider = ValueProvider { ComponentBuilder(this, 7) }

    override fun injectMembers(instance: Any) {
        val activity = instance as SettingsActivity
        appComponent.injectBaseActivity(activity, mapOf(SettingsFragment::class.java to settingsFragmentProvider))
    }
}
