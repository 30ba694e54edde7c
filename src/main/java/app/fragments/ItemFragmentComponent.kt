package app.fragments

import app.di.AppComponent2
import app.inject.MembersInjector
import app.pager.QueueItemFragment
import app.queuedetail.QueueDetailHolder
import app.starter.NoImagesBinding
import com.app.splash.SplashFragment

/**
 * Injects the base fields of a fragment: kind 28 a QueueItemFragment of the queue detail screen,
 * 29 the SplashFragment of the starter. [component] is that screen's component.
 */
class ItemFragmentComponent(@JvmField val component: Any, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        when (kind) {
            28 -> {
                val fragment = instance as QueueItemFragment
                (component as QueueDetailHolder).appComponent.injectBaseFragment(fragment)
            }
            else -> {
                val fragment = instance as SplashFragment
                (component as NoImagesBinding).appComponent.injectBaseFragment(fragment)
            }
        }
    }
}
