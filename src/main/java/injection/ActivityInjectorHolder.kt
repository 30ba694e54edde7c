package injection

import com.app.REApplication
import dispatch.InjectorDispatcher

/** The application, holding the injector of every activity the manifest declares. */
interface ActivityInjectorHolder {
    fun activityInjector(): InjectorDispatcher = (this as REApplication).activityInjector
}
