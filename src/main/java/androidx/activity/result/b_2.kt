package androidx.activity.result

/** Gets the result of an activity started for a result (ActivityResultCallback). */
interface b_2 : ActivityResultCallback<Any?> {
    fun h(o: Any?)

    override fun onActivityResult(result: Any?) = h(result)
}
