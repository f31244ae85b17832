package unnamed

/**
 * Static strings, decoded from byte arrays when the object is loaded.
 */
object StringTable {
    @JvmField
    val keyAlpha: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val keyBeta: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val keyGamma: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val keyDelta: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
