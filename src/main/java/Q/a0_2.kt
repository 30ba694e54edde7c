package Q

import app.music.MusicMenuHandler

/**
 * An iterator over a list-backed set; kind 6 walks the list a MusicMenuHandler holds, and remove
 * takes out the element last returned.
 */
@Suppress("UNCHECKED_CAST")
class a0_2(private val owner: Any?, private val kind: Int) : MutableIterator<Any?> {
    private val iterator: MutableIterator<Any?> =
        ((owner as MusicMenuHandler).presenter as MutableList<Any?>).iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = iterator.next()

    override fun remove() {
        iterator.remove()
    }
}
