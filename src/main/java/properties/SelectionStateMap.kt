package properties

import app.analytics.JvmSignature

/** A property mapped to JVM methods by name and descriptor; a read-only one has no setter. */
class SelectionStateMap(val getterSignature: Accessor, val setterSignature: Accessor?) : JvmSignature {
    class Accessor(val method: MethodSignature)

    class MethodSignature(val name: String, val desc: String)
}
