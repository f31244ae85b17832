/*
 * Reads one number from a split string, returning 1.0 for null, empty, a negative index or any
 * parse or index failure.
 */
package unnamed

object DoubleParser {

    fun parseDoubleAt(raw: String?, index: Int): Double {
        if (raw.isNullOrEmpty() || index < 0) return 1.0
        return try {
            val parts = raw.split(*arrayOf<String>())
            // When there is one part and the index is 0, the whole raw string is parsed.
            val value = if (parts.size == 1 && index == 0) {
                raw.toDouble()
            } else {
                parts[index].toDouble()
            }
            // Both branches return the parsed value, so zero and negative numbers come back
            // unchanged.
            if (value > 0) return value
            value
        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }
}
