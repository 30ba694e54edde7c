package app.queuedetail.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.detail.label.ItemDetailFragment
import com.app.core.model.Item

/**
 * Pages of the queue detail pager: one full-size page per queue item, as on the detail page.
 */
class QueuePagerAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var items: MutableList<Item> = mutableListOf()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        val fragment = ItemDetailFragment()
        fragment.arguments = Bundle().apply { putParcelable("item", items[position]) }
        return fragment
    }

    /** The item of a page. */
    fun itemAt(position: Int): Item = items[position]

    /** The item of a page, or null outside the queue. */
    fun getItemAt(position: Int): Item? = items.getOrNull(position)
}
