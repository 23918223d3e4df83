package i0

import java.io.IOException

/**
 * Reads the leading bytes of an image stream to tell its format. The served image library keeps
 * its own reader interface private, so the app declares the one it implements.
 */
interface g {
    /** Reads two bytes as an unsigned big-endian value. */
    fun c(): Int

    /** Reads one byte as an unsigned value; throws [EndOfFileException] at the end of the data. */
    fun f(): Short

    /** Skips up to [total] bytes and returns how many were skipped. */
    fun skip(total: Long): Long

    /** Signals that the data ended before a header value could be read. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
