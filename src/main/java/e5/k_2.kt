/*
 * Adapts Cast SessionManagerListener callbacks to short-named methods: each of the five overrides
 * forwards its session event, with the same arguments, to f, j, i, x or A. No override in this
 * interface calls c, s, t or y.
 */
package e5

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/** Told of a cast session's changes; the session manager calls it as a SessionManagerListener. */
interface k_2 : SessionManagerListener<Session> {
    fun A(session: i_2, error: Int)

    fun c(session: i_2, wasSuspended: Boolean)

    fun f(session: i_2)

    fun i(session: i_2, error: Int)

    fun j(session: i_2, sessionId: String?)

    fun s(session: i_2, error: Int)

    fun t(session: i_2, sessionId: String?)

    fun x(session: i_2)

    fun y(session: i_2, error: Int)

    /**
     * Starting goes to f, started to j with the session id, start failure to i with the error
     * code.
     */
    override fun onSessionStarting(session: Session) = f(session)

    override fun onSessionStarted(session: Session, sessionId: String?) = j(session, sessionId)

    override fun onSessionStartFailed(session: Session, error: Int) = i(session, error)

    override fun onSessionEnding(session: Session) = x(session)

    override fun onSessionEnded(session: Session, error: Int) = A(session, error)
}
