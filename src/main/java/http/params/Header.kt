/*
 * Holds one HTTP header as a name and value pair, compared by both.
 */
package http.params

data class Header(
    val name: String,
    val value: String
)
