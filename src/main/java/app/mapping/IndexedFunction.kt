/*
 * Implements a one-argument function whose branch is fixed at construction. It reads the owner's
 * environment anew on every call, so later changes to it are seen.
 */
package app.mapping

import com.bumptech.glide.d_2
import destination.LeafDestination
import jobs.FetchJob
import lookups.Lookups
import tables.NameTable
import tables.TypeTable
import util.FetchJobs

// Kind 0 resolves the entry at an index, kind 1 only a leaf destination at it, any other kind a fetch job.
class IndexedFunction(private val owner: Mapper, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The argument must be a Number, or a ClassCastException is thrown; toInt
                // truncates, so 3.7 becomes index 3.
                val index = (value as Number).toInt()
                val environment = owner.environment
                val key = Lookups.lookup(environment.names as NameTable, index)
                val resolver = environment.resolver as Resolver
                // An absent key is handed to resolver.resolve; otherwise the resolver's scope and
                // the key go to d_2.v.
                if (key.absent) resolver.resolve(key) else d_2.v(resolver.scope, key)
            }
            1 -> {
                val index = (value as Number).toInt()
                val environment = owner.environment
                val key = Lookups.lookup(environment.names as NameTable, index)
                var leaf: LeafDestination? = null
                // Absent keys skip the scope lookup and yield null.
                if (!key.absent) {
                    val destination = d_2.v((environment.resolver as Resolver).scope, key)
                    // A result of any other type is dropped, so the branch returns null.
                    if (destination is LeafDestination) {
                        leaf = destination
                    }
                }
                leaf
            }
            else -> FetchJobs.resolve(value as FetchJob, owner.environment.types as TypeTable)
        }
    }
}
