package construct

/** Makes a new instance of the type it was built for. */
interface InstanceFactory {
    fun newInstance(): Any?
}
