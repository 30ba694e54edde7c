package splash

import androidx.viewpager.widget.ViewPager
import com.app.R
import com.app.tutorial.TutorialFragment

/**
 * Follows the tutorial's pages: mode 0 relabels the two buttons for the page shown, as
 * TutorialFragment.onClick reads them (page 0: skip_button goes on, next_button skips; page 1:
 * skip_button finishes, next_button goes back).
 */
class PageChangeListener(private val fragment: TutorialFragment, private val mode: Int) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val view = fragment.view ?: return
                val skipButton = view.findViewById<android.widget.TextView>(R.id.skip_button)
                val nextButton = view.findViewById<android.widget.TextView>(R.id.next_button)
                if (position == 0) {
                    skipButton.setText(R.string.tutorial_next)
                    nextButton.setText(R.string.tutorial_skip)
                } else {
                    skipButton.setText(R.string.tutorial_done)
                    nextButton.setText(R.string.tutorial_back)
                }
            }
        }
    }
}
