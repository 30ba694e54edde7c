/*
 * Records whether the last Facebook sign-in succeeded and logs each outcome, tagged with the kind
 * of screen that asked.
 */
package login

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/** The answer to a Facebook sign-in; [kind] names the screen that asked. */
class LoginResultCallback(val kind: Int) : FacebookCallback<LoginResult> {
    /**
     * The callback that ran last sets this; a cancel or an error clears it.
     */
    var signedIn = false

    override fun onSuccess(result: LoginResult) {
        signedIn = true
        Log.d("FacebookLogin", "signed in: ${result.accessToken.userId} ($kind)")
    }

    override fun onCancel() {
        signedIn = false
        Log.d("FacebookLogin", "not signed in ($kind)")
    }

    override fun onError(error: FacebookException) {
        signedIn = false
        Log.e("FacebookLogin", "sign-in failed ($kind)", error)
    }
}
