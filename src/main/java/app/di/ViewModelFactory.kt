package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models of the graph: [providers] maps each view model class to the provider that
 * makes it. A class bound to no provider is made by the first provider bound to a subclass of it.
 */
class ViewModelFactory(private val providers: Map<*, *>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { (key, _) -> key is Class<*> && modelClass.isAssignableFrom(key) }?.value
            ?: throw IllegalArgumentException("Unknown model class $modelClass")
        return (provider as javax.inject.Provider<*>).get() as T
    }
}
