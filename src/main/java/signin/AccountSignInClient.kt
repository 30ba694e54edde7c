package signin

import android.content.Context
import apisettings.ApiSettings
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** The Google sign-in client; no sign-in service is reachable here, so nobody signs in. */
class AccountSignInClient(
    val context: Context,
    val api: Any,
    val options: GoogleSignInOptions,
    val settings: ApiSettings
)
