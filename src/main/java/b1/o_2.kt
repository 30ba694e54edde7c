package b1

import java.util.UUID

/** A request for one piece of background work, known by its id. */
open class o_2 {
    @JvmField
    val a: UUID = UUID.randomUUID()
}
