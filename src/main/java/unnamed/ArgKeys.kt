/*
 * Holds event argument keys, each built once by a StringDecoder.decode call when the object is
 * first accessed, and exposed to Java callers as static fields through @JvmField.
 */
package unnamed

/**
 * 参数key
 */
object ArgKeys {
    @JvmField
    val ARG_EVENT_TYPE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_PARAMS = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_DATA = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_USE_DURATION = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_IS_FIRST_LAUNCH = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
