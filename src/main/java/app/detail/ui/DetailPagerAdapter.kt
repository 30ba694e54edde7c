package app.detail.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.L
import androidx.fragment.app.S_2

import app.detail.label.ItemDetailFragment

class DetailPagerAdapter(activity: L) : S_2(activity) {

    /**
     * lateinit: setItems must run before the count is read, or the access throws.
     */
    private lateinit var items: List<Any>

    override fun c(): Int {
        return items.size
    }

    override fun m(position: Int): Fragment {
        val bundle = Bundle()
        // Every element must implement Parcelable, or this cast throws ClassCastException.
        val item = items[position] as Parcelable
        bundle.putParcelable("item", item)

        // A new fragment is built per position, receiving its item under the key "item".
        val fragment = ItemDetailFragment()
        fragment.z0(bundle)

        return fragment
    }

    fun setItems(list: List<Any>) {
        this.items = list
        g()
    }
}
