package unnamed

/**
 * Two values kept together.
 */
data class ValuePair(val first: Any?, val second: Any?)
