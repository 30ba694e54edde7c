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
        // The activities the graph binds are injected; others (an activity that sets its own
        // fields) are left as they are.
        if (activity is InjectorHost) {
            (activity.application as ActivityInjectorHolder).activityInjector().maybeInject(activity)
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
