/*
 * Fills %s placeholders in order from the arguments, applying no other format rules. A null
 * argument appends "null".
 */
package text

object Formats {
    // Each "%s" takes the next argument; arguments left over are appended in square brackets.
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        // Assumes 16 characters per argument; this only presizes the builder.
        val sb = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) {
                break
            }
            sb.append(template, start, at).append(args[i++])
            start = at + 2
        }
        sb.append(template, start, template.length)
        // Covers both mismatches. With too few placeholders, format("a %s", 1, 2, 3) gives "a 1
        // [2, 3]". With too many, format("%s %s", 1) gives "1 %s", since the rest of the template
        // is copied as it is.
        if (i < args.size) {
            sb.append(" [").append(args[i++])
            while (i < args.size) {
                sb.append(", ").append(args[i++])
            }
            sb.append(']')
        }
        return sb.toString()
    }
}
