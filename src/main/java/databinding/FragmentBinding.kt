package databinding

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import banner.BannerLayoutBinding
import cast.CastControllerBinding
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import empty.NoVideoFoundBinding
import panels.RelativePanelBinding
import sections.SectionBinding

/** Binding of fragment_videos; VideoFragment fills it view by view. kind 0 is the video screen. */
class FragmentBinding(val kind: Int) {
    lateinit var adView: AdView
    lateinit var smartBanner: BannerLayoutBinding
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var castBar: CastControllerBinding
    lateinit var relativePanel: RelativePanelBinding
    lateinit var section: SectionBinding
    lateinit var progressBar: ProgressBar
    lateinit var contentLayout: ConstraintLayout
    lateinit var noVideoFound: NoVideoFoundBinding
    lateinit var readStoragePermission: com.facebook.z_2
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView

    /** The banner card under the name the observers read it by. */
    val banner: BannerLayoutBinding
        get() = smartBanner
}
