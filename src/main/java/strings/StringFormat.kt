/*
 * Minimal positional formatter where each argument replaces the next `%s`, extra arguments are
 * dropped and extra slots stay literal. For example, format("a%sb%s", 1) gives "a1b%s".
 */
package strings

object StringFormat {
    /**
     * Fills the template's `%s` slots with the arguments, in order.
     */
    fun format(template: String, vararg args: Any?): String {
        val out = StringBuilder(template.length + 16 * args.size)
        var start = 0
        for (arg in args) {
            val slot = template.indexOf("%s", start)
            if (slot < 0) break
            out.append(template, start, slot).append(arg)
            start = slot + 2
        }
        return out.append(template, start, template.length).toString()
    }
}
