package properties

import app.analytics.JvmSignature
import java.lang.reflect.Method

/** A property made of Java getter and setter methods; a read-only one has no setter. */
class JavaMethodPropertySignature(val getter: Method, val setter: Method?) : JvmSignature
