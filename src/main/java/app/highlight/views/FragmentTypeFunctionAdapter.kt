package app.highlight.views

/** Gives the role of a view that hosts a fragment of the given class, or null. */
fun interface FragmentTypeFunctionAdapter {
    operator fun invoke(fragmentClass: Class<*>): Any?
}
