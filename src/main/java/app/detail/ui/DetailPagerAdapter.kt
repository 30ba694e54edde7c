/*
 * Feeds a view pager one detail page per item: setting items refreshes the pager, getCount reports
 * the list size, and getItem builds a new ItemDetailFragment for that position.
 */
package app.detail.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import app.detail.label.ItemDetailFragment
import com.app.core.model.Item

/**
 * Pages live in the fragment's child manager, and only the visible page is resumed.
 */
class DetailPagerAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Empty until the screen's list is loaded; setting it redraws the pages.
     */
    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Each Item must be Parcelable or this cast throws; the page reads it back under the
        // "item" key.
        val item = items[position] as Parcelable
        bundle.putParcelable("item", item)

        val fragment = ItemDetailFragment()
        fragment.arguments = bundle

        return fragment
    }
}
