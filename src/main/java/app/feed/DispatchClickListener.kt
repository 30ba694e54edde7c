/*
 * Routes many kinds of click through one View.OnClickListener: the integer action picks a branch
 * of a when expression, and that branch casts target to the type it needs. Each action code must
 * be paired with a matching target, because every branch casts with `as` and a wrong pairing
 * throws ClassCastException only when the click happens. Any code not listed, including negative
 * ones, falls to the last branch, which expects a DevicesBottomSheetDialog. Branches call methods
 * on the target, dismiss a dialog, or read the clicked view's checked state and tag.
 */
package app.feed

import analytics.AnalyticsHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.cache.LocalCacheManager
import com.app.R
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.facebook.LoginFragment
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.home.HomeFragmentNew
import com.app.music.MusicFragment
import app.labels.LabelBottomSheet
import app.label.adapter.SelectionViewHolder
import app.label.model.LabelWrapper
import app.items.adapter.ItemHandler
import com.app.label.model.LabelAction
import com.app.About.AboutActivity as About
import com.facebook.login.LoginManager
import devices.DevicesBottomSheetDialog
import login.LoginResultCallback

// Shared click listener; [action] selects what a click does with [target].
class DispatchClickListener(val target: Any?, val action: Int) : View.OnClickListener {

    /**
     * Branches 9 and 10 cast v to CheckBox, so they need a non-null CheckBox as the clicked view;
     * the other branches ignore v.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> with(target as LoginFragment) {
                // Asks for the four listed read permissions through the fragment's host activity.
                LoginManager.getInstance().logInWithReadPermissions(
                    activity,
                    listOf("email", "user_posts", "user_photos", "user_videos")
                )
                // Registers a LoginResultCallback on the fragment's callbackManager each time this
                // branch runs.
                LoginManager.getInstance().registerCallback(callbackManager, LoginResultCallback(7))
            }
            1 -> (target as androidx.mediarouter.app.MediaRouteChooserDialog).dismiss()
            // Branches 2, 3, 8 and 12 differ only in target type; each passes the same value 25 to
            // the target's handlePermissionStatus.
            2 -> with(target as ImageFragment) {
                handlePermissionStatus(25)
            }
            3 -> with(target as VideoFragment) {
                handlePermissionStatus(25)
            }
            4 -> (target as com.google.android.material.datepicker.MaterialDatePicker<*>).dismiss()
            5 -> {
                val delegate = target as com.google.android.material.textfield.d_2
                val editText: EditText? = delegate.i
                // When the delegate's i field is null, nothing happens; otherwise the text is
                // cleared before q() is called.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            6 -> (target as com.google.android.material.textfield.j_2).u()
            7 -> {
                val delegate = target as com.google.android.material.textfield.u_2
                val editText: TextView? = delegate.f
                if (editText != null) {
                    // Saves the cursor offset before the transformation method changes, so it can
                    // be restored afterwards; selectionEnd is -1 when there is no selection, and
                    // the later check skips that case.
                    val selectionEnd = editText.selectionEnd
                    val current: TextView? = delegate.f
                    // Toggles masking: null as the transformation method shows plain text, and the
                    // shared PasswordTransformationMethod instance masks it again.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            8 -> with(target as HomeFragmentNew){
                handlePermissionStatus(25)
            }
            9 -> with(target as ItemHandler) {
                // The CheckBox state after the click chooses ADD or REMOVE, and the Item is read
                // from the view's tag, which the binding code must set.
                val isChecked = (v as CheckBox).isChecked
                if (isChecked) {
                    onItemAction(v.tag as Item, Type.LABEL, ActionType.ADD, v)
                } else {
                    onItemAction(v.tag as Item, Type.LABEL, ActionType.REMOVE, v)
                }
            }
            10 -> with(target as SelectionViewHolder) {

                val isChecked = (v as CheckBox).isChecked
                val ab: LabelWrapper = v.tag as LabelWrapper
                // The wrapper's currentState is updated before the listener is notified, so the
                // listener sees the new state; listener must be a LabelBottomSheet or the cast
                // throws.
                ab.currentState = isChecked
                val listener = listener

                if (isChecked) {
                    (listener as LabelBottomSheet).onStateChanged(ab, LabelAction.ADD)
                } else {
                    (listener as LabelBottomSheet).onStateChanged(ab, LabelAction.REMOVE)
                }
            }
            11 ->with(target as About){
                try {
                    // Opens the privacy policy link from string resources with ACTION_VIEW; if no
                    // installed app can handle it, the exception is caught and a short toast is
                    // shown instead.
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW", Uri.parse(
                                getString(R.string.privacy_policy_link)
                            )
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        getString(R.string.failed_to_initialize), Toast.LENGTH_SHORT
                    ).show()
                    anfe.printStackTrace()
                }
            }
            12 -> with(target as MusicFragment) {
                handlePermissionStatus(25)
            }
            else -> {
                with(target as DevicesBottomSheetDialog) {
                    // Acts only while the dialog is showing, so a click after dismissal does
                    // nothing. The saved flag records that the user closed the sheet, and the
                    // analytics event is logged only when analyticsHelper is non-null.
                    if (isShowing) {
                        val appPrefs: LocalCacheManager = localCacheManager
                        appPrefs.saveBoolean("isUserDismissDevicesBotoomSheetDialog", true)
                        dismiss()
                        var bb = bottomSheetBehavior!!
                        var d: AnalyticsHelper? = analyticsHelper
                        if (d != null) {
                            d.tracker.logEvent("cc_sheet_cancel_pressed", null)
                        }
                    }
                }
            }
        }
    }
}
