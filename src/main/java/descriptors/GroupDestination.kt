package descriptors

import names.Identifier
import types.KotlinType
import types.ProjectionKind

/** A type parameter: its name, its variance and the type it stands for when used unprojected. */
class GroupDestination(
    val name: Identifier,
    private val variance: ProjectionKind,
    val defaultType: KotlinType = KotlinType("Ljava/lang/Object;", false)
) {
    fun variance(): ProjectionKind = variance
}
