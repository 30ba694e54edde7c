/*
 * Implements a ValueFactory whose get() reads the single upstream provider, casts its value to the
 * type the chosen branch expects and returns the object built from it; switchId, fixed at
 * construction, selects the branch. A provider whose value does not match the branch's cast makes
 * get() fail with ClassCastException. Branches 9 and 11 return DAOs taken from the database, 7
 * returns what FirebaseAnalytics.getInstance gives, 15 reuses clients cached per token and
 * context, and 22 returns what getSharedPreferences gives; every other branch constructs a new
 * object on each call. The module field is stored but get() does not read it.
 */
package app.di

import app.analytics2.AnalyticsLogger as AnalyticsManager
import app.analytics2.DialogListener as DialogLogger
import analytics.FileChangedLogger
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase as NoDataLogger
import app.analytics2.PageEventUseCase as OpenALogger
import app.analytics2.OverlayLogger
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig as ShareLogger
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import apisettings.ApiSettings
import auth.SignInRepository
import authapi.AuthApis
import cache.CacheStore
import checks.Checks
import com.app.REApplication
import com.app.label.database.AppDatabase
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import storage.LabelItemDao2 as LabelItemDao
import dbutil.DatabaseFactory
import errors.ExceptionMapper
import factory.ValueFactory
import app.cast.queue.FacebookDao
import feed.FacebookRepository
import feed.FeedDataSource
import app.firebase.FirebaseAppHost
import firebasecore.FirebaseAvailability
import java.util.Arrays
import app.labels.add.AddToLabelEventUseCase
import labelanalytics.RemoveLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import listeners.TaskListener
import logging.MixpanelLog
import mixpanel.MixpanelClient
import mixpanel.MixpanelConstants
import app.module.DataModule as AppModule
import app.provider.ValueProvider
import repository.LabelDataSource
import app.label.db.LabelDataSourceFactory
import app.label.repository.LabelItemRepository
import com.app.label.repository.LabelRepository
import scopes.SignInScopes
import signin.AccountSignInClient
import app.label.repository.RenameLabelUseCase

/** Builds objects that need a single upstream provider; [switchId] picks which. */
class CoreModuleProvider(
    val module: AppModule,
    val provider: ValueProvider<*>,
    val switchId: Int
) : ValueFactory<Any> {

    override fun get(): Any {
        // Each call reads provider.get() once in the selected branch; for example switchId 3 casts
        // the value to AnalyticsManager and returns a DeleteLabelEventUseCase.
        return when (switchId) {
            0 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                AddToLabelEventUseCase(analyticsManager)
            }
            1 -> {
                val googleSignInClient = provider.get() as AccountSignInClient
                SignInRepository()
            }
            2 -> {
                val application = provider.get() as REApplication
                // The database is built from the application and the AppDatabase class under the
                // name AppDb.
                val builder = DatabaseFactory.builder(application, AppDatabase::class.java, "AppDb")
                // All three addMigrations calls go to the same builder and must happen before
                // build(), or the built database would not carry them.
                builder.addMigrations(AppDatabase.MIGRATION_2_3)
                builder.addMigrations(AppDatabase.MIGRATION_3_4)
                builder.addMigrations(AppDatabase.MIGRATION_4_5)
                // Each call to this branch builds a new AppDatabase, so keeping one shared
                // instance depends on whoever holds this factory.
                builder.build() as AppDatabase
            }
            3 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                DeleteLabelEventUseCase(analyticsManager)
            }
            4 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                RemoveLabelEventUseCase(analyticsManager)
            }
            5 -> {
                val feedDataSource = provider.get() as FeedDataSource
                FacebookDao()
            }
            6 -> {
                val facebookDao = provider.get() as FacebookDao
                FacebookRepository()
            }
            7 -> {
                val application = provider.get() as REApplication
                FirebaseAnalytics.getInstance(application)
            }
            8 -> {
                val application = provider.get() as REApplication
                // Sign-in options based on the defaults, with the extra requested scope.
                val defaults = GoogleSignInOptions.k
                HashSet<Scope>()
                HashMap<Any, Any>()
                Checks.checkNotNull(defaults)
                // HashSet(collection) copies the default scopes, so adding or removing below never
                // touches the defaults' own collection.
                val scopeSet = HashSet(defaults.b)
                val idTokenRequested = defaults.d
                val serverClientId = defaults.g
                val account = defaults.c
                val hostedDomain = defaults.h
                val extensions = GoogleSignInOptions.m(defaults.i)
                val logSessionId = defaults.j
                val requestedScope = SignInScopes.requested
                val extraScopes = arrayOf<Scope>()
                // Adding a scope already in the set leaves it unchanged, so duplicates cannot
                // reach the options.
                scopeSet.add(requestedScope)
                scopeSet.addAll(Arrays.asList(*extraScopes))
                // When the set holds GoogleSignInOptions.J, GoogleSignInOptions.I is removed, so
                // the two never both appear in the list handed on.
                if (scopeSet.contains(GoogleSignInOptions.J)) {
                    val scope = GoogleSignInOptions.I
                    if (scopeSet.contains(scope)) {
                        scopeSet.remove(scope)
                    }
                }
                if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
                    scopeSet.add(GoogleSignInOptions.H)
                }
                // The list follows HashSet iteration order, not the order in which scopes were
                // added.
                val scopeList = ArrayList(scopeSet)
                val serverAuthRequested = defaults.e
                val forceCodeForRefreshToken = defaults.f
                // The new options keep every default value from the locals above; only the scope
                // list differs, and extensions first pass through GoogleSignInOptions.m.
                val options = GoogleSignInOptions(
                    3, scopeList, account, idTokenRequested, serverAuthRequested,
                    forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
                )
                val exceptionMapper = ExceptionMapper()
                val mainLooper = Looper.getMainLooper()
                // ApiSettings gets a fresh ExceptionMapper together with the main thread's Looper.
                val settings = ApiSettings(exceptionMapper, mainLooper)
                val signInApi = AuthApis.signInApi
                // The client is built from the application, the signInApi held by AuthApis, the
                // options built above and these settings.
                AccountSignInClient(application, signInApi, options, settings)
            }
            9 -> {
                val database = provider.get() as AppDatabase
                // A null DAO is not returned: it becomes a NullPointerException with this message,
                // so this branch never hands back null.
                database.labelDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            10 -> {
                val dataSource = provider.get() as LabelDataSource
                LabelDataSourceFactory(dataSource)
            }
            11 -> {
                val database = provider.get() as AppDatabase
                // Same null rule as branch 9: a missing labelItemDao throws instead of returning
                // null.
                database.labelItemDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            12 -> {
                val labelItemDao = provider.get() as LabelItemDao
                // The repository is built around the Room DAO.
                val labelItemRepository = LabelItemRepository(labelItemDao)
                labelItemRepository
            }
            13 -> {
                val application = provider.get() as REApplication
                CacheStore()
            }
            14 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                LongPressLogger(analyticsManager)
            }
            15 -> {
                val application = provider.get() as REApplication
                // The token comes from a string resource looked up by id; if it is null, the whole
                // setup block is skipped and client stays null.
                val token: String? = application.getString(2132017499)
                val instances = MixpanelClient.instances
                var client: MixpanelClient? = null
                if (token != null) {
                    // Lookup and creation run under a lock on the shared instances map, so two
                    // threads using the same token and context cannot both create a client.
                    synchronized(instances) {
                        val applicationContext = application.applicationContext
                        // The referral preferences are loaded only while
                        // MixpanelClient.referralInfoFuture is null; later calls reuse the stored
                        // future, and every new client receives it.
                        if (MixpanelClient.referralInfoFuture == null) {
                            MixpanelClient.referralInfoFuture = MixpanelClient.preferencesLoader.loadPreferences(
                                application, "com.mixpanel.android.mpmetrics.ReferralInfo", null
                            )
                        }
                        // instances maps each token to a map keyed by Context; a new token's map
                        // is created and stored before the lookup, so later calls with that token
                        // find it.
                        var contextMap = instances[token] as MutableMap<Context, MixpanelClient>?
                        if (contextMap == null) {
                            contextMap = HashMap()
                            instances[token] = contextMap
                        }
                        // A client already stored for this token and application context is
                        // returned as is, skipping the permission check and creation.
                        client = contextMap[applicationContext]
                        if (client == null) {
                            // If packageManager or packageName is null, the configuration cannot
                            // be checked: only the warning below is logged and no client is
                            // created.
                            val packageManager: PackageManager? = applicationContext.packageManager
                            val packageName: String? = applicationContext.packageName
                            if (packageManager != null && packageName != null) {
                                // A checkPermission result other than 0, which is
                                // PackageManager.PERMISSION_GRANTED, means INTERNET is not
                                // granted; then only the two log lines are written and client
                                // stays null.
                                if (packageManager.checkPermission("android.permission.INTERNET", packageName) != 0) {
                                    MixpanelLog.warning(
                                        "MixpanelAPI.ConfigurationChecker",
                                        "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                                    )
                                    MixpanelLog.info(
                                        "MixpanelAPI.ConfigurationChecker",
                                        "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                    )
                                } else {
                                    // The new client is registered and stored in contextMap under
                                    // the application context, so the next call with the same
                                    // token and context takes the reuse path.
                                    val created = MixpanelClient(applicationContext, MixpanelClient.referralInfoFuture, token)
                                    client = created
                                    MixpanelClient.register(application, created)
                                    contextMap[applicationContext] = created
                                    // When Firebase is available, an instance-id request is
                                    // started with TaskListener(24) as its completion listener;
                                    // get() does not wait for the result.
                                    if (FirebaseAvailability.isAvailable(applicationContext)) {
                                        val version = MixpanelConstants.version
                                        val instanceId = FirebaseInstanceId.getInstance(FirebaseAppHost.getInstance())
                                        instanceId.instanceId.addOnCompleteListener(TaskListener(24))
                                    }
                                }
                            } else {
                                MixpanelLog.warning(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "Can't check configuration when using a Context with null packageManager or packageName"
                                )
                            }
                        }
                        // checkLaunch runs on every call with a non-null token, whether the client
                        // was found, created or not made, and it runs while the lock is still
                        // held.
                        MixpanelClient.checkLaunch(application)
                    }
                }
                // A null token, a missing INTERNET permission or a context without packageManager
                // or packageName leaves client null, so the !! here throws NullPointerException.
                client!!
            }
            16 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                OverlayLogger(analyticsManager)
            }
            17 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                FileChangedLogger(analyticsManager)
            }
            18 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                OpenALogger(analyticsManager)
            }
            19 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                DialogLogger(analyticsManager)
            }
            20 -> {
                val labelRepository = provider.get() as LabelRepository
                RenameLabelUseCase(labelRepository)
            }
            21 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                ShareLogger(analyticsManager)
            }
            22 -> {
                val context: Context = provider.get() as REApplication
                // The preferences file name is the package name plus _preferences (a package a.b
                // gives a.b_preferences), and mode 0 is Context.MODE_PRIVATE.
                context.getSharedPreferences(context.packageName + "_preferences", 0)
            }
            23 -> {
                val analyticsManager = provider.get() as AnalyticsManager
                PlayLogger(analyticsManager)
            }
            else -> {
                // Every switchId not matched above, including negative values and values over 23,
                // builds a NoDataLogger.
                val analyticsManager = provider.get() as AnalyticsManager
                NoDataLogger(analyticsManager)
            }
        }
    }
}
