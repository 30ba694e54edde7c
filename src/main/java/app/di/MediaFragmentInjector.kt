/*
 * Fills the injected fields of the image screen (selector 0), the video screen (1) or, for any
 * other selector, the home screen, reading every value from the AppComponent2 behind the
 * ScreenComponent passed in. The image and video branches set the same dependencies, except that
 * the video screen stores the image loader holder in pagerHelper. The home branch skips the
 * permission logger, view-holder factory, query factory, layout manager factory and image loader
 * holder. In their place it sets the label repository, a new MusicUtils chain and a LabelMapper.
 * All fields it reads are assigned in AppComponent2.joinInjectorProviders, which must run first.
 */
package app.di

import A0.O_2
import analytics.PermissionEventUseCase
import androidx.lifecycle.ViewModelProvider
import layoutmanager.LayoutManagerFactory
import app.analytics2.AnalyticsLogger
import app.analytics2.DialogListener
import app.events.ImageTimePreferences
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.ads.ImageLoaderHolder
import app.labels.add.AddToLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import app.label.repository.LabelItemRepository
import app.media.MediaQueries
import app.media.labels.LabelMapper
import app.cast.queue.QueueRepository as AutoPlayManager
import app.cast.queue.CastQueuePlayer
import app.ui.items.ViewHolderFactory
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.home.HomeFragment
import r8.b_2
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * The ScreenComponent is its only source of dependencies; its appComponent is cast to
 * AppComponent2 in each branch.
 */
class MediaFragmentInjector(
    @JvmField val fragmentInjectorModule: ScreenComponent,
    @JvmField val selector: Int
) : b_2<Any> {
    override fun n(instance: Any) {
        when (selector) {
            /**
             * Injections
             */

            0 -> {
                // If the selector and the instance disagree, this cast throws ClassCastException
                // before any field is set.
                val imageFragment: ImageFragment = instance as ImageFragment
                val component: AppComponent2 = fragmentInjectorModule.appComponent as AppComponent2
                imageFragment.player = component.playerProvider.get() as CastQueuePlayer
                component.autoPlayProvider.get() as AutoPlayManager
                imageFragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                imageFragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                imageFragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                imageFragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                imageFragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                imageFragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                imageFragment.longPressEventUseCase = component.longPressLoggerProvider.get() as LongPressLogger
                imageFragment.extraEventUseCase = component.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                imageFragment.playEventUseCase = component.playLoggerProvider.get() as PlayLogger
                // Each injection gets its own LocalCacheManager.
                imageFragment.localCacheManager = component.createPreferencesManager()
                imageFragment.castImageTimePreferences = component.imageTimePreferencesProvider.get() as ImageTimePreferences
                imageFragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                imageFragment.viewHolderFactory = component.viewHolderFactoryProvider.get() as ViewHolderFactory
                imageFragment.queryFactory = component.queryFactoryProvider.get() as MediaQueries
                imageFragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                imageFragment.layoutManagerFactory = component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                // This reads the same provider as injectBaseActivity's interstitialAdManager, so
                // the screen and its activity get their values from one source.
                imageFragment.imageLoaderHolder = component.imageLoaderHolderProvider.get() as ImageLoaderHolder
            }
            1 -> {
                val videoFragment: VideoFragment = instance as VideoFragment
                val component: AppComponent2 = fragmentInjectorModule.appComponent as AppComponent2
                videoFragment.player = component.playerProvider.get() as CastQueuePlayer
                component.autoPlayProvider.get() as AutoPlayManager
                videoFragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                videoFragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                videoFragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                videoFragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                videoFragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                videoFragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                videoFragment.longPressEventUseCase = component.longPressLoggerProvider.get() as LongPressLogger
                videoFragment.extraEventUseCase = component.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                videoFragment.playEventUseCase = component.playLoggerProvider.get() as PlayLogger
                videoFragment.localCacheManager = component.createPreferencesManager()
                videoFragment.castImageTimePreferences = component.imageTimePreferencesProvider.get() as ImageTimePreferences
                videoFragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                videoFragment.viewHolderFactory = component.viewHolderFactoryProvider.get() as ViewHolderFactory
                videoFragment.queryFactory = component.queryFactoryProvider.get() as MediaQueries
                videoFragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                videoFragment.layoutManagerFactory = component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                // The video screen stores the same image loader holder, but under pagerHelper.
                videoFragment.pagerHelper = component.imageLoaderHolderProvider.get() as ImageLoaderHolder
                val config = O_2()
                config.e = false
                config.c(8)
                config.a()
                HashMap<Any, Any>()
                LinkedHashSet<Any>()
                component.analyticsProvider.get() as AnalyticsLogger
            }
            else -> {
                // Any selector other than 0 or 1 reaches this branch, so the instance must be a
                // HomeFragment.
                val homeFragment: HomeFragment = instance as HomeFragment
                val component: AppComponent2 = fragmentInjectorModule.appComponent as AppComponent2
                homeFragment.player = component.playerProvider.get() as CastQueuePlayer
                component.autoPlayProvider.get() as AutoPlayManager
                homeFragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                homeFragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                homeFragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                homeFragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                homeFragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                homeFragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                homeFragment.longPressEventUseCase = component.longPressLoggerProvider.get() as LongPressLogger
                homeFragment.extraEventUseCase = component.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                homeFragment.playEventUseCase = component.playLoggerProvider.get() as PlayLogger
                homeFragment.localCacheManager = component.createPreferencesManager()
                homeFragment.castImageTimePreferences = component.imageTimePreferencesProvider.get() as ImageTimePreferences
                homeFragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                component.queryFactoryProvider.get() as MediaQueries
                // After the join, labelItemRepositoryProvider is storeProvider.
                homeFragment.repository = component.labelItemRepositoryProvider.get() as LabelItemRepository
                // Every home screen that is injected gets its own MusicUtils chain, with a new
                // ContentResolverDao and GalleryRepository.
                homeFragment.musicUtils = AppComponent2.musicUtils(component)
                // A new LabelMapper for each injection, with the constant 27 passed in unchanged.
                homeFragment.mediaState = LabelMapper(27)
            }
        }
    }
}
