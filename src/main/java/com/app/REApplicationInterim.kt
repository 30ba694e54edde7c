package com.app

import android.app.Application
import com.app.About.AboutActivity
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import app.ads.ImageLoaderHolder
import androidx.room.Room
import app.dao.ContentResolverDao
import app.media.MediaQueries
import app.media2.MediaTaskHolder
import app.media.contract.CursorMapperRegistry
import app.media.contract.MediaStoreRepository
import app.mediastore.MediaStorePagingSourceFactory
import cache.Host
import com.app.label.database.AppDatabase
import app.analytics2.AnalyticsLogger
import app.analytics2.DialogListener
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.cache.LocalCacheManager
import app.cast.CastPlayerActivity
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import app.cast.viewmodel.CastViewModel
import app.collect.MapBuilder
import app.di.TypedDelegate
import app.di.MediaComponentFactory
import app.di.ViewModelFactory
import app.module.DataModule
import app.inject.BuilderProvider
import app.inject.MembersInjector
import app.labels.add.AddToLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import app.media3.MediaBaseFragment
import app.music.MusicMenuHandler
import app.provider.ValueProvider
import app.usecase.DeviceEventUseCase
import com.app.chromecast.service.ChromeCastService
import com.app.chromecast.service.LabelsSyncService
import com.app.chromecast.service.UpdateLabelsPathsService
import com.app.core.log.UniversalEventUseCase
import com.app.label.usecase.AddLabelUseCase
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelItemDao
import app.label.db.LabelPagingSource
import app.label.repository.LabelItemRepository
import config.AppSettings
import com.app.home.Home
import com.app.chromecast.activity.ExpandedControlsActivity
import app.cast.ui.PlaybackFragment
import app.label.repository.DeleteLabelsUseCase
import app.label.repository.RenameLabelUseCase
import com.app.detail.DetailPageActivity
import com.app.detail.DetailPageFragment
import com.app.queue.QueueActivity
import com.app.queuedetail.QueueDetailPageActivity
import com.app.queuedetail.QueueDetailPageFragment
import label.LabelItemViewModel
import label.LabelViewModel
import layoutmanager.LayoutManagerFactory
import mediastate.MediaViewModel
import com.app.settings.SettingsActivity
import com.app.settings.SettingsFragment
import com.app.home.HomeActivity
import com.app.home.HomeFragment
import com.app.home.HomeFragmentNew
import com.app.devicediscovery.DeviceDiscoveryFragment
import com.app.gallery.BucketItemsActivity
import com.app.gallery.BucketItemsFragment
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.music.MusicFragment
import app.media.labels.LabelMapper
import com.app.label.LabelFragment
import com.app.itemslistui.ItemsActivity
import com.app.itemslistui.ItemsFragment
import com.app.getcontent.GetContentActivity
import com.app.getcontent.GetContentFragment
import app.ui.items.ViewHolderFactory
import app.home.selection.LabelViewModel as HomeMediaTypeViewModel
import app.viewmodel.GalleryViewModel
import app.feed.ImagesViewModel
import analytics.PermissionEventUseCase
import app.itemslist.listeners.ItemStateModel
import filter.FilterViewModel
import videos.VideoListViewModel
import toolbarmodel.ToolbarViewModel
import com.app.splash.SplashFragment
import com.app.splash.StarterActivity
import com.app.tutorial.TutorialFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dispatch.InjectorDispatcher
import injection.ActivityInjectorHolder
import injection.ServiceInjectorHolder
import lifecycle.ActivityTracker

/**
 * Smallest form of the app's Application until com/app/REApplication.kt (start part) compiles;
 * delete this file when it does. It injects the starter and home activities, the splash and
 * tutorial fragments and the cast service, through the same dispatch as the full graph.
 */
class REApplication : Application(), ActivityInjectorHolder, ServiceInjectorHolder {

    lateinit var activityInjector: InjectorDispatcher

    lateinit var serviceInjector: InjectorDispatcher

    val analyticsLogger by lazy { AnalyticsLogger().also { it.analytics = FirebaseAnalytics.getInstance(this) } }

    val castQueuePlayer by lazy {
        CastQueuePlayer(
            this,
            LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(this), Gson()),
            OverlayLogger(analyticsLogger),
            queueRepository()
        )
    }

    private fun mediaStoreRepository(): MediaStoreRepository {
        // The list types' cursor mappers and queries, as the full graph registers them
        val registry = MediaComponentFactory(DataModule(0), 6).get() as CursorMapperRegistry
        val factory = MediaStorePagingSourceFactory(contentResolver, registry, object : Host {})
        val config = PagedList.Config.Builder().setPageSize(40).setEnablePlaceholders(false).build()
        return MediaStoreRepository(ContentResolverDao(contentResolver, registry, factory, config), homeQueries())
    }

    private fun queueRepository(): QueueRepository {
        val media = mediaStoreRepository()
        return QueueRepository(homeQueries(), media, appDatabase)
    }

    private val appDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "AppDb")
            .addMigrations(AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5)
            .build()
    }

    private fun labelRepository() = LabelDao(appDatabase.labelDao(),
        LabelDataSourceFactory(LabelPagingSource(appDatabase.labelDao(), AppSettings(PreferenceManager.getDefaultSharedPreferences(this)))))

    private fun labelItemRepository() =
        LabelItemRepository(labelRepository(), LabelItemDao().apply { database = appDatabase.labelItemDao() })

    override fun onCreate() {
        super.onCreate()
        val activities = MapBuilder(2, 0)
        activities.put(StarterActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(2, 0)
            fragments.put(SplashFragment::class.java, injectorOf { injectFragment(it as SplashFragment) })
            fragments.put(TutorialFragment::class.java, injectorOf { injectFragment(it as TutorialFragment) })
            injectActivity(activity as StarterActivity, fragments.build())
        })
        activities.put(HomeActivity::class.java, injectorOf { activity ->
            val home = activity as HomeActivity
            val fragments = MapBuilder(2, 0)
            fragments.put(SettingsFragment::class.java, settingsInjector())
            fragments.put(Home::class.java, injectorOf {
                val dashboard = it as Home
                injectFragment(dashboard)
                dashboard.viewModelFactory = homeViewModelFactory()
                dashboard.helper = homeQueries()
            })
            fragments.put(LabelFragment::class.java, injectorOf { labelsInjector(it as LabelFragment) })
            galleryInjectors(fragments)
            fragments.put(HomeFragment::class.java, injectorOf {
                val tabs = it as HomeFragment
                injectFragment(tabs)
                tabs.viewModelFactory = homeViewModelFactory()
                tabs.repository = labelItemRepository()
                tabs.musicUtils = MediaTaskHolder(homeQueries(), 11, mediaStoreRepository())
                tabs.mediaState = LabelMapper(27)
            })
            fragments.put(HomeFragmentNew::class.java, injectorOf {
                val bottomTabs = it as HomeFragmentNew
                injectFragment(bottomTabs)
                bottomTabs.viewModelFactory = homeViewModelFactory()
            })
            fragments.put(DeviceDiscoveryFragment::class.java, injectorOf {
                val discovery = it as DeviceDiscoveryFragment
                injectFragment(discovery)
                discovery.interstitialAdManager = ImageLoaderHolder(this)
                discovery.viewModelFactory = homeViewModelFactory()
                discovery.appConfigManager = home.routeManager
            })
            injectActivity(home, fragments.build())
            home.viewModelFactory = homeViewModelFactory()
            home.addLabelEventUseCase = DialogListener(analyticsLogger)
            home.navigationHelper = labelItemRepository()
            home.musicUtils = MediaTaskHolder(homeQueries(), 11, mediaStoreRepository())
        })
        activities.put(SettingsActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(SettingsFragment::class.java, settingsInjector())
            injectActivity(activity as SettingsActivity, fragments.build())
        })
        activities.put(DetailPageActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(DetailPageFragment::class.java, injectorOf {
                val page = it as DetailPageFragment
                injectFragment(page)
                page.viewModelFactory = detailViewModelFactory()
                page.layoutManagerFactory = LayoutManagerFactory(activity as DetailPageActivity)
            })
            injectActivity(activity as DetailPageActivity, fragments.build())
        })
        activities.put(QueueActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(PlaybackFragment::class.java, injectorOf { injectFragment(it as PlaybackFragment) })
            injectActivity(activity as QueueActivity, fragments.build())
        })
        activities.put(QueueDetailPageActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(QueueDetailPageFragment::class.java, injectorOf {
                val page = it as QueueDetailPageFragment
                injectFragment(page)
                page.viewModelFactory = detailViewModelFactory()
                page.layoutManagerFactory = LayoutManagerFactory(activity as QueueDetailPageActivity)
            })
            injectActivity(activity as QueueDetailPageActivity, fragments.build())
        })
        activities.put(ExpandedControlsActivity::class.java, injectorOf { activity ->
            injectActivity(activity as ExpandedControlsActivity, MapBuilder(0, 0).build())
        })
        activities.put(AboutActivity::class.java, injectorOf { activity ->
            injectActivity(activity as AboutActivity, MapBuilder(0, 0).build())
        })
        activities.put(ItemsActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(ItemsFragment::class.java, injectorOf { itemsInjector(it as ItemsFragment) })
            injectActivity(activity as ItemsActivity, fragments.build())
            activity.viewModelFactory = homeViewModelFactory()
        })
        activities.put(GetContentActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(GetContentFragment::class.java, injectorOf { getContentInjector(it as GetContentFragment) })
            galleryInjectors(fragments)
            injectActivity(activity as GetContentActivity, fragments.build())
            activity.viewModelFactory = homeViewModelFactory()
        })
        activities.put(BucketItemsActivity::class.java, injectorOf { activity ->
            val fragments = MapBuilder(1, 0)
            fragments.put(BucketItemsFragment::class.java, injectorOf {
                val bucket = it as BucketItemsFragment
                injectFragment(bucket)
                bucket.viewHolderFactory = ViewHolderFactory()
                bucket.queryFactory = homeQueries()
                bucket.viewModelFactory = homeViewModelFactory()
                bucket.layoutManagerFactory = LayoutManagerFactory(this)
                bucket.stateHelper = ImageLoaderHolder(this)
                bucket.labelItemRepository = labelItemRepository()
            })
            injectActivity(activity as BucketItemsActivity, fragments.build())
        })
        activityInjector = InjectorDispatcher(activities.build())
        serviceInjector = InjectorDispatcher(mapOf(ChromeCastService::class.java to injectorOf { service ->
            service as ChromeCastService
            service.player = castQueuePlayer
            service.playEventUseCase = PlayLogger(analyticsLogger)
        }, LabelsSyncService::class.java to injectorOf { service ->
            service as LabelsSyncService
            service.addLabelUseCase = AddLabelUseCase(labelItemRepository())
            service.universalEventUseCase = UniversalEventUseCase(analyticsLogger)
        }, UpdateLabelsPathsService::class.java to injectorOf { service ->
            service as UpdateLabelsPathsService
            service.labelRepository = labelRepository()
            service.labelItemRepository = labelItemRepository()
            service.addLabelUseCase = AddLabelUseCase(service.labelItemRepository)
        }))
        registerActivityLifecycleCallbacks(ActivityTracker(2))
    }

    /** The gallery queries of every list type, as the full graph builds them. */
    private fun homeQueries() = MediaComponentFactory(DataModule(0), 7).get() as MediaQueries

    /** The view models of the home screens. */
    private fun homeViewModelFactory() = ViewModelFactory(mapOf(
        CastViewModel::class.java to ValueProvider { CastViewModel() },
        GalleryViewModel::class.java to ValueProvider { GalleryViewModel(mediaStoreRepository()) },
        HomeMediaTypeViewModel::class.java to ValueProvider { HomeMediaTypeViewModel() },
        // The tabs home's and its selection's models
        ItemStateModel::class.java to ValueProvider { ItemStateModel() },
        LabelItemViewModel::class.java to ValueProvider { LabelItemViewModel(labelItemRepository()) },
        LabelViewModel::class.java to ValueProvider {
            LabelViewModel(labelRepository(), DeleteLabelsUseCase(labelRepository(), labelItemRepository()), RenameLabelUseCase(labelRepository()))
        },
        FilterViewModel::class.java to ValueProvider { FilterViewModel() },
        ImagesViewModel::class.java to ValueProvider { ImagesViewModel() },
        VideoListViewModel::class.java to ValueProvider { VideoListViewModel() },
        ToolbarViewModel::class.java to ValueProvider { ToolbarViewModel() }
    ))

    /** The view models of the detail and queue detail pages. */
    private fun detailViewModelFactory(): ViewModelFactory {
        val labels = labelRepository()
        val labelItems = LabelItemDao().apply { database = appDatabase.labelItemDao() }
        return ViewModelFactory(mapOf(
            GalleryViewModel::class.java to ValueProvider { GalleryViewModel(mediaStoreRepository()) },
            LabelViewModel::class.java to ValueProvider {
                LabelViewModel(labels, DeleteLabelsUseCase(labels, LabelItemRepository(labels, labelItems)), RenameLabelUseCase(labels))
            },
            LabelItemViewModel::class.java to ValueProvider { LabelItemViewModel(labelItems) },
            MediaViewModel::class.java to ValueProvider { MediaViewModel() }
        ))
    }

    private fun labelsInjector(fragment: LabelFragment) {
        injectFragment(fragment)
        fragment.viewModelFactory = homeViewModelFactory()
        fragment.layoutManagerFactory = LayoutManagerFactory(this)
        fragment.helper = ImageLoaderHolder(this)
    }

    /** The Videos, Music and Images tabs, wherever they are hosted. */
    private fun galleryInjectors(fragments: MapBuilder) {
        fragments.put(VideoFragment::class.java, injectorOf {
            val tab = it as VideoFragment
            injectFragment(tab)
            tab.permissionEventUseCase = PermissionEventUseCase(analyticsLogger)
            tab.viewHolderFactory = ViewHolderFactory()
            tab.queryFactory = homeQueries()
            tab.viewModelFactory = homeViewModelFactory()
            tab.layoutManagerFactory = LayoutManagerFactory(this)
            tab.pagerHelper = ImageLoaderHolder(this)
        })
        fragments.put(ImageFragment::class.java, injectorOf {
            val tab = it as ImageFragment
            injectFragment(tab)
            tab.permissionEventUseCase = PermissionEventUseCase(analyticsLogger)
            tab.viewHolderFactory = ViewHolderFactory()
            tab.queryFactory = homeQueries()
            tab.viewModelFactory = homeViewModelFactory()
            tab.layoutManagerFactory = LayoutManagerFactory(this)
            tab.imageLoaderHolder = ImageLoaderHolder(this)
        })
        fragments.put(MusicFragment::class.java, injectorOf {
            val tab = it as MusicFragment
            injectFragment(tab)
            tab.permissionEventUseCase = PermissionEventUseCase(analyticsLogger)
            tab.viewHolderFactory = ViewHolderFactory()
            tab.queryFactory = homeQueries()
            tab.viewModelFactory = homeViewModelFactory()
            tab.layoutManagerFactory = LayoutManagerFactory(this)
            tab.preferenceStore = MediaTaskHolder(homeQueries(), 11, mediaStoreRepository())
            tab.adapterFactory = ImageLoaderHolder(this)
        })
    }

    private fun itemsInjector(fragment: ItemsFragment) {
        injectFragment(fragment)
        fragment.viewModelFactory = homeViewModelFactory()
        fragment.layoutManagerFactory = LayoutManagerFactory(this)
        fragment.viewHolderFactory = ViewHolderFactory()
        fragment.queryFactory = homeQueries()
        fragment.interstitialAdManager = ImageLoaderHolder(this)
        fragment.selectionHelper = labelItemRepository()
        fragment.selectionManager = DeleteLabelsUseCase(labelRepository(), fragment.selectionHelper)
        fragment.addLabelUseCase = AddLabelUseCase(fragment.selectionHelper)
        fragment.labelRepository = labelRepository()
    }

    private fun getContentInjector(fragment: GetContentFragment) {
        injectFragment(fragment)
        fragment.viewModelFactory = homeViewModelFactory()
        fragment.helper = labelItemRepository()
    }

    private fun settingsInjector() = injectorOf {
        val settings = it as SettingsFragment
        settings.localCacheManager = localCacheManager()
        settings.universalEventUseCase = OverlayLogger(analyticsLogger)
    }

    private fun localCacheManager() = LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(this), Gson())

    private fun injectActivity(activity: CastPlayerActivity, fragmentInjectors: Map<*, *>) {
        activity.routeManager = TypedDelegate(FirebaseRemoteConfig.getInstance(), 8)
        activity.interstitialAdManager = ImageLoaderHolder(this)
        activity.preferenceStore = MusicMenuHandler(fragmentInjectors)
        activity.viewModelFactory = ViewModelFactory(mapOf(CastViewModel::class.java to ValueProvider { CastViewModel() }))
        activity.analyticsManager = analyticsLogger
        activity.deviceEventUseCase = DeviceEventUseCase(analyticsLogger)
        activity.localCacheManager = localCacheManager()
        activity.universalEventUseCase = OverlayLogger(analyticsLogger)
        activity.castEventLogger = ShareConfig(analyticsLogger)
        activity.player = castQueuePlayer
    }

    private fun injectFragment(fragment: MediaBaseFragment) {
        fragment.player = castQueuePlayer
        fragment.shareEventUseCase = ShareConfig(analyticsLogger)
        fragment.pageEventUseCase = PageEventUseCase(analyticsLogger)
        fragment.analyticsManager = DeleteLabelEventUseCase(analyticsLogger)
        fragment.cacheManager = AddToLabelEventUseCase(analyticsLogger)
        fragment.addLabelEventUseCase = DialogListener(analyticsLogger)
        fragment.universalEventUseCase = OverlayLogger(analyticsLogger)
        fragment.longPressEventUseCase = LongPressLogger(analyticsLogger)
        fragment.extraEventUseCase = NoDataEventUseCase(analyticsLogger)
        fragment.playEventUseCase = PlayLogger(analyticsLogger)
        fragment.localCacheManager = localCacheManager()
    }

    /** A provider of an injector builder that runs [inject] on the instance it is given. */
    private fun injectorOf(inject: (Any) -> Unit) = ValueProvider<BuilderProvider> {
        object : BuilderProvider() {
            override fun setInstance(instance: Any) {}

            override fun build() = object : MembersInjector {
                override fun injectMembers(instance: Any) = inject(instance)
            }
        }
    }
}
