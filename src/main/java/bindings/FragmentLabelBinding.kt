package bindings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bridge.EmptyPlaylistLayout
import banner.BannerLayoutBinding
import com.facebook.z_2
import com.google.android.gms.ads.AdView

/**
 * Binding of fragment_label: the labels list, its create-label header, the empty panel, the
 * banner, the ad and the storage-permission panel.
 */
class FragmentLabelBinding(
    val rootView: ConstraintLayout,
    val adContainer: AdView,
    val bannerBinding: BannerLayoutBinding,
    val clHeader: ConstraintLayout,
    val layoutNoContent: EmptyPlaylistLayout,
    val rootLayout: ConstraintLayout,
    val rvLabels: RecyclerView,
    val permission: z_2,
    val toolbar: Toolbar
) {
    // The same views under the names the observers use.
    val cardBanner: BannerLayoutBinding
        get() = bannerBinding

    val bannerLayout: BannerLayoutBinding
        get() = bannerBinding

    val contentLayout: ConstraintLayout
        get() = clHeader

    val emptyPlaylist: EmptyPlaylistLayout
        get() = layoutNoContent

    val recyclerView: RecyclerView
        get() = rvLabels

    val root: View
        get() = rootView
}
