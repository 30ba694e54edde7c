/*
 * Sets up the app-wide object graph when the process starts and exposes two class-keyed injector
 * dispatchers. attachBaseContext hands both the application and its base context to
 * ContextInstaller before any other code runs. onCreate fills an AppComponent2 field by field,
 * building each provider from providers assigned before it, and maps ten view model classes to
 * their factories before calling joinInjectorProviders. It then maps eleven activity classes and
 * three service classes to providers, wraps each map in an InjectorDispatcher, and registers an
 * ActivityTracker for activity lifecycle events.
 */
package com.app

import android.app.Application
import android.content.Context
import app.di.AppComponent2
import app.di.RepositoryModuleProvider as CompositeFactory
import app.di.CoreModuleProvider as DataSourceFactory
import app.di.DataSourceModuleProvider
import app.di.DataSourceFactory as MediaComponentFactory
import app.di.MediaComponentFactory as RepositoryModuleProvider
import appgraph.SwitchingProvider
import app.di.SwitchingProvider as WrappedProvider
import app.module.DataModule as AppModule
import app.feed.ImagesViewModel as ChainedViewModel
import feed.FeedViewModel as ModuleViewModel
import com.app.About.AboutActivity
import com.app.chromecast.activity.ExpandedControlsActivity
import com.app.chromecast.service.ChromeCastService
import com.app.detail.DetailPageActivity
import com.app.gallery.BucketItemsActivity
import com.app.getcontent.GetContentActivity
import com.app.home.HomeActivity
import com.app.itemslistui.ItemsActivity
import com.app.queue.QueueActivity
import com.app.queuedetail.QueueDetailPageActivity
import com.app.settings.SettingsActivity
import com.app.splash.StarterActivity
import label.LabelViewModel as CombinedViewModel
import label.LabelItemViewModel as SourceViewModel
import contextsetup.ContextInstaller
import detached.DetachedViewModel
import detached.DetachedViewModelFactory
import dispatch.InjectorDispatcher
import app.viewmodel.GalleryViewModel
import independent.IndependentViewModel
import independent.IndependentViewModelFactory
import injection.ActivityInjectorHolder
import injection.ServiceInjectorHolder
import injectormaps.ActivityInjectorMap
import app.collect.MapBuilder
import joinedfactories.JoinedFactory
import lifecycle.ActivityTracker
import com.app.chromecast.service.LabelsSyncService as BaseIntentService
import com.app.chromecast.service.UpdateLabelsPathsService as BaseService
import preconditions.CollectionChecks
import providers.CachedProvider
import providers.InstanceProvider
import selfcontained.SelfContainedViewModel
import selfcontained.SelfContainedViewModelFactory
import servicegraph.PreferencesProvider
import standalone.StandaloneViewModel
import standalone.StandaloneViewModelFactory
import statemaps.SelectionStateMap
import stateless.StatelessViewModel
import stateless.StatelessViewModelFactory

/**
 * Serves as both ActivityInjectorHolder and ServiceInjectorHolder through the two injector fields,
 * which hold values only after onCreate has run.
 */
class REApplication : Application(), ActivityInjectorHolder, ServiceInjectorHolder {

    /**
     * Assigned near the end of onCreate from the eleven-entry activity map; being lateinit,
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var activityInjector: InjectorDispatcher

    /**
     * Assigned in onCreate from the three-entry service map, after activityInjector, and under the
     * same lateinit rule.
     */
    lateinit var serviceInjector: InjectorDispatcher

    /**
     * Calls the framework's attachBaseContext first, so the application already has a base context
     * when ContextInstaller.install receives it; the nullable Context is passed through unchanged.
     */
    fun attachBase(context: Context?) {
        super.attachBaseContext(context)
        ContextInstaller.install(this)
    }

    override fun attachBaseContext(base: Context) {
        attachBase(base)
        // ContextInstaller runs twice per attach: once inside attachBase with the application, and
        // once here with the raw base context.
        ContextInstaller.install(base)
    }

    override fun onCreate() {
        // super.onCreate runs before any graph wiring.
        super.onCreate()

        // Builds the dependency graph and the activity and service injector maps.
        val appModule = AppModule(5)
        // Each AppComponent2 field below is read at the moment it is passed to a constructor, so a
        // provider must be assigned before any line that uses it; moving a line above its inputs
        // reads a field that is not yet set.
        val component = AppComponent2()
        // The twelve SwitchingProvider objects in onCreate each receive the component itself plus
        // an integer, and the integers 0 through 11 appear once each: 1 to 9 here, 0 for the cast
        // service, and 10 and 11 inline in the activity map.
        component.starterActivityProvider = SwitchingProvider(component, 1)
        component.homeActivityProvider = SwitchingProvider(component, 2)
        component.itemsActivityProvider = SwitchingProvider(component, 3)
        component.detailPageActivityProvider = SwitchingProvider(component, 4)
        component.queueActivityProvider = SwitchingProvider(component, 5)
        component.queueDetailPageActivityProvider = SwitchingProvider(component, 6)
        component.bucketItemsActivityProvider = SwitchingProvider(component, 7)
        component.settingsActivityProvider = SwitchingProvider(component, 8)
        component.getContentActivityProvider = SwitchingProvider(component, 9)
        component.chromeCastServiceProvider = SwitchingProvider(component, 0)
        // These two service entries use PreferencesProvider rather than SwitchingProvider, with
        // the integers 2 and 3.
        component.baseServiceProvider = PreferencesProvider(component, 2)
        component.baseIntentServiceProvider = PreferencesProvider(component, 3)
        component.appModule = appModule
        // The provider names are import aliases for other types: RepositoryModuleProvider is
        // app.di.MediaComponentFactory, DataSourceFactory is CoreModuleProvider, CompositeFactory
        // is app.di.RepositoryModuleProvider, MediaComponentFactory is app.di.DataSourceFactory,
        // WrappedProvider is app.di.SwitchingProvider and AppModule is DataModule.
        component.coreProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 3))
        // applicationInstance must be set before contextProvider and every later provider that
        // takes it as an input.
        component.applicationInstance = InstanceProvider(this)
        component.contextProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 22))
        val contextModuleProvider = RepositoryModuleProvider(appModule, 4)
        // contextFactory combines contextProvider with a module provider kept only as a local; it
        // feeds appScopeProvider, the media source and the media graph, so it has to exist before
        // all three.
        component.contextFactory = CompositeFactory(appModule, component.contextProvider, contextModuleProvider, 7)
        component.appScopeProvider = CachedProvider.of(CompositeFactory(appModule, component.applicationInstance, component.contextFactory, 4))
        component.mediaStoreProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 6))
        // mediaSourceProvider and mediaModuleProvider stay local and reach the graph only through
        // mediaFactory.
        val mediaSourceProvider = DataSourceModuleProvider(appModule, component.applicationInstance, component.mediaStoreProvider, component.contextFactory, 1)
        val mediaModuleProvider = RepositoryModuleProvider(appModule, 5)
        component.mediaFactory = MediaComponentFactory(appModule, component.applicationInstance, component.mediaStoreProvider, mediaSourceProvider, mediaModuleProvider, 1)
        component.mediaSettingsProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 7))
        component.mediaSourceFactory = CompositeFactory(appModule, component.mediaFactory, component.mediaSettingsProvider, 2)
        val galleryModuleProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 0))
        // Gallery view models come from mediaSourceFactory, which in turn needs mediaFactory and
        // mediaSettingsProvider from the lines above.
        component.galleryViewModelProvider = JoinedFactory(component.mediaSourceFactory, galleryModuleProvider, 1)
        // The repository chain runs from appDataProvider through appDataSourceProvider,
        // appDataFactory and appDataSourceFactory to repositoryProvider; only the first and last
        // are stored on the component.
        component.appDataProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 2))
        val appDataSourceProvider = CachedProvider.of(DataSourceFactory(appModule, component.appDataProvider, 9))
        val appDataFactory = CompositeFactory(appModule, appDataSourceProvider, component.contextFactory, 5)
        val appDataSourceFactory = DataSourceFactory(appModule, appDataFactory, 10)
        component.repositoryProvider = CachedProvider.of(CompositeFactory(appModule, appDataSourceProvider, appDataSourceFactory, 6))
        val storeSourceProvider = CachedProvider.of(DataSourceFactory(appModule, component.appDataProvider, 11))
        component.storeProvider = CachedProvider.of(DataSourceFactory(appModule, storeSourceProvider, 12))
        // repositoryStoreProvider needs both repositoryProvider and storeProvider, so it comes
        // after both chains.
        component.repositoryStoreProvider = CachedProvider.of(CompositeFactory(appModule, component.repositoryProvider, component.storeProvider, 3))
        component.repositoryObserverProvider = CachedProvider.of(DataSourceFactory(appModule, component.repositoryProvider, 20))
        // Unlike the other CompositeFactory calls, this one takes three providers and no module or
        // integer.
        component.combinedViewModelProvider = CompositeFactory(component.repositoryProvider, component.repositoryStoreProvider, component.repositoryObserverProvider)
        component.sourceViewModelProvider = WrappedProvider(component.storeProvider, 3)
        val chainModuleProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 2))
        component.chainSourceProvider = CachedProvider.of(DataSourceFactory(appModule, chainModuleProvider, 5))
        component.chainFactory = DataSourceFactory(appModule, component.chainSourceProvider, 6)
        component.chainedViewModelProvider = WrappedProvider(component.chainFactory, 2)
        component.moduleValueFactory = RepositoryModuleProvider(appModule, 1)
        component.moduleViewModelProvider = WrappedProvider(component.moduleValueFactory, 1)
        // Ten view model classes are mapped: five to providers built from the graph above, and
        // five to a factory's shared INSTANCE, which takes no graph input.
        val viewModels = SelectionStateMap(1)
        viewModels.put(GalleryViewModel::class.java, component.galleryViewModelProvider)
        viewModels.put(StatelessViewModel::class.java, StatelessViewModelFactory.INSTANCE)
        viewModels.put(DetachedViewModel::class.java, DetachedViewModelFactory.INSTANCE)
        viewModels.put(StandaloneViewModel::class.java, StandaloneViewModelFactory.INSTANCE)
        viewModels.put(CombinedViewModel::class.java, component.combinedViewModelProvider)
        viewModels.put(SourceViewModel::class.java, component.sourceViewModelProvider)
        viewModels.put(IndependentViewModel::class.java, IndependentViewModelFactory.INSTANCE)
        viewModels.put(ChainedViewModel::class.java, component.chainedViewModelProvider)
        viewModels.put(ModuleViewModel::class.java, component.moduleViewModelProvider)
        viewModels.put(SelfContainedViewModel::class.java, SelfContainedViewModelFactory.INSTANCE)
        // The entries are taken only after all ten puts, and viewModelFactoryProvider is then
        // built from this instance.
        component.viewModelMapInstance = InstanceProvider(viewModels.entries)
        component.viewModelFactoryProvider = CachedProvider.of(WrappedProvider(component.viewModelMapInstance, 0))
        component.databaseBuilderProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 7))
        component.databaseConfigProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 15))
        // databaseProvider joins the builder and config providers; the reader, writer, query and
        // other database providers after it each take databaseProvider as their only input besides
        // the module.
        component.databaseProvider = CachedProvider.of(CompositeFactory(appModule, component.databaseBuilderProvider, component.databaseConfigProvider, 1))
        component.databaseReaderProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 4))
        component.databaseWriterProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 24))
        component.databaseQueryProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 21))
        component.mediaJoinedFactory = JoinedFactory(component.mediaFactory, component.mediaSettingsProvider, 0)
        component.mediaLoaderProvider = CachedProvider.of(DataSourceModuleProvider(appModule, component.mediaJoinedFactory, component.storeProvider, component.mediaSettingsProvider, 0))
        // The media graph depends on contextFactory, databaseWriterProvider and
        // mediaLoaderProvider, and mediaLoaderProvider in turn uses mediaJoinedFactory,
        // storeProvider and mediaSettingsProvider, so this line must follow the database and store
        // setup.
        component.mediaGraphProvider = CachedProvider.of(MediaComponentFactory(appModule, component.applicationInstance, component.contextFactory, component.databaseWriterProvider, component.mediaLoaderProvider, 0))
        component.databaseIndexProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 17))
        component.databaseTableProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 3))
        component.databaseViewProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 0))
        component.databaseEntryProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 23))
        component.databaseRecordProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 14))
        component.databaseCursorProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 16))
        component.databaseAccessProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 19))
        // application is assigned directly, separately from applicationInstance, which wraps the
        // same object in an InstanceProvider.
        component.application = this
        component.repositoryCacheProvider = CachedProvider.of(CompositeFactory(appModule, component.repositoryProvider, component.storeProvider, 0))
        component.databaseHelperProvider = CachedProvider.of(DataSourceFactory(appModule, component.databaseProvider, 18))
        component.extraModuleProvider = CachedProvider.of(RepositoryModuleProvider(appModule, 8))
        component.appResourcesProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 13))
        val appStateSourceProvider = CachedProvider.of(DataSourceFactory(appModule, component.applicationInstance, 8))
        // appStateProvider is built from a local provider that itself reads applicationInstance.
        component.appStateProvider = CachedProvider.of(DataSourceFactory(appModule, appStateSourceProvider, 1))
        // The injectors read the graph under their own names.
        component.joinInjectorProviders()

        // The 11 here and in MapBuilder(11, 0) equal the eleven activity entries put below. Adding or
        // removing an activity means changing both numbers.
        CollectionChecks.checkNonNegative("expectedSize", 11)
        val activityMapBuilder = MapBuilder(11, 0)
        activityMapBuilder.put(StarterActivity::class.java, component.starterActivityProvider)
        activityMapBuilder.put(HomeActivity::class.java, component.homeActivityProvider)
        activityMapBuilder.put(ItemsActivity::class.java, component.itemsActivityProvider)
        activityMapBuilder.put(DetailPageActivity::class.java, component.detailPageActivityProvider)
        activityMapBuilder.put(QueueActivity::class.java, component.queueActivityProvider)
        activityMapBuilder.put(QueueDetailPageActivity::class.java, component.queueDetailPageActivityProvider)
        activityMapBuilder.put(BucketItemsActivity::class.java, component.bucketItemsActivityProvider)
        activityMapBuilder.put(SettingsActivity::class.java, component.settingsActivityProvider)
        activityMapBuilder.put(GetContentActivity::class.java, component.getContentActivityProvider)
        // ExpandedControlsActivity and AboutActivity get SwitchingProviders created inline, so,
        // unlike the other nine activities, they have no field on the component.
        activityMapBuilder.put(ExpandedControlsActivity::class.java, SwitchingProvider(component, 10))
        activityMapBuilder.put(AboutActivity::class.java, SwitchingProvider(component, 11))
        // build() runs after all eleven puts; the resulting map keys each activity class to its
        // SwitchingProvider.
        val activityMap = activityMapBuilder.build()
        // Activities are dispatched by their class, and an activity class outside these eleven
        // keys has no entry in this map.
        activityInjector = InjectorDispatcher(activityMap)

        // The three service providers are read back from the component, where they were assigned
        // at the top of onCreate.
        val chromeCastServiceProvider = component.chromeCastServiceProvider
        val baseServiceProvider = component.baseServiceProvider
        val baseIntentServiceProvider = component.baseIntentServiceProvider
        // Each service class and its provider go through CollectionChecks.checkEntryNotNull before
        // the key/value array is built.
        CollectionChecks.checkEntryNotNull(ChromeCastService::class.java, chromeCastServiceProvider)
        CollectionChecks.checkEntryNotNull(BaseService::class.java, baseServiceProvider)
        CollectionChecks.checkEntryNotNull(BaseIntentService::class.java, baseIntentServiceProvider)
        // The array alternates class and provider, so the count of 3 matches its six elements; a
        // new service needs a new pair and a larger count.
        val serviceMap = ActivityInjectorMap.create(
                3,
                arrayOf<Any>(
                        ChromeCastService::class.java, chromeCastServiceProvider,
                        BaseService::class.java, baseServiceProvider,
                        BaseIntentService::class.java, baseIntentServiceProvider
                ),
                null
        )
        serviceInjector = InjectorDispatcher(serviceMap)
        // Registered last, after both injectors have been assigned.
        registerActivityLifecycleCallbacks(ActivityTracker(2))
    }

}
