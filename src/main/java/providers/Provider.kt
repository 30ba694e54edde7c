package providers

import app.provider.ValueProvider

/** A provider of the injection graph that hands out injector builders or shared instances. */
interface Provider<T> : ValueProvider<T>
