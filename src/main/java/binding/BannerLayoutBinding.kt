package binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.z_2
import com.google.android.gms.internal.ads.Hc
import loading.LoadingBinding
import queue.QueueDetailBinding

/**
 * Binding of fragment_queue_detail: the queue pager and, over it, the controls, the cast demo, the
 * loading overlay and the storage permission panel.
 */
class BannerLayoutBinding(
    val root: ConstraintLayout,
    val castDemoBinding: Hc,
    val queueDetailBinding: QueueDetailBinding,
    val loadingBinding: LoadingBinding,
    val storagePermissionBinding: z_2,
    val pager: ViewPager,
)
