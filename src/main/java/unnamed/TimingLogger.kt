package unnamed

object TimingLogger {

    @JvmField
    val TAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    private var start = 0L
    private var num = 1

    fun i(msg: String) {
        val cur = System.currentTimeMillis()
        var msgBuilder = StringBuilder()
        if (start == 0L) {
            start = cur
            msgBuilder.append(msg).append(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
        } else {
            num++
            msgBuilder.append(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                .append(num)
                .append(",")
                .append(msg)
                .append(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                .append(cur - start)
        }
        start = cur
    }
}
