package unnamed

/**
 * Holds fixed keys, decoded from byte arrays when the class is loaded.
 */
class KeyHolder {
    companion object {
        @JvmField
        val tagKey: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmField
        val nameKey: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
