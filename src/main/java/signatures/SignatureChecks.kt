/*
 * Two checks on properties: whether a whole signature has the form <v#digits>, and whether bit 0
 * of the JVM flags is set.
 */
package signatures

import app.paging.DeserializedProperty

object SignatureChecks {
    /**
     * matches needs the entire string to fit, so "<v#3>" passes but "x<v#3>" does not.
     */
    private val LOCAL_PROPERTY = Regex("<v#(\\d+)>")

    @JvmStatic
    fun isLocalSignature(signature: String): Boolean = LOCAL_PROPERTY.matches(signature)

    @JvmStatic
    fun isMovedFromCompanion(proto: DeserializedProperty.Proto): Boolean = (proto.jvmFlags and 1) != 0
}
