/*
 * Injects dependencies into fragments as the FragmentManager reports their creation, acting only
 * on fragments that are Injectable. For such a fragment, it looks for the nearest InjectorHost
 * among the parent fragments, then the hosting activity, then that activity's application. It logs
 * which host was found and injects through that host's dispatchingAndroidInjector. Fragments that
 * are not Injectable pass through untouched.
 */
package app.di

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cast.CastPlayerActivity
import injector.InjectorHost

class FragmentInjectionCallback : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is Injectable) {
            var parentFragment: Fragment? = f
            lateinit var injectorHost: InjectorHost
            // Walk up the parent fragments, then fall back to the activity and its application.
            while (true) {
                // The walk moves to the parent before testing, so f is never chosen as its own
                // host; for example, a child fragment inside an InjectorHost parent gets that
                // parent.
                parentFragment = parentFragment!!.parentFragment
                if (parentFragment == null) {
                    val activity = f.requireActivity()
                    if (activity is InjectorHost) {
                        injectorHost = activity
                    } else {
                        val application = activity.application
                        if (application !is InjectorHost) {
                            // With no host among the parents, the activity or the application,
                            // fragment creation fails with IllegalArgumentException naming the
                            // fragment class.
                            throw IllegalArgumentException("No injector was found for " + f.javaClass.canonicalName)
                        }
                        injectorHost = application
                    }
                    break
                }
                if (parentFragment is InjectorHost) {
                    injectorHost = parentFragment
                    break
                }
            }

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(
                    TAG,
                    "An injector for " + f.javaClass.canonicalName + " was found in " +
                        injectorHost.javaClass.canonicalName
                )
            }

            // Injection only works when the host found is a CastPlayerActivity; a parent fragment
            // or application host of another type throws ClassCastException here.
            val activity = injectorHost as CastPlayerActivity
            activity.dispatchingAndroidInjector.inject(f)
            return
        }
    }

    companion object {
        /**
         * The same tag gates the isLoggable check and labels the debug message.
         */
        private const val TAG = "dagger.android.support"
    }
}
