/*
 * Wraps the cast framework's session manager in one app-wide object that tracks the current cast
 * state and pushes each change to registered listeners. getInstance creates it on first use from
 * the application context. Its init checks whether a session already exists, then registers for
 * session events, and every state-changing callback goes through notifyState.
 */
package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManagerListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The cast context as the home screens use it: one shared instance that tells its listeners each
 * cast state (CastState values) the session manager goes through.
 */
class CastManager private constructor(context: Context) : SessionManagerListener<CastSession> {

    /** Hears the cast state: NO_DEVICES_AVAILABLE, NOT_CONNECTED, CONNECTING or CONNECTED. */
    fun interface StateListener {
        fun onCastStateChanged(state: Int)
    }

    private val listeners = CopyOnWriteArrayList<StateListener>()

    /**
     * Only init and notifyState change this value. The session callbacks here produce only
     * CONNECTING, CONNECTED or NOT_CONNECTED.
     */
    var castState = CastState.NOT_CONNECTED
        private set

    init {
        val sessionManager = CastContext.getSharedInstance(context).sessionManager
        if (sessionManager.currentCastSession != null) castState = CastState.CONNECTED
        sessionManager.addSessionManagerListener(this, CastSession::class.java)
    }

    fun addListener(listener: StateListener) {
        // The copy-on-write list lets listeners add or remove themselves during a notification.
        // addIfAbsent keeps at most one entry per listener.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    private fun notifyState(state: Int) {
        // The value is stored before listeners are notified, so a listener that reads castState
        // sees the new value.
        castState = state
        listeners.forEach { it.onCastStateChanged(state) }
    }

    override fun onSessionStarting(session: CastSession) = notifyState(CastState.CONNECTING)

    override fun onSessionStarted(session: CastSession, sessionId: String) = notifyState(CastState.CONNECTED)

    override fun onSessionStartFailed(session: CastSession, error: Int) = notifyState(CastState.NOT_CONNECTED)

    /**
     * The state stays unchanged until onSessionEnded.
     */
    override fun onSessionEnding(session: CastSession) {}

    override fun onSessionEnded(session: CastSession, error: Int) = notifyState(CastState.NOT_CONNECTED)

    companion object {
        private var instance: CastManager? = null

        @JvmStatic
        fun getInstance(context: Context): CastManager =
            instance ?: CastManager(context.applicationContext).also { instance = it }
    }
}
