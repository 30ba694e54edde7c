package mapping

/** The metadata found for one class. */
class ClassMapping(val klass: Class<*>)
