package widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose typeface style the home tabs switch. */
class TypefaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
    }
}
