/*
 * Exposes one decoded tag string to Java as a static field.
 */
package unnamed

class TagConstants {

    companion object {
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
