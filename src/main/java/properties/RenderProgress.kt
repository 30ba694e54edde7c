package properties

import app.analytics.JvmSignature
import java.lang.reflect.Field

/** A property backed by a Java field. */
class RenderProgress(val field: Field) : JvmSignature
