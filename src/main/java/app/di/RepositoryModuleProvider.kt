/*
 * Implements a ValueFactory whose get() reads provider1 and then provider2 and casts each value to
 * the type the branch expects. Ids 0 to 7 build repositories, use cases, settings and the
 * analytics manager. Any other id reaches the LabelViewModel branch, which casts target to
 * ValueProvider. For that reason the module constructor must only be given ids 0 to 7.
 */
package app.di

import app.analytics2.AnalyticsLogger as AnalyticsManager
import android.content.SharedPreferences
import app.cache.LocalCacheManager
import com.app.REApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dao.LabelDatabase as LabelDao
import factory.ValueFactory
import label.LabelViewModel
import app.media.MediaQueries
import app.media.contract.MediaStoreRepository as ContentResolverRepository
import mixpanel.MixpanelClient
import app.module.DataModule as AppModule
import app.provider.ValueProvider
import repository.LabelDataSource
import app.label.db.LabelDataSourceFactory
import app.label.repository.LabelItemRepository
import com.app.label.repository.LabelRepository
import app.dao.ContentResolverDao
import config.AppSettings
import app.label.repository.DeleteLabelsUseCase
import usecase.LabelItemsUseCase
import app.label.repository.RenameLabelUseCase

/**
 * Builds objects from two upstream providers. [target] holds the module, or for
 * [switchId] 8 a third provider.
 */
class RepositoryModuleProvider private constructor(
    val switchId: Int,
    val target: Any,
    val provider1: ValueProvider<*>,
    val provider2: ValueProvider<*>
) : ValueFactory<Any> {

    /**
     * Reorders the arguments so the private constructor receives switchId first and the module as
     * target.
     */
    constructor(
        module: AppModule,
        provider1: ValueProvider<*>,
        provider2: ValueProvider<*>,
        switchId: Int
    ) : this(switchId, module, provider1, provider2)

    /**
     * switchId is fixed at 8, provider3 becomes target, and provider1 and provider2 keep their
     * slots; given (repository, delete, rename), the rename use case is read through target.
     */
    constructor(
        provider1: ValueProvider<*>,
        provider2: ValueProvider<*>,
        provider3: ValueProvider<*>
    ) : this(8, provider3, provider1, provider2)

    override fun get(): Any {
        return when (switchId) {
            0 -> {
                val labelRepository = provider1.get() as LabelRepository
                val labelItemRepository = provider2.get() as LabelItemRepository
                LabelItemsUseCase(labelRepository, labelItemRepository)
            }
            1 -> {
                val analytics = provider1.get() as FirebaseAnalytics
                val mixPanel = provider2.get() as MixpanelClient
                // The manager is created empty and only its analytics field is set, from
                // provider1's FirebaseAnalytics.
                val analyticsManager = AnalyticsManager()
                analyticsManager.analytics = analytics
                analyticsManager
            }
            2 -> {
                val contentResolverDao = provider1.get() as ContentResolverDao
                val queryFactory = provider2.get() as MediaQueries
                ContentResolverRepository(contentResolverDao, queryFactory)
            }
            3 -> {
                val labelRepository = provider1.get() as LabelRepository
                val labelItemRepository = provider2.get() as LabelItemRepository
                DeleteLabelsUseCase(labelRepository, labelItemRepository)
            }
            4 -> {
                val application = provider1.get() as REApplication
                val localCacheManager = provider2.get() as LocalCacheManager
                // The string is looked up by resource id and passed to AppSettings along with the
                // application and the cache manager.
                val string = application.getString(2132017191)
                AppSettings(application, string, localCacheManager)
            }
            5 -> {
                val labelDao = provider1.get() as LabelDao
                val localCacheManager = provider2.get() as LocalCacheManager
                LabelDataSource(labelDao, localCacheManager)
            }
            6 -> {
                val labelDao = provider1.get() as LabelDao
                val factory = provider2.get() as LabelDataSourceFactory
                LabelRepository(labelDao, factory)
            }
            7 -> {
                val preferences = provider1.get() as SharedPreferences
                val gson = provider2.get() as Gson
                // The LocalCacheManager wraps the given SharedPreferences and the Gson instance.
                LocalCacheManager(preferences, gson)
            }
            else -> {
                val labelRepository = provider1.get() as LabelRepository
                val deleteLabelsUseCase = provider2.get() as DeleteLabelsUseCase
                // target holds a ValueProvider only when the three-provider constructor was used,
                // and its value must be a RenameLabelUseCase.
                val renameLabelUseCase = (target as ValueProvider<*>).get() as RenameLabelUseCase
                LabelViewModel(labelRepository, deleteLabelsUseCase, renameLabelUseCase)
            }
        }
    }
}
