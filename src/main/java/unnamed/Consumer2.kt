package unnamed

/** Takes one value (a callback written as a class). */
interface Consumer2<T> : (T) -> Unit
