package cache

/** The local cache as the paging source factory receives it. */
interface Host
