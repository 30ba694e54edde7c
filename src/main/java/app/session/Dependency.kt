/*
 * Pairs a mutex with an optional subscriber and compares, hashes and prints by both fields.
 * Because subscriber is mutable, equality and the hash code follow whatever it holds at the time
 * of the call.
 */
package app.session

import app.subscribers.Subscriber
import app.sync.Mutex
import app.sync.SimpleMutex

class Dependency(mutex: SimpleMutex) {
    val mutex: Mutex = mutex
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false
        if (mutex != other.mutex) return false
        if (subscriber != other.subscriber) return false
        return true
    }

    override fun hashCode(): Int {
        val result = mutex.hashCode() * 31
        return result + (subscriber?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Dependency(mutex=$mutex, subscriber=$subscriber)"
    }
}
