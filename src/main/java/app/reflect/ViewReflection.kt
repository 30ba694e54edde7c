package app.reflect

object ViewReflection {
    // Reads a declared field of the target's class or a superclass; null when there is none.
    @JvmStatic
    fun readField(name: String, target: Any): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
