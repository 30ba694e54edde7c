package auth

/** Who is signed in with Google; no sign-in service is reachable here. */
class SignInRepository
