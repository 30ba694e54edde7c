package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import app.detailcontrols.DetailControlsBinding
import com.app.detail.DetailViewPager
import com.facebook.z_2

/**
 * Binding of fragment_detail_page: the pager, the controls drawn over it and the storage
 * permission panel. [controls] is the part a tap on the pager shows and hides.
 */
class Host(
    val root: ConstraintLayout,
    val layoutDetailPage: DetailControlsBinding,
    val layoutPermission: z_2,
    val viewPager: DetailViewPager,
) {
    val controls: Any? = layoutDetailPage
}
