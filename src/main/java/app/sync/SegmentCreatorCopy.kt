/*
 * Builds a PermitSegment from a Number turned into a Long and an optional previous PermitSegment,
 * always passing 0 as the third argument. Its INSTANCE reports arity 2, owner Pager and the name
 * createSegment to reflection.
 */
package app.sync

import functiontypes.ContinuationFunction
import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreatorCopy(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), ContinuationFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val p1l = (p1 as Number).toLong()
        val p2sem = (p2 as PermitSegment?)
        return PermitSegment(p1l, p2sem, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentCreatorCopy(2, Pager::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
