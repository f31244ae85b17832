/*
 * Builds numbered elapsed-time messages: the first call to i records a start time, and later calls
 * number the step and append the milliseconds since the previous call.
 */
package unnamed

object TimingLogger {

    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var start = 0L
    private var num = 1

    fun i(msg: String) {
        val cur = System.currentTimeMillis()
        var msgBuilder = StringBuilder()
        if (start == 0L) {
            start = cur
            msgBuilder.append(msg).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            num++
            msgBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(num)
                .append(",")
                .append(msg)
                .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(cur - start)
        }
        // Resetting start here makes calls at 1000 and 1250 ms report step 2 with 250 ms.
        start = cur
    }
}
