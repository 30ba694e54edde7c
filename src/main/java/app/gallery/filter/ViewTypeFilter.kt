/*
 * Predicate over back-stack entries, selected by kind. Kind 0 (NESTED_TYPE_FILTER) matches a group
 * whose start destination is a leaf. Any other kind (TYPE_FILTER) matches any leaf or group. An
 * entry with a null destination never matches.
 */
package app.gallery.filter

import app.navigation.BackStackEntry
import app.navigation.GroupDestination
import app.navigation.LeafDestination

class ViewTypeFilter(
    val kind: Int
):(BackStackEntry)->Boolean {
    override fun invoke(entry:BackStackEntry): Boolean {
        return when(kind) {
            0-> {
                entry.node.destination?.let { d->
                    d is GroupDestination && d.startDestination is LeafDestination
                }?:false
            }
            else-> entry.node.destination?.let {d-> d is LeafDestination || d is GroupDestination }?:false
        }
    }

    companion object {
        val TYPE_FILTER=ViewTypeFilter(1)
        val NESTED_TYPE_FILTER=ViewTypeFilter(0)
    }
}
