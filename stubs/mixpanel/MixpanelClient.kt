// Stand-in for the Mixpanel analytics client: the Mixpanel servers are not reachable here, so a
// client only keeps its token and context; nothing is sent.
package mixpanel

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class MixpanelClient(
    val context: Context,
    val referralInfo: Future<SharedPreferences>?,
    val token: String
) {

    /** Loads a preferences file off the caller's path. */
    class PreferencesLoader {
        fun loadPreferences(context: Context, name: String, listener: Any?): Future<SharedPreferences> =
            CompletableFuture.completedFuture(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }

    companion object {
        /** The clients made so far, by token, then by application context. */
        @JvmField
        val instances = HashMap<String, MutableMap<Context, MixpanelClient>>()

        @JvmField
        var referralInfoFuture: Future<SharedPreferences>? = null

        @JvmField
        val preferencesLoader = PreferencesLoader()

        private val registered = HashMap<Context, MixpanelClient>()

        /** Keeps [client] as the one of [context]'s application. */
        @JvmStatic
        fun register(context: Context, client: MixpanelClient) {
            synchronized(registered) {
                registered[context.applicationContext ?: context] = client
            }
        }

        /** Would report an app launch; nothing is sent from here. */
        @JvmStatic
        fun checkLaunch(context: Context) {
        }
    }
}
