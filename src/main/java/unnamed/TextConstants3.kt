/*
 * Holds three label strings, each built once by StringDecoder.decode from a pair of byte arrays
 * when the companion is initialized; @JvmField exposes them to Java callers as static fields.
 */
package unnamed

class TextConstants3 {
    companion object {
        /**
         * RedPocketSuccessDialog uses labelOne as the balance unit text and labelTwo as the
         * experience unit text.
         */
        @JvmField
        val labelOne: String = StringDecoder.decode(

            byteArrayOf(70, 62, -62, -75, 42, -70, 91, 41, -29, 32, -40, -68, -23, -16, -26, 41, -119, -115, -50, 94, -7, 2, -33, 74),
            byteArrayOf(67, 71, -94, -51, 15, -54, 61, 92, -52, 65, -31, -119, -115, -97, -113, 3, 106, -13, 75, 6, -84, 107, 18, 49, -9, -75, -28, -13)
        )
        @JvmField
        val labelTwo: String = StringDecoder.decode(

            byteArrayOf(-76, 13, -41, -23, 62, -112, 30, -56),
            byteArrayOf(90, 92, 10, 36, 7, -3, -16, -96)
        )
        @JvmField
        val labelThree: String = StringDecoder.decode(

            byteArrayOf(11, 14, 25, -31, -53, 34, 117),
            byteArrayOf(-24, 43, -41, 69, 1, 19, -47)
        )
    }
}
