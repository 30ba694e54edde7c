/*
 * Builds each tutorial page view when the pager asks for it, using a two-row table of image and
 * text resources, and adds that view to the pager's container. The returned view itself is the key
 * the pager keeps. That is why isViewFromObject compares by identity and destroyItem removes that
 * same object.
 */
package splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.R

/** The tutorial's two pages: casting to the TV, then the long press for more options. */
class TutorialPagerAdapter : PagerAdapter() {

    /**
     * One page per row of PAGES, so adding a row adds a page.
     */
    override fun getCount(): Int = PAGES.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * Inflated with attachToRoot false so the view can be added explicitly and then returned.
     * Index 0 of a row is the drawable and index 1 the string, so position 1 shows the long-press
     * drawable and text.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_tutorial_page, container, false)
        page.findViewById<ImageView>(R.id.tutorial_image).setImageResource(PAGES[position][0])
        page.findViewById<TextView>(R.id.tutorial_text).setText(PAGES[position][1])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    companion object {
        // Image and text of each page.
        private val PAGES = arrayOf(
            intArrayOf(R.drawable.ic_cast_stream_on, R.string.castingtutorial),
            intArrayOf(R.drawable.ic_gallery_doodle, R.string.long_press_to_show_more_options)
        )
    }
}
