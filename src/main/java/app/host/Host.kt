package app.host

/**
 * Marks the activity that hosts the app's screens and the cast mini controller.
 */
interface Host
