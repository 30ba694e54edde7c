package measurement

/** The service that measurement callbacks report to. */
interface ServiceHost
