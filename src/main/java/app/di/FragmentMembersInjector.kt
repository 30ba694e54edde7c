/*
 * Fills the injected fields of one of four screens, picked by the selector passed in: 0 is the
 * detail page, 1 settings, 2 the new home screen, and any other value the login screen. Each
 * branch first casts the instance to its screen type, so a mismatched selector fails with
 * ClassCastException before any field is set. Each branch then reads the AppComponent2 from the
 * ScreenComponent. All its values come from fields that joinInjectorProviders assigns, so that
 * method must have run before the first injection.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import analytics.PermissionEventUseCase
import layoutmanager.LayoutManagerFactory
import app.cast.queue.FacebookDao
import app.analytics2.DialogListener
import app.events.ImageTimePreferences
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.labels.add.AddToLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import app.media.MediaQueries
import app.cast.queue.QueueRepository as AutoPlayManager
import app.cast.queue.CastQueuePlayer
import app.ui.items.ViewHolderFactory
import com.app.detail.DetailPageFragment
import com.app.facebook.LoginFragment
import com.app.home.HomeFragmentNew
import com.app.settings.SettingsFragment
import r8.b_2
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Injections
 */
class FragmentMembersInjector(
    @JvmField val contentResolverDao: ScreenComponent,
    @JvmField val selector: Int
) : b_2<Any> {
    override fun n(instance: Any) {
        when (selector) {
            0 -> {
                val fragment = instance as DetailPageFragment
                // The component is cast to AppComponent2 again on every injection. The casts below
                // assume that the graph provider behind each field gives the type named.
                val component = contentResolverDao.appComponent as AppComponent2
                fragment.player = component.playerProvider.get() as CastQueuePlayer
                component.autoPlayProvider.get() as AutoPlayManager
                fragment.shareEventUseCase =
                    component.shareConfigProvider.get() as ShareConfig
                // settingsProvider, adProvider, adConfigProvider and adLoaderProvider are the same
                // providers that injectBaseFragment reads under the page-event, delete-label,
                // add-to-label and dialog names.
                fragment.pageEventUseCase =
                    component.settingsProvider.get() as PageEventUseCase
                fragment.analyticsManager =
                    component.adProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager =
                    component.adConfigProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase =
                    component.adLoaderProvider.get() as DialogListener
                fragment.universalEventUseCase =
                    component.analyticsManagerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase =
                    component.longPressLoggerProvider.get() as LongPressLogger
                fragment.extraEventUseCase =
                    component.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = component.playLoggerProvider.get() as PlayLogger
                fragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                // Each injection gets its own LocalCacheManager.
                fragment.localCacheManager = component.createPreferencesManager()
                fragment.castImageTimePreferences =
                    component.imageTimePreferencesProvider.get() as ImageTimePreferences
                component.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory =
                    component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                component.queryFactoryProvider.get() as MediaQueries
            }
            // The settings screen gets only the cache manager and the overlay logger.
            1 -> {
                val settingsFragment: SettingsFragment = instance as SettingsFragment
                val component: AppComponent2 = contentResolverDao.appComponent as AppComponent2
                settingsFragment.localCacheManager = component.createPreferencesManager()
                settingsFragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
            }
            // This branch sets the same fields as the detail-page branch, except the layout
            // manager factory.
            2 -> {
                val homeFragmentNew: HomeFragmentNew = instance as HomeFragmentNew
                val component: AppComponent2 = contentResolverDao.appComponent as AppComponent2
                homeFragmentNew.player = component.playerProvider.get() as CastQueuePlayer
                component.autoPlayProvider.get() as AutoPlayManager
                homeFragmentNew.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                homeFragmentNew.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                homeFragmentNew.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                homeFragmentNew.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                homeFragmentNew.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                homeFragmentNew.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                homeFragmentNew.longPressEventUseCase = component.longPressLoggerProvider.get() as LongPressLogger
                homeFragmentNew.extraEventUseCase = component.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                homeFragmentNew.playEventUseCase = component.playLoggerProvider.get() as PlayLogger
                homeFragmentNew.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                homeFragmentNew.localCacheManager = component.createPreferencesManager()
                homeFragmentNew.castImageTimePreferences = component.imageTimePreferencesProvider.get() as ImageTimePreferences
                homeFragmentNew.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                component.queryFactoryProvider.get() as MediaQueries
            }
            else -> {
                // Any selector other than 0, 1 or 2 lands here, so the instance must be a
                // LoginFragment; only its view-model factory is set.
                val loginFragment: LoginFragment = instance as LoginFragment
                val component: AppComponent2 = contentResolverDao.appComponent as AppComponent2
                loginFragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                component.facebookDaoProvider.get() as FacebookDao
                HashMap<Any, Any>()
                LinkedHashSet<Any>()
            }
        }
    }
}
