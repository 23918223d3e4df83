/*
 * Returns the live internal buffer, not a copy; only the first size() bytes hold written data.
 */
package app.cache.walker

import java.io.ByteArrayOutputStream

public class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    public fun getBuffer(): ByteArray {
        return buf;
    }
}
