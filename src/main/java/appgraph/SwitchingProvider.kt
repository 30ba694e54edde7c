package appgraph

import app.di.AppComponent2
import app.di.ComponentBuilder
import app.di.SwitchingProvider2
import providers.Provider

/**
 * Hands out, on each get(), a new injector builder for one activity or service of the
 * application component: 0 ChromeCastService, 1 StarterActivity, 2 HomeActivity, 3 ItemsActivity,
 * 4 DetailPageActivity, 5 QueueActivity, 6 QueueDetailPageActivity, 7 BucketItemsActivity,
 * 8 SettingsActivity, 9 GetContentActivity.
 */
class SwitchingProvider(val component: AppComponent2, val switchId: Int) : Provider<Any> {

    override fun get(): Any = when (switchId) {
        0 -> SwitchingProvider2(component, 2)
        1 -> ComponentBuilder(component, 8)
        2 -> SwitchingProvider2(component, 13)
        3 -> SwitchingProvider2(component, 28)
        4 -> SwitchingProvider2(component, 3)
        5 -> ComponentBuilder(component, 0)
        6 -> ComponentBuilder(component, 2)
        7 -> SwitchingProvider2(component, 0)
        8 -> ComponentBuilder(component, 6)
        9 -> SwitchingProvider2(component, 8)
        else -> throw AssertionError(switchId)
    }
}
