/*
 * Wraps a two-argument function as a suspendable lambda run as a two-state machine. invoke has
 * create build a fresh instance bound to the caller's continuation and starts it. invokeSuspend
 * then calls block with receiver and that instance as continuation. If block suspends, a later
 * resume re-enters invokeSuspend with label 1 and returns the value delivered. label carries the
 * state between those calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Suspend lambda that runs block(receiver) and returns its result.
internal class SuspendBlock(
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * value is ignored, and each instance starts with label 0, so every invoke runs its own state
     * machine.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SuspendBlock(block, receiver, completion as Continuation<Any?>)
        return coroutine
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starting with a successful Unit result lets the first throwOnFailure pass.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
    }

    @JvmField var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome: Any?
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label is set before block runs so that a resume after suspension takes branch 1,
                // not branch 0.
                label = 1
                outcome = block.invoke(receiver, this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // A failed resume rethrows its exception here; otherwise the resumed value becomes
                // the lambda's result.
                result.throwOnFailure()
                outcome = result.value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
