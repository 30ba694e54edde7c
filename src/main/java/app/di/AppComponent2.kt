/*
 * Connects the dependency graph to the fragment and activity injectors. joinInjectorProviders
 * points the fields the injectors read at graph providers or at new wrapper providers, and each
 * injector then calls get() on those fields and casts the value to the type it needs. The
 * providers are untyped, so if a provider's value and the cast at a read site disagree, the only
 * sign is a ClassCastException during injection. Several field names share one graph provider, so
 * the base-fragment path and the per-screen injectors fill the same fields from the same source.
 * LocalCacheManager, RemoteConfigProvider and the MusicUtils chain are not kept in providers: each
 * call builds them again.
 */
package app.di

import A0.O_2
import android.content.SharedPreferences
import app.cache.LocalCacheManager
import app.media.MediaQueries
import app.media.contract.CursorMapperRegistry
import app.module.DataModule
import app.media2.MediaTaskHolder as MusicUtils
import app.media.contract.MediaStoreRepository as GalleryRepository
import app.repository.RepositoryFactory
import com.app.REApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.labels.add.AddToLabelEventUseCase
import app.events.ImageTimePreferences
import labelselection.LabelSelectionListener
import app.analytics2.PageEventUseCase
import androidx.lifecycle.ViewModelProvider
import app.addtolabel.AddToLabelLogger
import app.ads.ImageLoaderHolder
import app.analytics2.AnalyticsLogger
import app.analytics2.DialogListener
import app.analytics2.LabelEventLogger
import analytics.PermissionEventUseCase
import layoutmanager.LayoutManagerFactory
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.cast.CastPlayerActivity
import app.cast.queue.CastQueuePlayer
import app.media3.MediaBaseFragment
import app.music.MusicMenuHandler
import app.usecase.DeviceEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import providers.CachedProvider
import providers.InstanceProvider as c_2
import app.provider.ValueProvider as a_2

/**
 * Application component holding the providers the fragment injectors read from.
 */
class AppComponent2 {
    /**
     * Every field that an injector in this package reads is assigned in joinInjectorProviders.
     * Because these fields are lateinit, reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstExtraProvider: a_2<*>
    lateinit var secondExtraProvider: a_2<*>
    lateinit var thirdExtraProvider: a_2<*>
    lateinit var firstDelegateProvider: DelegateProvider
    lateinit var firstBindingProvider: BindingProvider
    lateinit var facebookDaoProvider: a_2<*>
    lateinit var entryProvider: EntryProvider
    lateinit var secondBindingProvider: BindingProvider
    lateinit var mediaComponentFactory: MediaComponentFactory
    lateinit var thirdBindingProvider: BindingProvider
    lateinit var componentInstanceFactory: c_2<*>
    lateinit var activityScopeProvider: a_2<*>
    lateinit var fourthExtraProvider: a_2<*>
    lateinit var fifthExtraProvider: a_2<*>
    lateinit var analyticsProvider: a_2<*>
    lateinit var sixthExtraProvider: a_2<*>
    lateinit var analyticsManagerProvider: a_2<*>
    lateinit var shareConfigProvider: a_2<*>
    lateinit var shareEventUseCaseProvider: a_2<*>
    lateinit var firstRepositoryFactory: RepositoryFactory
    lateinit var autoPlayProvider: a_2<*>
    lateinit var playerProvider: a_2<*>
    lateinit var settingsProvider: a_2<*>
    lateinit var adProvider: a_2<*>
    lateinit var adConfigProvider: a_2<*>
    lateinit var adLoaderProvider: a_2<*>
    lateinit var longPressLoggerProvider: a_2<*>
    /**
     * This getter reads appModule on every access, so it throws until appModule is set; musicUtils
     * reads the module through it.
     */
    val module: DataModule get() = appModule
    lateinit var noDataEventUseCaseProvider: a_2<*>
    lateinit var application: REApplication
    lateinit var playLoggerProvider: a_2<*>
    lateinit var firstSwitchingProvider: SwitchingProvider
    lateinit var labelItemRepositoryProvider: a_2<*>
    lateinit var secondSwitchingProvider: SwitchingProvider
    lateinit var imageTimePreferencesProvider: a_2<*>
    lateinit var thirdSwitchingProvider: SwitchingProvider
    lateinit var viewHolderFactoryProvider: a_2<*>
    lateinit var fourthSwitchingProvider: SwitchingProvider
    lateinit var layoutManagerFactoryProvider: a_2<*>
    lateinit var fifthSwitchingProvider: SwitchingProvider
    lateinit var ninthExtraProvider: a_2<*>
    lateinit var sixthSwitchingProvider: SwitchingProvider
    lateinit var seventhSwitchingProvider: SwitchingProvider
    lateinit var eighthSwitchingProvider: SwitchingProvider
    lateinit var ninthSwitchingProvider: SwitchingProvider
    lateinit var tenthSwitchingProvider: SwitchingProvider
    lateinit var firstHolder: B4.b_2
    lateinit var secondHolder: B4.b_2
    lateinit var remoteConfigProvider: a_2<*>
    lateinit var applicationInstanceFactory: c_2<*>
    lateinit var preferencesProvider: a_2<*>
    lateinit var secondDelegateProvider: DelegateProvider
    lateinit var imageLoaderHolderProvider: a_2<*>
    lateinit var galleryParserProvider: a_2<*>
    lateinit var dataSourceFactory: DataSourceFactory
    lateinit var queryFactoryProvider: a_2<*>
    lateinit var thirdDelegateProvider: DelegateProvider
    lateinit var secondRepositoryFactory: RepositoryFactory
    lateinit var seventhExtraProvider: a_2<*>
    lateinit var eighthExtraProvider: a_2<*>

    // The graph REApplication.onCreate builds, and the providers the injectors read.
    lateinit var appModule: DataModule
    lateinit var applicationInstance: c_2<*>
    lateinit var addToLabelEventUseCaseProvider: a_2<*>
    lateinit var addToLabelLoggerProvider: a_2<*>
    lateinit var appDataProvider: a_2<*>
    lateinit var appResourcesProvider: a_2<*>
    lateinit var appScopeProvider: a_2<*>
    lateinit var appStateProvider: a_2<*>
    lateinit var baseIntentServiceProvider: a_2<*>
    lateinit var baseServiceProvider: a_2<*>
    lateinit var bucketItemsActivityProvider: a_2<*>
    lateinit var castQueueProvider: a_2<*>
    lateinit var chainFactory: a_2<*>
    lateinit var chainSourceProvider: a_2<*>
    lateinit var chainedViewModelProvider: a_2<*>
    lateinit var chromeCastServiceProvider: a_2<*>
    lateinit var combinedViewModelProvider: a_2<*>
    lateinit var contextFactory: a_2<*>
    lateinit var contextProvider: a_2<*>
    lateinit var coreProvider: a_2<*>
    lateinit var databaseAccessProvider: a_2<*>
    lateinit var databaseBuilderProvider: a_2<*>
    lateinit var databaseConfigProvider: a_2<*>
    lateinit var databaseCursorProvider: a_2<*>
    lateinit var databaseEntryProvider: a_2<*>
    lateinit var databaseHelperProvider: a_2<*>
    lateinit var databaseIndexProvider: a_2<*>
    lateinit var databaseProvider: a_2<*>
    lateinit var databaseQueryProvider: a_2<*>
    lateinit var databaseReaderProvider: a_2<*>
    lateinit var databaseRecordProvider: a_2<*>
    lateinit var databaseTableProvider: a_2<*>
    lateinit var databaseViewProvider: a_2<*>
    lateinit var databaseWriterProvider: a_2<*>
    lateinit var deleteLabelEventUseCaseProvider: a_2<*>
    lateinit var deleteLabelsProvider: a_2<*>
    lateinit var detailPageActivityProvider: a_2<*>
    lateinit var deviceEventUseCaseProvider: a_2<*>
    lateinit var dialogListenerProvider: a_2<*>
    lateinit var extraModuleProvider: a_2<*>
    lateinit var focusHolderProvider: a_2<*>
    lateinit var galleryViewModelProvider: a_2<*>
    lateinit var getContentActivityProvider: a_2<*>
    lateinit var homeActivityProvider: a_2<*>
    lateinit var imageLoaderProvider: a_2<*>
    lateinit var itemsActivityProvider: a_2<*>
    lateinit var labelEventLoggerProvider: a_2<*>
    lateinit var labelSelectionProvider: a_2<*>
    lateinit var lifecycleComponentProvider: a_2<*>
    lateinit var longPressProvider: a_2<*>
    lateinit var mediaFactory: a_2<*>
    lateinit var mediaGraphProvider: a_2<*>
    lateinit var mediaJoinedFactory: a_2<*>
    lateinit var mediaLoaderProvider: a_2<*>
    lateinit var mediaQueriesProvider: a_2<*>
    lateinit var mediaSettingsProvider: a_2<*>
    lateinit var mediaSourceFactory: a_2<*>
    lateinit var mediaStoreProvider: a_2<*>
    lateinit var moduleValueFactory: a_2<*>
    lateinit var moduleViewModelProvider: a_2<*>
    lateinit var noDataEventProvider: a_2<*>
    lateinit var overlayLoggerProvider: a_2<*>
    lateinit var pageEventUseCaseProvider: a_2<*>
    lateinit var permissionEventProvider: a_2<*>
    lateinit var playEventProvider: a_2<*>
    lateinit var queueActivityProvider: a_2<*>
    lateinit var queueDetailPageActivityProvider: a_2<*>
    lateinit var repositoryCacheProvider: a_2<*>
    lateinit var repositoryObserverProvider: a_2<*>
    lateinit var repositoryProvider: a_2<*>
    lateinit var repositoryStoreProvider: a_2<*>
    lateinit var settingsActivityProvider: a_2<*>
    lateinit var sourceViewModelProvider: a_2<*>
    lateinit var starterActivityProvider: a_2<*>
    lateinit var storeProvider: a_2<*>
    lateinit var viewModelFactoryProvider: a_2<*>
    lateinit var viewModelMapInstance: a_2<*>

    /** The cast player and its queue under the names ComponentHolder's injector reads. */
    val castQueuePlayerProvider: a_2<*> get() = playerProvider
    val queueRepositoryProvider: a_2<*> get() = autoPlayProvider

    /** A new holder of the media tasks of one screen, as [musicUtils]. */
    fun createMediaTaskHolder(): Any = musicUtils(this)

    /** A new LocalCacheManager, as [createPreferencesManager]. */
    fun localCacheManager(): LocalCacheManager = createPreferencesManager()

    /**
     * Hands the injectors the graph REApplication.onCreate has built, under the names they read.
     * The graph has no ad, device-event, add-to-label, label-event or permission logger, nor a
     * layout manager factory: those are built here. Runs once,
     * after the graph; every provider is still read only on injection.
     */
    fun joinInjectorProviders() {
        // From here on, each field takes the same provider object as a graph field, so both names
        // give the same values, and the cast at every read site must match what the graph provider
        // produces.
        remoteConfigProvider = coreProvider
        preferencesProvider = contextProvider
        galleryParserProvider = mediaStoreProvider
        queryFactoryProvider = mediaSettingsProvider
        mediaQueriesProvider = mediaSettingsProvider
        labelItemRepositoryProvider = storeProvider
        deleteLabelsProvider = repositoryStoreProvider
        // After this line playerProvider and castQueuePlayerProvider both lead to
        // mediaGraphProvider, whose value every injector casts to CastQueuePlayer.
        playerProvider = mediaGraphProvider
        // autoPlayProvider and castQueueProvider share moduleValueFactory; the screen injectors
        // cast its value to QueueRepository.
        autoPlayProvider = moduleValueFactory
        castQueueProvider = moduleValueFactory
        // From here the names come in pairs over one graph provider. For example,
        // deleteLabelEventUseCaseProvider and adProvider both give databaseTableProvider's value,
        // which injectBaseFragment and the screen injectors both read as DeleteLabelEventUseCase.
        analyticsProvider = databaseProvider
        deleteLabelEventUseCaseProvider = databaseTableProvider
        adProvider = databaseTableProvider
        addToLabelEventUseCaseProvider = databaseViewProvider
        adConfigProvider = databaseViewProvider
        dialogListenerProvider = databaseAccessProvider
        adLoaderProvider = databaseAccessProvider
        // The activity's universalEventUseCase, the base fragment's and the screens' all come from
        // databaseCursorProvider through these two names, each cast to OverlayLogger.
        overlayLoggerProvider = databaseCursorProvider
        analyticsManagerProvider = databaseCursorProvider
        longPressLoggerProvider = databaseRecordProvider
        longPressProvider = databaseRecordProvider
        noDataEventUseCaseProvider = databaseWriterProvider
        noDataEventProvider = databaseWriterProvider
        playLoggerProvider = databaseEntryProvider
        playEventProvider = databaseEntryProvider
        // shareConfigProvider is read as ShareConfig both for the fragments' shareEventUseCase and
        // for the activity's castEventLogger.
        shareConfigProvider = databaseQueryProvider
        shareEventUseCaseProvider = databaseQueryProvider
        // pageEventUseCaseProvider (read by injectBaseFragment) and settingsProvider (read by the
        // screen injectors) both resolve to databaseHelperProvider, cast to PageEventUseCase.
        pageEventUseCaseProvider = databaseHelperProvider
        settingsProvider = databaseHelperProvider
        viewHolderFactoryProvider = extraModuleProvider
        // The same ViewModelProvider.Factory source serves activities and every fragment that has
        // a viewModelFactory field.
        activityScopeProvider = viewModelFactoryProvider
        imageLoaderHolderProvider = CachedProvider.of(a_2 { ImageLoaderHolder(application) })
        // This line must come after the one above, because imageLoaderHolderProvider is lateinit
        // and reading it earlier would throw; afterwards both names hold the same provider object.
        imageLoaderProvider = imageLoaderHolderProvider
        // Each of the four logger wrappers reads databaseProvider inside its lambda and casts the
        // value to AnalyticsLogger. They therefore depend on the same graph provider that
        // analyticsProvider aliases.
        deviceEventUseCaseProvider = CachedProvider.of(a_2 { DeviceEventUseCase(databaseProvider.get() as AnalyticsLogger) })
        addToLabelLoggerProvider = CachedProvider.of(a_2 { AddToLabelLogger(databaseProvider.get() as AnalyticsLogger) })
        labelEventLoggerProvider = CachedProvider.of(a_2 { LabelEventLogger(databaseProvider.get() as AnalyticsLogger) })
        permissionEventProvider = CachedProvider.of(a_2 { PermissionEventUseCase(databaseProvider.get() as AnalyticsLogger) })
        layoutManagerFactoryProvider = CachedProvider.of(a_2 { LayoutManagerFactory(application) })
        // The login branch of FragmentMembersInjector reads this name and casts the value to
        // FacebookDao.
        facebookDaoProvider = chainSourceProvider
        labelSelectionProvider = CachedProvider.of(a_2 { LabelSelectionListener() })
        // The lambda reads preferencesProvider, which is set at the top of this method, so
        // ImageTimePreferences uses the same SharedPreferences source as createPreferencesManager.
        imageTimePreferencesProvider = CachedProvider.of(a_2 { ImageTimePreferences(preferencesProvider.get() as SharedPreferences) })
    }

    /** Fills the fields every screen fragment has, from this component. */
    fun injectBaseFragment(fragment: MediaBaseFragment) {
        // This method uses the other names from joinInjectorProviders (pageEventUseCaseProvider,
        // dialogListenerProvider, overlayLoggerProvider and the like) for providers the screen
        // injectors read under different names. Both paths therefore fill these fields with values
        // from the same graph providers.
        fragment.player = playerProvider.get() as CastQueuePlayer
        fragment.shareEventUseCase = shareConfigProvider.get() as ShareConfig
        fragment.pageEventUseCase = pageEventUseCaseProvider.get() as PageEventUseCase
        fragment.analyticsManager = deleteLabelEventUseCaseProvider.get() as DeleteLabelEventUseCase
        fragment.cacheManager = addToLabelEventUseCaseProvider.get() as AddToLabelEventUseCase
        fragment.addLabelEventUseCase = dialogListenerProvider.get() as DialogListener
        fragment.universalEventUseCase = overlayLoggerProvider.get() as OverlayLogger
        fragment.longPressEventUseCase = longPressLoggerProvider.get() as LongPressLogger
        fragment.extraEventUseCase = noDataEventUseCaseProvider.get() as NoDataEventUseCase
        fragment.playEventUseCase = playLoggerProvider.get() as PlayLogger
        // Each fragment gets a new LocalCacheManager here rather than a shared one from a
        // provider.
        fragment.localCacheManager = createPreferencesManager()
    }

    /**
     * Fills the fields every activity has, from this component; [fragmentInjectors] maps each
     * fragment class the activity hosts to the provider of its injector builder.
     */
    fun injectBaseActivity(activity: CastPlayerActivity, fragmentInjectors: Map<*, *>) {
        // This builds a new RemoteConfigProvider for each activity and reads remoteConfigProvider
        // at this moment.
        activity.routeManager = createRemoteConfigManager(this)
        activity.interstitialAdManager = imageLoaderHolderProvider.get() as ImageLoaderHolder
        // The fragment-injector map is passed in unchanged, and a new MusicMenuHandler is built
        // for each activity.
        activity.preferenceStore = MusicMenuHandler(fragmentInjectors)
        activity.viewModelFactory = activityScopeProvider.get() as ViewModelProvider.Factory
        activity.analyticsManager = analyticsProvider.get() as AnalyticsLogger
        // This value comes from the wrapper that joinInjectorProviders builds around
        // databaseProvider's AnalyticsLogger.
        activity.deviceEventUseCase = deviceEventUseCaseProvider.get() as DeviceEventUseCase
        activity.localCacheManager = createPreferencesManager()
        activity.universalEventUseCase = analyticsManagerProvider.get() as OverlayLogger
        activity.castEventLogger = shareConfigProvider.get() as ShareConfig
        activity.player = playerProvider.get() as CastQueuePlayer
    }

    /**
     * Builds a new LocalCacheManager over the SharedPreferences from preferencesProvider
     * (contextProvider after the join) and a new Gson on every call. Instances are not shared, but
     * all of them read from the same provider.
     */
    fun createPreferencesManager(): LocalCacheManager {
        val preferences = preferencesProvider.get() as SharedPreferences
        val gson = Gson()
        return LocalCacheManager(preferences, gson)
    }

    /**
     * Static builders that take the component as an argument; injectBaseActivity,
     * createMediaTaskHolder and MediaFragmentInjector call them.
     */
    companion object {
        /**
         * Reads remoteConfigProvider, which is coreProvider after the join, and casts the value to
         * FirebaseRemoteConfig; this fails if called before joinInjectorProviders.
         */
        @JvmStatic
        fun createRemoteConfigProvider(component: AppComponent2): RemoteConfigProvider {
            val firebaseRemoteConfig = component.remoteConfigProvider.get() as FirebaseRemoteConfig
            return RemoteConfigProvider(firebaseRemoteConfig, 8)
        }

        /** The remote config of the activities: the same as [createRemoteConfigProvider]. */
        @JvmStatic
        fun createRemoteConfigManager(component: AppComponent2): RemoteConfigProvider =
            createRemoteConfigProvider(component)

        /** The music utilities of the screens: the same as [musicUtils]. */
        @JvmStatic
        fun createQueryFactory(component: AppComponent2): MusicUtils = musicUtils(component)

        /**
         * Builds the whole media chain for one caller. It creates a paging source factory over a
         * new LocalCacheManager, then a ContentResolverDao over the application's ContentResolver,
         * then a GalleryRepository that joins that DAO with the MediaQueries, and finally a
         * MusicUtils that holds the queries and that repository. All these objects are new on each
         * call; only the providers' values are shared.
         */
        @JvmStatic
        fun musicUtils(component: AppComponent2): MusicUtils {
            val module = component.module
            // This method reads queryFactoryProvider and galleryParserProvider twice each, here
            // and in the calls below; both reads go to the same provider.
            val queryFactory = component.queryFactoryProvider.get() as MediaQueries
            val application = component.application
            val galleryParser = component.galleryParserProvider.get() as CursorMapperRegistry
            val pagingSourceFactory = PagingSourceProvider.createPagingSourceFactory(
                component.module,
                component.application,
                component.galleryParserProvider.get() as CursorMapperRegistry,
                component.createPreferencesManager()
            )
            // These are the same four steps that give MediaComponentFactory's selector-5 value.
            // The result of a() is what createGalleryDataSource receives as its PagedList.Config.
            val configBuilder = O_2()
            configBuilder.c = 40
            configBuilder.c(40)
            configBuilder.e = false
            val contentResolverDao = DataSourceFactory.createGalleryDataSource(
                module,
                application,
                galleryParser,
                pagingSourceFactory,
                configBuilder.a()
            )
            val repository = GalleryRepository(
                contentResolverDao,
                component.queryFactoryProvider.get() as MediaQueries
            )
            return MusicUtils(queryFactory, 11, repository)
        }
    }
}
