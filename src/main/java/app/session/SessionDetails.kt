/*
 * Holds a session id and compares, hashes and prints by it alone, so two instances with the same
 * id are equal. For the id abc, toString gives SessionDetails(sessionId=abc).
 */
package app.session

data class SessionDetails(val sessionId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("SessionDetails(sessionId=")
            .append(sessionId)
            .append(')')
            .toString()
    }
}
