package app.di

/** A fragment whose fields are injected when it is created. */
interface Injectable
