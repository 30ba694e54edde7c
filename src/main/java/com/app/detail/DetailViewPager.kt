/*
 * A ViewPager that sends its touches through a GestureDetector built with a GestureListener given
 * this pager.
 */
package com.app.detail

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import androidx.viewpager.widget.ViewPager
import gesture.GestureTouchListener
import label.OnItemClickListener
import app.pager.GestureListener

class DetailViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Exposed to Java as a plain public field; it stays null until the setter below or a direct
     * assignment supplies one.
     */
    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    init {
        val gestureDetector = GestureDetector(context, GestureListener(this, 1))
        setOnTouchListener(GestureTouchListener(gestureDetector, 1))
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
