/*
 * Bundles many unrelated zero-argument actions into one function object, so a single class can be
 * handed around as a lambda. `invoke` switches on `kind` and casts `callback` to the type that
 * branch expects, so a `kind` paired with the wrong `callback` fails with a ClassCastException.
 * Some branches only build log message strings (9, 10, 12, 14), and `loadFromBytes` creates a
 * kind-14 instance itself to describe a parse error. Other branches build or wire objects: a
 * SQLite helper, a registered store file, iterators, or a navigation controller attached to a
 * NavHostFragment.
 */
package app.data

import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.media.MediaCodecInfo
import android.os.Build
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import app.flow.FlowHolder
import app.json.JsonUtils
import app.lifecycle.ModelProvider
import app.log.Logger
import app.mapping.Mapper
import app.navigation.Controller
import app.navigation.ControllerViewModel
import app.navigation.GraphHolder
import app.navigation.NavBackStackEntryState
import app.navigation.fragment.Listener
import app.navigation.fragment.Listener2
import preferences.PreferencesStore
import app.queries.QueryFactory
import app.storage.Config
import app.storage.DatabaseErrorHandler
import app.storage.Helper
import app.store.FileSource
import app.support.Monitor
import app.support.MonitorCallback
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONException

/** Zero-argument function whose work is chosen by [kind] and done on [callback]. */
class LambdaDispatcher(@JvmField val callback: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /** Reads the stored preferences and fills the in-memory map with them. */
    private fun loadFromBytes(): Any {
        // Kind 13 lands here; a null result from `readBytes` and an empty string are treated alike
        // and leave the map untouched.
        val store = callback as PreferencesStore
        val storage = store.storage
        val bytes = storage.readBytes(storage.file)
        val json = if (bytes != null) String(bytes, Charsets.UTF_8) else null

        if (!json.isNullOrEmpty()) {
            // Filling happens under the map's own lock, so any other code that also locks
            // `store.values` never sees a half-filled map.
            synchronized(store.values) {
                try {
                    JsonUtils.deserializeAndFillMap(json, store.values)
                } catch (e: JSONException) {
                    // A malformed string is not rethrown: the store is flushed and a warning is
                    // logged, with its text supplied as a kind-14 dispatcher wrapping the
                    // exception instead of a ready string.
                    store.flush()

                    Logger.warnLazy(8L, "Preferences", LambdaDispatcher(e, 14))
                }
            }
        }

        // This runs on every path that reaches it, whether the file was missing, empty, parsed, or
        // rejected as bad JSON; any exception other than JSONException skips it.
        store.readGuard.flush()
        return Unit
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (callback as ProtoReader).isClosed
            1 -> {
                // The Closeable wrapping this holder is unregistered before the queue is flushed,
                // so the flush runs without it.
                val holder = callback as DataSourceHolder
                val dataSource = holder.dataSource
                (dataSource.queue as CallbackQueue).unregister(Closeable(holder, 1))
                (holder.dataSource.queue as CallbackQueue).flush()
                Unit
            }
            2 -> {
                (callback as ItemsResult).notifyChanged(true)
                Unit
            }
            3 -> FlowHolder(callback as app.store.Holder)
            4 -> {
                val mapper = callback as Mapper
                // The key is computed first and then handed to the mapper's factory, whose created
                // object is the result.
                val key = mapper.key()
                (mapper.factory as QueryFactory).create(key)
            }
            5 -> {
                val config = callback as Config
                // The no-backup path is used only when API level is at least 23, a name is set and
                // the flag is on; for example, name "x.db" becomes noBackupFilesDir/x.db.
                // Otherwise the bare name, possibly null, goes to the helper.
                val helper: SQLiteOpenHelper =
                    if (Build.VERSION.SDK_INT >= 23 && config.name != null && config.useNoBackupDirectory) {
                        val absolutePath = File(config.context.noBackupFilesDir, config.name).absolutePath
                        Helper(config.context, absolutePath, DatabaseErrorHandler(), config.callback)
                    } else {
                        Helper(config.context, config.name, DatabaseErrorHandler(), config.callback)
                    }
                // Write-ahead logging is set on the new helper before it is returned, so callers
                // get it already configured.
                helper.setWriteAheadLoggingEnabled(config.useWriteAheadLogging)
                helper
            }
            6 -> callback
            7 -> {
                // The produced file is claimed under a lock shared through `FileSource`, so the
                // check and the add happen as one step across threads.
                val file = (callback as FileSource).produceFile() as File
                val absolutePath = file.absolutePath

                synchronized(FileSource.pathsLock) {
                    val activePaths = FileSource.activePaths
                    // Matching is by absolute path string, so two File objects naming the same
                    // absolute path collide, and a second claim throws; this branch never removes
                    // a path.
                    if (activePaths.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $file. You should " +
                                "either maintain your DataStore as a singleton or confirm that there is no " +
                                "two DataStore's active on the same file (by confirming that the scope is " +
                                "cancelled).")
                    }
                    activePaths.add(absolutePath)
                }
                file
            }
            8 -> androidx.lifecycle.P_2.g(callback as androidx.lifecycle.e0_2)
            9 -> {
                // The ref's element must be a MediaCodecInfo; the message shows both its name and
                // its toString.
                val encoder = callback as Ref.ObjectRef<*>
                "Find avc encoder returning: encoderName = ${(encoder.element as MediaCodecInfo).name}, " +
                    "encoderToString = ${encoder.element}"
            }
            10 -> "startEncoding: frameCount: ${(callback as List<*>).size}"
            // The system service is cast directly, so a null result would throw here.
            11 -> (callback as app.device.Holder).context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            12 -> "readBytes(): file = ${(callback as File).name}"
            13 -> loadFromBytes()
            14 -> "deserializeAndFillMap(): Failed to deserialize a String due to " +
                "${(callback as JSONException).message}!"
            15 -> MonitorCallback(callback as Monitor)
            16 -> (callback as Array<*>).iterator()
            17 -> (callback as Iterable<*>).iterator()
            18 -> {
                val controller = callback as Controller
                GraphHolder(controller.context, controller.navigatorProvider)
            }
            else -> {
                // Every `kind` not matched above, including negative values, builds a controller
                // for the fragment.
                callback as NavHostFragment

                // `context` is null before the fragment is attached, and creation fails then.
                val context = callback.context
                    ?: throw IllegalStateException(
                        "NavController cannot be created before the fragment is attached")
                val navController = Controller(context)

                // The observer is removed from the previous owner before it is added to the
                // fragment, so it is never registered on both; nothing changes when the fragment
                // already is the owner.
                if (callback != navController.lifecycleOwner) {
                    val observer = navController.lifecycleObserver
                    navController.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    navController.lifecycleOwner = callback

                    callback.lifecycle.addObserver(observer)
                }

                val viewModelStore = callback.viewModelStore
                val factory = ControllerViewModel.FACTORY
                // The view model comes from the fragment's store; it replaces the current one only
                // when they differ, and replacing it after the back queue has entries throws.
                if (navController.viewModel != ModelProvider(viewModelStore, factory, 0)
                        .get(ControllerViewModel::class.java)) {
                    if (navController.backQueue.isNotEmpty()) {
                        throw IllegalStateException(
                            "ViewModelStore should be set before setGraph call")
                    }
                    navController.viewModel = ModelProvider(viewModelStore, factory, 0)
                        .get(ControllerViewModel::class.java)
                }

                // Two navigators are added: one with the context and child fragment manager, and
                // one that also takes a container id.
                val navigators = navController.navigatorProvider
                navigators.addNavigator(
                    Listener(
                        callback.requireContext(),
                        callback.childFragmentManager))

                val navigatorContext = callback.requireContext()
                val fragmentManager = callback.childFragmentManager
                // Fall back to the default container when the fragment has no usable id
                val id = callback.id.run {
                    // An id of 0 or View.NO_ID means the fragment has no usable id, so the
                    // library's default container id is used.
                    if ((this != 0) && (this != View.NO_ID)) this else {
                        R.id.nav_host_fragment_container
                    }
                }

                navigators.addNavigator(
                    Listener2(
                        navigatorContext,
                        fragmentManager,
                        id))

                // This bundle exists only when state was saved earlier; on a first creation the
                // call returns null and the whole restore block is skipped.
                callback.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:navControllerState")
                    ?.let { savedState ->
                        savedState.classLoader = context.classLoader

                        navController.navigatorStateToRestore =
                            savedState.getBundle("android-support-nav:controller:navigatorState")
                        navController.backStackToRestore =
                            savedState.getParcelableArray(
                                "android-support-nav:controller:backStack")
                        // Old state is cleared first, so only the restored ids remain.
                        val backStackStates = navController.backStackStates
                        backStackStates.clear()

                        val backStackDestIds = savedState.getIntArray(
                            "android-support-nav:controller:backStackDestIds")

                        // Destination ids and string ids are paired by index; for example, destIds
                        // [5, 7] and ids ["a", "b"] give 5→"a" and 7→"b". The pairing is skipped
                        // unless both lists are present.
                        savedState.getStringArrayList(
                            "android-support-nav:controller:backStackIds")?.let { backStackIds ->
                            if (backStackDestIds != null) {
                                var index = 0

                                for (destId in backStackDestIds) {
                                    navController.backStackMap[destId] =
                                        backStackIds[index++]
                                }
                            }
                        }

                        // Each state id has its own array stored under the key plus ":" plus that
                        // id; an id whose array is missing is skipped.
                        savedState.getStringArrayList(
                            "android-support-nav:controller:backStackStates")?.let { backStackStateIds ->
                            for (stateId in backStackStateIds) {
                                savedState.getParcelableArray(
                                    "android-support-nav:controller:backStackStates:$stateId")?.let { backStackEntryStateArray ->
                                    val entryStates = ArrayDeque<NavBackStackEntryState>(
                                        backStackEntryStateArray.size)

                                    for (entryState in backStackEntryStateArray) {
                                        entryStates.addLast(entryState as NavBackStackEntryState)
                                    }

                                    backStackStates[stateId] = entryStates
                                }
                            }
                        }

                        navController.deepLinkHandled =
                            savedState.getBoolean(
                                "android-support-nav:controller:deepLinkHandled")
                    }

                // The provider is registered under the key just consumed, so the next save writes
                // the bundle this block reads back.
                callback.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.d_2(navController, 4))

                // A restored graph id is read into `w0` before its provider is registered.
                callback.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:graphId")?.let { savedState ->
                    callback.w0 = savedState.getInt(
                        "android-support-nav:fragment:graphId")
                }

                callback.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    androidx.activity.d_2(callback, 5))

                // A restored `w0` wins. Otherwise the graph id in the arguments is used together
                // with its start arguments. For example, `w0` 0 and argument id 42 inflate graph
                // 42. If both are 0, no graph is set.
                val graphId = callback.w0
                val inflater = navController.inflater

                if (graphId != 0) {
                    navController.setGraph(
                        (inflater.value as GraphHolder).inflate(graphId),
                        null)
                } else {
                    val arguments = callback.arguments
                    val argumentsGraphId = arguments?.getInt(
                        "android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs =
                        arguments?.getBundle(
                            "android-support-nav:fragment:startDestinationArgs")

                    if (argumentsGraphId != 0) {
                        navController.setGraph(
                            (inflater.value as GraphHolder).inflate(argumentsGraphId),
                            startDestinationArgs)
                    }
                }

                // The controller is returned even when no graph was set.
                navController
            }
        }
    }
}
