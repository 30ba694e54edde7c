package com.app

import android.app.Application
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.dao.ContentResolverDao
import app.media.MediaQueries
import app.media.contract.CursorMapperRegistry
import app.media.contract.MediaStoreRepository
import app.mediastore.MediaStorePagingSourceFactory
import cache.Host
import com.app.label.database.AppDatabase
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.analytics2.PlayLogger
import app.cache.LocalCacheManager
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import com.app.chromecast.service.ChromeCastService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dispatch.InjectorDispatcher
import injection.ServiceInjectorHolder

/**
 * Smallest form of the app's Application until com/app/REApplication.kt (start part) compiles;
 * delete this file when it does. It injects only the cast service.
 */
class REApplication : Application(), ServiceInjectorHolder {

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

    private fun queueRepository(): QueueRepository {
        val registry = CursorMapperRegistry()
        val factory = MediaStorePagingSourceFactory(contentResolver, registry, object : Host {})
        val config = PagedList.Config.Builder().setPageSize(40).setEnablePlaceholders(false).build()
        val media = MediaStoreRepository(ContentResolverDao(contentResolver, registry, factory, config), MediaQueries())
        val db = Room.databaseBuilder(this, AppDatabase::class.java, "AppDb")
            .addMigrations(AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5)
            .build()
        return QueueRepository(MediaQueries(), media, db)
    }

    override fun onCreate() {
        super.onCreate()
        serviceInjector = InjectorDispatcher(
            mapOf(ChromeCastService::class.java to { service: Any ->
                service as ChromeCastService
                service.player = castQueuePlayer
                service.playEventUseCase = PlayLogger(analyticsLogger)
            })
        )
    }
}
