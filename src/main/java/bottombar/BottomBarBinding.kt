/*
 * Fills a BucketItemsFragment's injected fields from component's app component. The shared
 * base-fragment fields are set first, then one field is set from each provider.
 */
package bottombar

import androidx.lifecycle.ViewModelProvider
import analytics.PermissionEventUseCase
import app.ads.ImageLoaderHolder
import app.inject.MembersInjector
import app.label.repository.LabelItemRepository
import app.media.MediaQueries
import app.ui.items.ViewHolderFactory
import com.app.gallery.BucketItemsFragment
import factory.ProviderFactory
import layoutmanager.LayoutManagerFactory

/**
 * Injects the BucketItemsFragment of the bucket items screen's component ([kind] 29): the base
 * fields, then the grid's holder and layout factories, queries, view models and label items.
 */
class BottomBarBinding(@JvmField val component: ProviderFactory, @JvmField val kind: Int) : MembersInjector {

    override fun injectMembers(instance: Any) {
        // Any other instance type fails here with a ClassCastException before any field is set.
        val fragment = instance as BucketItemsFragment
        val appComponent = component.appComponent
        appComponent.injectBaseFragment(fragment)
        // Each provider's get() result is cast to the field's type. A provider returning another
        // type throws ClassCastException, and the fields after it stay unset.
        fragment.permissionEventUseCase = appComponent.permissionEventProvider.get() as PermissionEventUseCase
        fragment.viewHolderFactory = appComponent.viewHolderFactoryProvider.get() as ViewHolderFactory
        fragment.queryFactory = appComponent.queryFactoryProvider.get() as MediaQueries
        fragment.viewModelFactory = appComponent.activityScopeProvider.get() as ViewModelProvider.Factory
        fragment.layoutManagerFactory = appComponent.layoutManagerFactoryProvider.get() as LayoutManagerFactory
        // The image loader holder is stored in the field named stateHelper.
        fragment.stateHelper = appComponent.imageLoaderHolderProvider.get() as ImageLoaderHolder
        fragment.labelItemRepository = appComponent.labelItemRepositoryProvider.get() as LabelItemRepository
    }
}
