package unnamed

/**
 * Fails an argument check of the player helpers with the given message.
 */
object MismatchThrower {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
