package types

import checker.TypePreparator
import checker.TypeRefiner
import checker.TypeSystemContext

/** State of one type check: its two flags and the context, preparator and refiner it uses. */
class LoadState(
    val isErrorTypeEqualsToAnything: Boolean,
    val isStubTypeEqualsToAnything: Boolean,
    val typeSystemContext: TypeSystemContext,
    val kotlinTypePreparator: TypePreparator,
    val kotlinTypeRefiner: TypeRefiner
)
