/*
 * Keeps one of three setups in shared fields, marked by kind. Kind 0 holds a start file and a walk
 * direction, kind 2 a source sequence with a function, and kind 1 a thunk with a function.
 * iterator builds the iterator type that matches kind. Only kind 0 walks files.
 */
package app.files

import java.io.File
import kotlin.jvm.functions.Function1

class FileWalkSequence : W9.j_2<Any?> {
    val start: Any
    val direction: Any
    val kind: Int

    constructor(start: File, direction: WalkDirection) {
        this.kind = 0
        this.start = start
        this.direction = direction
    }

    constructor(sequence: W9.j_2<Any?>, getNextValue: Function1<*, *>) {
        this.kind = 2
        this.start = sequence
        this.direction = getNextValue
    }

    constructor(thunk: I8.a_2, getNextValue: Function1<*, *>) {
        this.kind = 1
        this.start = thunk
        this.direction = getNextValue
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> FileWalkIterator(this)
            1 -> W9.i_2(this)
            else -> W9.f_2(this)
        }
    }
}
