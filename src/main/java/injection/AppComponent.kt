package injection

import app.media3.MediaBaseFragment
import app.provider.ValueProvider

/** The application graph as the screen injectors read it. */
interface AppComponent {
    val viewModelFactoryProvider: ValueProvider<*>
    val layoutManagerFactoryProvider: ValueProvider<*>
    val viewHolderFactoryProvider: ValueProvider<*>
    val mediaQueriesProvider: ValueProvider<*>
    val imageLoaderHolderProvider: ValueProvider<*>

    /** Fills the fields every media fragment has. */
    fun injectBaseFragment(fragment: MediaBaseFragment)

    /** A new holder of the media tasks of one screen. */
    fun createMediaTaskHolder(): Any
}
