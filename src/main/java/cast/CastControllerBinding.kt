package cast

import android.view.View

/** Binding of the included cast mini controller; the activity fills it in initCastController. */
class CastControllerBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): CastControllerBinding = CastControllerBinding(view)
    }
}
