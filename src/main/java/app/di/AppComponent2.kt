package app.di

import A0.O_2
import android.content.SharedPreferences
import app.cache.LocalCacheManager
import app.media.MediaQueries
import app.media.contract.CursorMapperRegistry
import app.module.DataModule
import app.music.MusicUtils
import app.repository.GalleryRepository
import app.repository.RepositoryFactory
import com.app.REApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import t8.c_2
import u8.a_2

/**
 * Application component holding the providers the fragment injectors read from.
 */
class AppComponent2 {
    /**
     * Every field is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException. The injectors therefore work only after this component
     * has been fully wired.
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
    lateinit var firstRepositoryFactory: RepositoryFactory
    lateinit var autoPlayProvider: a_2<*>
    lateinit var playerProvider: a_2<*>
    lateinit var settingsProvider: a_2<*>
    lateinit var adProvider: a_2<*>
    lateinit var adConfigProvider: a_2<*>
    lateinit var adLoaderProvider: a_2<*>
    lateinit var longPressLoggerProvider: a_2<*>
    lateinit var module: DataModule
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

    /**
     * Returns a new LocalCacheManager with its own Gson on every call. Only the SharedPreferences
     * come from preferencesProvider, so managers share storage only when that provider returns the
     * same preferences.
     */
    fun createPreferencesManager(): LocalCacheManager {
        val preferences = preferencesProvider.get() as SharedPreferences
        val gson = Gson()
        return LocalCacheManager(preferences, gson)
    }

    companion object {
        /**
         * Creates a new RemoteConfigProvider on each call, wrapping the FirebaseRemoteConfig from
         * remoteConfigProvider.
         */
        @JvmStatic
        fun createRemoteConfigProvider(component: AppComponent2): RemoteConfigProvider {
            val firebaseRemoteConfig = component.remoteConfigProvider.get() as FirebaseRemoteConfig
            return RemoteConfigProvider(firebaseRemoteConfig, 8)
        }

        /**
         * Assembles MusicUtils from scratch, building a new paging source factory,
         * ContentResolverDao and GalleryRepository on each call.
         */
        @JvmStatic
        fun musicUtils(component: AppComponent2): MusicUtils {
            val module = component.module
            val queryFactory = component.queryFactoryProvider.get() as MediaQueries
            val application = component.application
            val galleryParser = component.galleryParserProvider.get() as CursorMapperRegistry
            // galleryParserProvider and queryFactoryProvider are each read twice. The two reads
            // give the same object only if those providers return one.
            val pagingSourceFactory = PagingSourceProvider.createPagingSourceFactory(
                component.module,
                component.application,
                component.galleryParserProvider.get() as CursorMapperRegistry,
                component.createPreferencesManager()
            )
            // These are the same steps as MediaComponentFactory selector 5. a() is called last,
            // inside the argument list, after both setters have run.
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
