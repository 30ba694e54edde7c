/*
 * Holds the tutorial screen's views as typed fields and exposes the root through ViewBinding's
 * getRoot. The root stays private, so callers reach it only through getRoot, which returns it as
 * the narrower ConstraintLayout type.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import me.relex.circleindicator.CircleIndicator

/** The views of fragment_tutorial. */
class TutorialBinding(
    private val rootView: ConstraintLayout,
    @JvmField val skipButton: MaterialButton,
    @JvmField val nextButton: MaterialButton,
    @JvmField val title: TextView,
    @JvmField val descriptionCard: MaterialCardView,
    @JvmField val indicator: CircleIndicator,
    @JvmField val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
