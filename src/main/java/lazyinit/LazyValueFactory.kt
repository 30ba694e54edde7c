package lazyinit

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * A fragment's lazily found value; kind 7: the navigation controller of the graph it is in.
 */
class LazyValueFactory(private val owner: Fragment, private val kind: Int) : () -> NavController {
    override fun invoke(): NavController = when (kind) {
        7 -> NavHostFragment.findNavController(owner)
        else -> throw IllegalArgumentException("No lazy value of kind $kind")
    }
}
