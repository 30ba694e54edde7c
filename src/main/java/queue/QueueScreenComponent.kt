package queue

/** The queue detail page's component: the application graph its fragments are injected from. */
interface QueueScreenComponent {
    val appComponent: Any
}
