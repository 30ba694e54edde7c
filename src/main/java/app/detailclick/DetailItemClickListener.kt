package app.detailclick

import app.detail.ui.DetailPagerAdapter
import com.app.detail.DetailPageFragment
import label.OnItemClickListener

/**
 * The detail pager's click listener: selects the clicked page's item in [owner].
 */
class DetailItemClickListener(val owner: DetailPageFragment) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        val adapter = owner.detailPageBinding.viewPager.adapter as DetailPagerAdapter
        owner.selectItemAt(position, adapter.items[position])
    }
}
