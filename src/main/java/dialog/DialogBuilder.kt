package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import alert.DialogParams

/** An alert dialog builder whose title, message and cancelable flag are set through [params]. */
class DialogBuilder(context: Context) : AlertDialog.Builder(context) {
    val params: Any = DialogParams()

    override fun create(): AlertDialog {
        val p = params as DialogParams
        setTitle(p.title)
        setMessage(p.message)
        setCancelable(p.cancelable)
        return super.create()
    }
}
