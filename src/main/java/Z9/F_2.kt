package Z9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers; b runs blocking work (Dispatchers.IO). */
object F_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
