/*
 * Returns value unchanged up to maxLength characters; a longer value keeps its first maxLength - 3
 * characters plus a suffix from StringDecoder.
 */
package unnamed

object StringEllipsizer {
    fun ellipsize(value: String, maxLength: Int): String {
        if (value.length <= maxLength) {
            return value
        }

        return value.substring(0, maxLength - 3) + StringDecoder.decode(
            byteArrayOf(-107, 88, 99),
            byteArrayOf(92, 106, 41)
        )
    }
}
