package errors

/** An internal error of the reflection code; [code] tells where it was raised. */
class ReflectionInternalError(message: String, @JvmField val code: Int) : Error(message)
