package appgraph

import app.cast.CastPlayerActivity
import app.di.AppComponent2
import app.di.ComponentBuilder
import app.di.SwitchingProvider2
import app.inject.BuilderProvider
import app.inject.MembersInjector
import com.app.About.AboutActivity
import com.app.chromecast.activity.ExpandedControlsActivity
import providers.Provider

/**
 * Hands out, on each get(), a new injector builder for one activity or service of the
 * application component: 0 ChromeCastService, 1 StarterActivity, 2 HomeActivity, 3 ItemsActivity,
 * 4 DetailPageActivity, 5 QueueActivity, 6 QueueDetailPageActivity, 7 BucketItemsActivity,
 * 8 SettingsActivity, 9 GetContentActivity, 10 ExpandedControlsActivity, 11 AboutActivity.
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
        10, 11 -> PlainActivityBuilder(component, switchId)
        else -> throw AssertionError(switchId)
    }
}

/**
 * The injector builder of an activity that hosts no injected fragment (10 the expanded cast
 * controls, 11 the about screen): it gets the fields every activity has.
 */
class PlainActivityBuilder(val component: AppComponent2, val switchId: Int) : BuilderProvider(), MembersInjector {
    private val activityClass = if (switchId == 10) ExpandedControlsActivity::class.java else AboutActivity::class.java
    private var activity: CastPlayerActivity? = null

    override fun setInstance(instance: Any) {
        activity = activityClass.cast(instance)
    }

    override fun build(): MembersInjector {
        checkNotNull(activity) { "${activityClass.simpleName} must be set" }
        return this
    }

    override fun injectMembers(instance: Any) {
        component.injectBaseActivity(activityClass.cast(instance), emptyMap<Any, Any>())
    }
}
