package T5

/** Takes the outcome of a call: its value ([b]) or what it threw ([a]). */
interface g_2 {
    fun b(value: Any?)
    fun a(error: Exception)
}
