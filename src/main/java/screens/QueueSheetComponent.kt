package screens

/** The queue sheet's component: the application graph its fragments are injected from. */
interface QueueSheetComponent {
    val appComponent: Any
}
