package Q

/** Two lifecycle hooks a helper answers to. */
interface f0_2 {
    fun b()

    fun c()
}
