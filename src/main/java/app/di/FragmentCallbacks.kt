package app.di

/** A screen fragment: injected when created, and it logs its page view. */
interface FragmentCallbacks : Injectable {

    /** Page views are logged each time the view is built. */
    fun shouldLogPageView(): Boolean = true
}
