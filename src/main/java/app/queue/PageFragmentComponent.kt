package app.queue

import androidx.lifecycle.ViewModelProvider
import app.inject.MembersInjector
import app.queuedetail.QueueDetailHolder
import app.starter.NoImagesBinding
import com.app.queuedetail.QueueDetailPageFragment
import com.app.tutorial.TutorialFragment
import layoutmanager.LayoutManagerFactory

/**
 * Injects a paged fragment: kind 28 the QueueDetailPageFragment of the queue detail screen (the
 * base fields, its view models and layout managers), 29 the TutorialFragment of the starter (the
 * base fields). [component] is that screen's component.
 */
class PageFragmentComponent(@JvmField val component: Any, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        when (kind) {
            28 -> {
                val fragment = instance as QueueDetailPageFragment
                val appComponent = (component as QueueDetailHolder).appComponent
                appComponent.injectBaseFragment(fragment)
                fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = appComponent.layoutManagerFactoryProvider.get() as LayoutManagerFactory
            }
            else -> {
                val fragment = instance as TutorialFragment
                (component as NoImagesBinding).appComponent.injectBaseFragment(fragment)
            }
        }
    }
}
