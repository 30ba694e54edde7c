package shared

/** The music screen's component: the application graph its fragments are injected from. */
interface MusicScreenComponent {
    val appComponent: Any
}
