package component

import androidx.lifecycle.ViewModelProvider
import app.analytics2.PlayLogger
import app.cast.queue.CastQueuePlayer
import app.detail.label.ItemDetailFragment
import app.di.AppComponent2
import app.inject.MembersInjector
import app.label.repository.LabelItemRepository
import app.ui.GalleryBinding
import analytics.PermissionEventUseCase
import com.app.chromecast.service.ChromeCastService
import com.app.getcontent.GetContentFragment

/**
 * Injects one service or fragment of a component, as [kind] picks: 25 the ChromeCastService of
 * the application component, 26 the ItemDetailFragment of the detail screen's component (it has no
 * injected fields), 27 the GetContentFragment of the get-content screen's component.
 */
class ComponentProvider(@JvmField val component: Any, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        when (kind) {
            25 -> {
                val service = instance as ChromeCastService
                val appComponent = component as AppComponent2
                service.player = appComponent.playerProvider.get() as CastQueuePlayer
                service.playEventUseCase = appComponent.playLoggerProvider.get() as PlayLogger
            }
            26 -> instance as ItemDetailFragment
            else -> {
                val fragment = instance as GetContentFragment
                val appComponent = (component as GalleryBinding).owner as AppComponent2
                appComponent.injectBaseFragment(fragment)
                fragment.permissionEventUseCase = appComponent.permissionEventProvider.get() as PermissionEventUseCase
                fragment.viewModelFactory = appComponent.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.helper = appComponent.labelItemRepositoryProvider.get() as LabelItemRepository
                fragment.mediaRepository = AppComponent2.musicUtils(appComponent)
            }
        }
    }
}
