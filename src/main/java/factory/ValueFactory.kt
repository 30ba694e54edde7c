package factory

import app.provider.ValueProvider

/** A provider that builds its value from the providers it was given. */
interface ValueFactory<T> : ValueProvider<T>
