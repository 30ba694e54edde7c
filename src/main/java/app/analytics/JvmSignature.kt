package app.analytics

/** How a property is reached on the JVM: compiled accessors, a Java field, Java methods or mapped methods. */
interface JvmSignature
