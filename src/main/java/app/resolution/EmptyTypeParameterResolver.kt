/*
 * Resolver that never resolves a type parameter and returns null for every lookup; EMPTY and
 * DEFAULT are separate instances.
 */
package app.resolution

import descriptors.GroupDestination
import javaelements.Closeable

class EmptyTypeParameterResolver : ViewFinder {
  override fun resolveTypeParameter(javaTypeParameter: Closeable): GroupDestination? = null

  companion object {
    @JvmField
    val EMPTY = EmptyTypeParameterResolver()
    @JvmField
    val DEFAULT = EmptyTypeParameterResolver()
  }
}
