package authapi

/** The Google sign-in API the account client talks to. */
object AuthApis {
    /** Names the sign-in API; no sign-in service is reachable here. */
    @JvmField
    val signInApi: Any = "Auth.GOOGLE_SIGN_IN_API"
}
