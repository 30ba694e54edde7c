package servicegraph

import app.di.AppComponent2
import app.di.SubcomponentBuilder
import providers.Provider

/**
 * Hands out the injector builder of a base service: 2 BaseService, 3 BaseIntentService. Neither
 * builder can inject (see SubcomponentBuilder).
 */
class PreferencesProvider(val component: AppComponent2, val switchId: Int) : Provider<Any> {

    override fun get(): Any = when (switchId) {
        2 -> SubcomponentBuilder(1)
        3 -> SubcomponentBuilder(0)
        else -> throw AssertionError(switchId)
    }
}
