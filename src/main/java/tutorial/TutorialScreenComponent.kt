package tutorial

/** The tutorial screen's component: the application graph its fragments are injected from. */
interface TutorialScreenComponent {
    val appComponent: Any
}
