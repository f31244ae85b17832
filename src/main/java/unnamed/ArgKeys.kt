package unnamed

/**
 * 参数key
 */
object ArgKeys {
    @JvmField
    val ARG_EVENT_TYPE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_PARAMS = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_DATA = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_EVENT_NAME = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_USE_DURATION = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    val ARG_IS_FIRST_LAUNCH = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
}
