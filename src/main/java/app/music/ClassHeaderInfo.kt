package app.music

/** What the metadata annotation of a class holds, as its visitor reads it. */
class ClassHeaderInfo {
    var version: IntArray? = null
    var multifileClassName: String? = null
    var data: Array<String>? = null
    var strings: Array<String>? = null
}
