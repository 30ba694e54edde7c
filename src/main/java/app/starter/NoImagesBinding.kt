package app.starter

import app.collect.MapBuilder
import app.di.AppComponent2
import app.di.StarterBuilderProvider
import app.inject.MembersInjector
import com.app.splash.SplashFragment
import com.app.splash.StarterActivity
import com.app.tutorial.TutorialFragment

/**
 * The starter screen's component: injects StarterActivity, and holds the injector builders of the
 * two fragments it hosts, the splash and the tutorial.
 */
class NoImagesBinding(@JvmField val appComponent: AppComponent2) : MembersInjector {

    @JvmField
    val splashFragmentProvider = StarterBuilderProvider(this, 0)

    @JvmField
    val tutorialFragmentProvider = StarterBuilderProvider(this, 1)

    override fun injectMembers(instance: Any) {
        val activity = instance as StarterActivity
        val fragmentInjectors = MapBuilder(2, 0)
        fragmentInjectors.put(SplashFragment::class.java, splashFragmentProvider)
        fragmentInjectors.put(TutorialFragment::class.java, tutorialFragmentProvider)
        appComponent.injectBaseActivity(activity, fragmentInjectors.build())
    }
}
