package app.music

import n9.o_2

/**
 * Collects the strings of an array argument; at the end mode 0 stores them as the header's data
 * and mode 1 as its strings. Elements of other types are skipped.
 */
class HeaderArrayVisitor(private val handler: MusicMenuHandler, private val mode: Int) : o_2 {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) {
            values.add(value)
        }
    }

    override fun visitEnd() {
        val header = handler.presenter as ClassHeaderInfo
        if (mode == 0) {
            header.data = values.toTypedArray()
        } else {
            header.strings = values.toTypedArray()
        }
    }
}
