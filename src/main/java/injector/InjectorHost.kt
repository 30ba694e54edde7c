package injector

/** An activity, fragment or application that holds the injector for the fragments it hosts. */
interface InjectorHost
