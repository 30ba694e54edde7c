package scopes

import com.google.android.gms.common.api.Scope

/** The scopes the app asks for at sign-in. */
object SignInScopes {
    @JvmField
    val requested = Scope("email")
}
