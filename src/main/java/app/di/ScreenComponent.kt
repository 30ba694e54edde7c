package app.di

/** The home screen's component, as the fragment injectors of the home screen receive it. */
typealias ScreenComponent = AppComponent

/** The application component behind the home screen's component. */
val AppComponent.appComponent: Any?
    get() = component
