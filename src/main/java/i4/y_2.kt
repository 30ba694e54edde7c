package i4

import android.view.ViewGroup

/** A size of a floating action button: height, width, layout params, start (l) and end (m) padding. */
interface y_2 {
    fun getHeight(): Int

    fun getWidth(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams

    fun l(): Int

    fun m(): Int
}
