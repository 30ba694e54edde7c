package app.errors

// Kind 4 gives the "not implemented" message, any other kind the missing-reflection one.
class ReflectionUnavailableError : Error {
    constructor(kind: Int) : super(
        if (kind == 4) "An operation is not implemented."
        else "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath"
    )
    /**
     * kind is ignored; the message is used as given.
     */
    constructor(message: String, kind: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    /**
     * With only a cause, the message comes from cause.toString(), as Throwable does.
     */
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?) : super(message)
}
