package app.repository

/** Makes the repositories of a screen; the application component keeps two. */
interface RepositoryFactory
