package unnamed

/** The app's clock: wall time in epoch milliseconds. */
class AppClock {
    fun interface Provider {
        fun now(): Long
    }

    /** A point in time. */
    class Instant(private val millis: Long) {
        fun epochMillis(): Long = millis
        fun toEpochMillis(): Long = millis
    }

    fun provider(): Provider = Provider { System.currentTimeMillis() }

    fun now(): Instant = Instant(System.currentTimeMillis())

    companion object {
        val instance = AppClock()
        val system = instance
    }
}
