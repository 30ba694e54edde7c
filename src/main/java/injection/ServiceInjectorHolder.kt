package injection

import com.app.REApplication
import dispatch.InjectorDispatcher

/** The application, holding the injector of every service the manifest declares. */
interface ServiceInjectorHolder {
    /** The injector a service runs in its onCreate, before it reads its fields. */
    val dispatchingServiceInjector: InjectorDispatcher
        get() = (this as REApplication).serviceInjector
}
