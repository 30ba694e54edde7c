package app.connection

/** A listener of the connection events; AppComponent's listener sets keep it with its executor. */
interface ConnectionListener
