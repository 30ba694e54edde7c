/*
 * When invoked, releases segment for the waiter's owner; any mode other than 0 first stores that
 * owner in segment through waiterUpdater.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class CancellationHandler(
    val segment: OwnedLock,
    val waiter: LockWaiter,
    val mode: Int,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        when (mode) {
            0 -> {
                segment.release(waiter.owner)
            }
            else -> {
                OwnedLock.waiterUpdater.set(segment, waiter.owner)
                segment.release(waiter.owner)
            }
        }
    }
}
