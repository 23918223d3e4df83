/*
 * Keeps bytes in buffer[0, length) with capacity equal to buffer.size, grows by doubling, and one
 * instance is parked for reuse between codec calls.
 */
package brotli

// Growable byte buffer reused between codec calls
class OutputBuffer {
    @JvmField var buffer: ByteArray
    @JvmField var length: Int
    @JvmField var capacity: Int

    init {
        buffer = ByteArray(0)
        length = 0
        capacity = 0
    }

    fun append(bytes: ByteArray, start: Int, end: Int) {
        val newLength = length + (end - start)
        if (newLength > capacity) {
            ensureCapacity(newLength)
        }
        System.arraycopy(bytes, start, buffer, length, end - start)
        length = newLength
    }

    /**
     * Doubles from at least 1 until minCapacity fits, for example 6 to 20 goes 12, then 24,
     * keeping the first length bytes.
     */
    fun ensureCapacity(minCapacity: Int) {
        var newCapacity = maxOf(capacity, 1)
        do {
            newCapacity = newCapacity * 2
        } while (minCapacity > newCapacity)
        val newBuffer = ByteArray(newCapacity)
        System.arraycopy(buffer, 0, newBuffer, 0, length)
        buffer = newBuffer
        capacity = newCapacity
    }
}
