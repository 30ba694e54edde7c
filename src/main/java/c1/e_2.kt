package c1

import b1.o_2

/** A chain of work requests to enqueue together; A tells whether it was enqueued already. */
class e_2(@JvmField val workManager: l_2, @JvmField val requests: List<o_2>) {
    @JvmField
    var A: Boolean = false

    // The ids of the requests, as strings.
    @JvmField
    val y: List<String> = requests.map { it.a.toString() }

    companion object {
        @JvmField
        val B: String = "WorkContinuationImpl"
    }
}
