package app.home.selection

import androidx.fragment.app.Fragment

/** A pager of screens that hands out the screen at a position. */
interface Closeable {
    fun getFragment(position: Int): Fragment
}
