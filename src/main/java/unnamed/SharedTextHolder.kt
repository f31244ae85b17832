/*
 * Decodes one string when the companion loads and returns that same value on every call.
 */
package unnamed

class SharedTextHolder {

    companion object {
        private val sharedText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun getSharedText(): String {
            return sharedText
        }
    }
}
