package e5

/** A cast session (the Cast framework's Session). */
typealias i_2 = com.google.android.gms.cast.framework.Session
