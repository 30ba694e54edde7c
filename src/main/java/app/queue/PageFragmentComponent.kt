package app.queue

import app.inject.MembersInjector
import app.queuedetail.QueueDetailHolder
import app.starter.NoImagesBinding
import com.app.queuedetail.QueueDetailPageFragment
import com.app.tutorial.TutorialFragment

/**
 * Injects the base fields of a paged fragment: kind 28 the QueueDetailPageFragment of the queue
 * detail screen, 29 the TutorialFragment of the starter. [component] is that screen's component.
 */
class PageFragmentComponent(@JvmField val component: Any, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        when (kind) {
            28 -> {
                val fragment = instance as QueueDetailPageFragment
                (component as QueueDetailHolder).appComponent.injectBaseFragment(fragment)
            }
            else -> {
                val fragment = instance as TutorialFragment
                (component as NoImagesBinding).appComponent.injectBaseFragment(fragment)
            }
        }
    }
}
