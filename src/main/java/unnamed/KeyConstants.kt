/*
 * Exposes two decoded key strings to Java as static fields.
 */
package unnamed

class KeyConstants {

    companion object {
        @JvmField
        val keyPrimary = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keySecondary = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
