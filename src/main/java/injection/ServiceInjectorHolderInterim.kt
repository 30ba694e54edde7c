package injection

/**
 * Smallest form of ServiceInjectorHolder (start part) until it is written; delete this file then.
 * The Application that injects the app's services.
 */
interface ServiceInjectorHolder
