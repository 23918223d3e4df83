package timing

import kotlin.time.Duration.Companion.nanoseconds

/**
 * Formats a span of time for log lines in the Kotlin duration style, e.g. 1500000 nanos gives
 * "1.5ms" and 2000000000 nanos gives "2s".
 */
object DurationFormat {
    @JvmStatic
    fun format(nanos: Long): String = nanos.nanoseconds.toString()
}
