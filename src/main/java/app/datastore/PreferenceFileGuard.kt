package app.datastore

import errors.ErrorEvent
import java.io.File
import selection.SelectionStateMapping

/**
 * Internal function that wraps [produceFile] so that the produced file must have the
 * Preferences file extension.
 *
 * @param produceFile The function that returns the preferences [File]
 *
 * @return A function that returns the checked [File]; it throws [IllegalStateException] if the
 * extension of the file does not match
 */
internal fun checkedPreferencesFile(produceFile: () -> File): () -> File = {
    val file = produceFile()
    check(file.extension == "preferences_pb") {
        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
    }
    file
}

/**
 * Internal function to guard the given [block] from any unhandled [Throwable], which is
 * reported instead of thrown.
 *
 * @param T [Any] generic type returned by the given [block] function
 *
 * @param block The generic function that returns a type [T]
 *
 * @return A function that runs [block] and reports anything it throws
 */
internal fun <T : Any?> guard(block: () -> T): () -> Unit = {
    try {
        // The value of block is dropped. The returned function always yields Unit.
        block()
    } catch (e: Throwable) {
        // Throwable is caught, so Errors are reported here too, with kind 4 and the current
        // thread's name in the message.
        SelectionStateMapping.dispatch(
            ErrorEvent(
                4,
                Exception(
                    "Exception catch in '${Thread.currentThread().name}' thread",
                    e,
                )
            )
        )
    }
}

/**
 * Internal function to guard the given [block] from any [Exception], which is reported
 * instead of thrown.
 *
 * @param T [Any] generic type returned by the given [block] function
 *
 * @param block The generic function that returns a type [T]
 *
 * @return A function that runs [block] and reports any [Exception] it throws
 */
internal fun <T : Any?> guardExceptions(block: () -> T?): () -> Unit = {
    try {
        // Only Exception is caught. Errors still propagate to the caller.
        block()
    } catch (e: Exception) {
        // Reported with kind 5, distinct from the 4 and 6 used by the Throwable guards.
        SelectionStateMapping.dispatch(
            ErrorEvent(
                5,
                Exception(
                    "Exception catch in '${Thread.currentThread().name}' thread",
                    e,
                )
            )
        )
    }
}

/**
 * Internal function to guard the given [block] from any unhandled [Throwable], which is
 * reported with the error kind 6 instead of thrown.
 *
 * @param T [Any] generic type returned by the given [block] function
 *
 * @param block The generic function that returns a type [T]
 *
 * @return A function that runs [block] and reports anything it throws
 */
internal fun <T : Any?> guardThrowables(block: () -> T): () -> Unit = {
    try {
        block()
    } catch (e: Throwable) {
        // Same as guard except the reported kind is 6.
        SelectionStateMapping.dispatch(
            ErrorEvent(
                6,
                Exception(
                    "Exception catch in '${Thread.currentThread().name}' thread",
                    e,
                )
            )
        )
    }
}
