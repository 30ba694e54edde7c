package alert

/** The texts and flags a DialogBuilder's dialog is made with. */
class DialogParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var cancelable = true
}
