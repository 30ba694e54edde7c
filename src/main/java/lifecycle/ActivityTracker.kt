package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.di.FragmentInjectionCallback
import injection.ActivityInjectorHolder
import injector.InjectorHost

/**
 * Injects each activity as it is created (inside its super.onCreate, so before it reads its
 * fields), then has its fragments injected as they are created.
 */
class ActivityTracker(val mode: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the activities that host injected fragments have injectors bound.
        if (activity is InjectorHost) {
            (activity.application as ActivityInjectorHolder).activityInjector().inject(activity)
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjectionCallback(), true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
