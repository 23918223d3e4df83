package brotli;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseEncoding {

    /**
     * Largest chunk whose two-character header stays inside the 91-entry alphabet: 2116 - 24 =
     * 2092 = 90 * 23 + 22, which gives header indices 90 and 89.
     */
    private static final int CHUNK_SIZE = 2116;

    /* Decoding table: maps each byte value to its index in the 91-character alphabet, or -1 if it is not part of it. */
    public static final byte[] decodeTable;

    /* Encoding table: inverse of the above, from an alphabet index to a character code. */
    public static final byte[] encodeTable;

    public static final AtomicReference<OutputBuffer> spareRef;

    static {
        // Eight 32-bit words cover all 256 byte values, and bit i set puts byte i in the alphabet.
        // Indices are assigned in ascending byte order. More than 91 set bits would overflow
        // inverse.
        int[] alphabetBitmap = {0, -1342177349, -268435457, -1, 0, 0, 0, 0};
        int bits = 0;
        byte[] table = new byte[256];
        byte[] inverse = new byte[91];
        for(int i = 0; i < table.length; i++) {
            if ((alphabetBitmap[i >> 5] & (1 << (i & 0x1F))) == 0) { // bit not set
                table[i] = -1;
            } else {
                table[i] = (byte) bits;
                inverse[bits] = (byte) i;
                bits++;
            }
        }
        decodeTable = table;
        encodeTable = inverse;
        spareRef = new AtomicReference<>(null);
    }

    /**
     * Writes src[source, end) as chunks of at most CHUNK_SIZE bytes, each preceded by its length
     * header. An empty or reversed range writes nothing.
     */
    public static final void encode(final OutputBuffer out, final byte[] src, int source, final int end) {
        int count = end - source;
        while (count > 0) {
            int chunkSize = count <= CHUNK_SIZE? count: CHUNK_SIZE;
            // A chunk does not end inside a multi-byte UTF-8 character.
            while (chunkSize < count && chunkSize > 1 && (src[source + chunkSize] & 0xC0) == 0x80) {
                chunkSize--;
            }

            final int previous = chunkSize - 1;

            // Each chunk is preceded by a one or two character length header
            if (previous < 23) {
                // Sizes 1 to 23 use alphabet indices 44 to 66, so a 5-byte chunk uses index 48.
                byte marker = encodeTable[chunkSize + 43];
                int position = out.length;
                int newLength = position + 1;
                if (newLength > out.capacity) {
                    out.ensureCapacity(newLength);
                }
                out.buffer[position] = marker;
                out.length = newLength;
            } else {
                // Larger sizes use the quotient and remainder by 23. A 100-byte chunk gives d =
                // 76, so the low index is 7 + 67 = 74 and the high index is 3.
                int d = chunkSize - 24;
                final int numOf23 = d / 23;
                final int rem = d - numOf23 * 23;

                byte low = encodeTable[rem + 67];
                byte high = encodeTable[numOf23];
                int position = out.length;
                int newLength = position + 2;
                if (newLength > out.capacity) {
                    out.ensureCapacity(newLength);
                }
                byte[] bytes = out.buffer;
                bytes[position] = low;
                position++;
                bytes[position] = high;
                out.length = newLength;
            }

            // Copy the chunk itself
            out.append(src, source, source+chunkSize);

            source += chunkSize;
            count -= chunkSize;
        }
    }

    /**
     * Trailing len % 4 bytes are ignored. Bytes 01 02 03 04 give 0x04030201.
     */
    public static final int[] bytesToInts(final byte[] src, int offset, final int len) {
        int i;

        // Reads little-endian 32-bit values
        if ((offset + len) > src.length) {
            throw new IllegalArgumentException("Unexpected end of data");
        }
        final int intCount = len / 4;
        final int[] integers = new int[intCount];
        for (i = 0; i < intCount; i++) {
            int intOffset = (i << 2) + offset;
            int b0 = src[intOffset + 0] & 0xFF;
            int b1 = src[intOffset + 1] & 0xFF;
            int b2 = src[intOffset + 2] & 0xFF;
            int b3 = src[intOffset + 3] & 0xFF;
            int result = b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
            integers[i] = result;
        }

        return integers;
    }
}
