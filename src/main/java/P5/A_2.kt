package P5

/** The current time, in milliseconds (a clock the settings read). */
fun interface A_2 {
    fun a(): Long
}
