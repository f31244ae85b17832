/*
 * Hands out LazyValue instances backed by Kotlin's synchronized lazy, so the initializer runs at
 * most once even when several threads read the value first at the same time. The three factory
 * functions are interchangeable, and each wraps the initializer in the same private adapter.
 */
package unnamed

/** Makes [LazyValue]s: thread-safe values built on first use by their initializer. */
object LazyFactory {

    private class SynchronizedLazyValue<out T>(initializer: () -> T) : LazyValue<T> {
        /**
         * SYNCHRONIZED mode makes concurrent first reads wait for the single initializer call, and
         * later reads return the stored result.
         */
        private val delegate: Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

        override val value: T
            get() = delegate.value

        override fun isInitialized(): Boolean = delegate.isInitialized()

        override fun toString(): String = delegate.toString()
    }

    @JvmStatic
    fun <T> lazy(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)
}
