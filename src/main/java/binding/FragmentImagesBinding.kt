package binding

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding
import cast.CastControllerBinding
import com.facebook.z_2
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import nodata.NoImagesBinding

/** Binding of fragment_images, the photos tab: grid, empty and permission panels, banner, ad. */
class FragmentImagesBinding(
    val root: CoordinatorLayout,
    val adView: AdView,
    val bannerLayout: BannerLayoutBinding,
    val bottomNavigation: BottomNavigationView,
    val castControllerLayout: CastControllerBinding,
    val progressBar: ProgressBar,
    val contentLayout: ConstraintLayout,
    val noImagesLayout: NoImagesBinding,
    val recyclerView: RecyclerView,
    val permissionLayout: z_2,
    val toolbar: Toolbar
)
