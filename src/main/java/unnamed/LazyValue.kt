package unnamed

/** A value made on first use and kept (usable with `by`, like [Lazy]). */
interface LazyValue<out T> : Lazy<T>
