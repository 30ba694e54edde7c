package app.di

import app.provider.ValueProvider

// The kinds of provider the application component keeps besides its plain ones.

/** A provider that hands out what another provider gives. */
typealias DelegateProvider = ValueProvider<*>

/** A provider of a screen's bindings. */
typealias BindingProvider = ValueProvider<*>

/** A provider of a map entry of the graph. */
typealias EntryProvider = ValueProvider<*>

/** The remote config of the activities (TypedDelegate in its remote-config role). */
typealias RemoteConfigProvider = TypedDelegate
