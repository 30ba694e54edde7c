package databinding

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding
import cast.CastControllerBinding
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Binding of fragment_music, the music tab: list, empty and permission panels, banner, ad. */
class FragmentMusicBinding(
    val root: ConstraintLayout,
    val adView: AdView,
    val castCard: BannerLayoutBinding,
    val bottomNavigation: BottomNavigationView,
    val castContainer: CastControllerBinding,
    val loader: ProgressBar,
    val contentLayout: ConstraintLayout,
    val noItemFoundLayout: android.support.v4.media.session.z_2,
    val recyclerView: RecyclerView,
    val permissionRequiredLayout: com.facebook.z_2,
    val toolbar: Toolbar
)
