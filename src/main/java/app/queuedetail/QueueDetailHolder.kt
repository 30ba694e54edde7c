package app.queuedetail

import app.di.AppComponent2
import app.inject.MembersInjector
import app.pager.QueueItemFragment
import app.provider.ValueProvider
import com.app.queuedetail.QueueDetailPageActivity
import com.app.queuedetail.QueueDetailPageFragment
import com.app.settings.SettingsFragment

/**
 * The queue detail screen's component: injects QueueDetailPageActivity with the injector builders
 * of the three fragments it hosts. Its fields are set by the builder that makes it.
 */
class QueueDetailHolder : MembersInjector {
    lateinit var appComponent: AppComponent2
    lateinit var queueDetailPageFragmentProvider: ValueProvider<*>
    lateinit var queueItemFragmentProvider: ValueProvider<*>
    lateinit var settingsFragmentProvider: ValueProvider<*>

    override fun injectMembers(instance: Any) {
        val activity = instance as QueueDetailPageActivity
        appComponent.injectBaseActivity(
            activity,
            mapOf(
                QueueDetailPageFragment::class.java to queueDetailPageFragmentProvider,
                QueueItemFragment::class.java to queueItemFragmentProvider,
                SettingsFragment::class.java to settingsFragmentProvider
            )
        )
    }
}
