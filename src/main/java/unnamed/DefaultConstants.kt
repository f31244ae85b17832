package unnamed

object DefaultConstants {
    @JvmField
    val DEFAULT_NAME = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
}
