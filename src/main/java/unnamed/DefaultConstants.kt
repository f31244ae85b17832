/*
 * Holds one default name string, decoded once on first access to the object.
 */
package unnamed

object DefaultConstants {
    @JvmField
    val DEFAULT_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
