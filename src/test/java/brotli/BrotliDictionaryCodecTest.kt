package brotli

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BrotliDictionaryCodecTest {

    @Test
    fun compressedSignallingTextDecompressesToTheSameText() {
        val codec = BrotliDictionaryCodec(dictionaryWith("hello world"))
        val text = "[\"hello world\",\"candidate:0123456789 candidate:0123456789\",\"x\"]"

        val compressed = codec.compress(text, false)

        assertTrue(compressed.length < text.length - 10)
        assertEquals(text, codec.decompress(compressed, false, false))
    }

    @Test
    fun nonAsciiTextDecompressesToTheSameText() {
        val codec = BrotliDictionaryCodec(dictionaryWith("hello world"))
        // Repeats that end inside a two-byte letter, and a literal run longer than one chunk.
        for (text in listOf("[\"привет мира привет мирб\"]", "[" + String(CharArray(900) { (0x4e00 + it).toChar() }) + "]")) {
            assertEquals(text, codec.decompress(codec.compress(text, false), false, false))
        }
    }

    @Test
    fun oneCharacterCompressesWithoutASpareBuffer() {
        BaseEncoding.spareRef.set(null)
        val codec = BrotliDictionaryCodec(dictionaryWith("hello world"))
        var text: String? = null
        // On a thread of its own, so that a compression that never ends fails the test.
        Thread { text = codec.decompress(codec.compress("[x]", false), false, false) }.apply { isDaemon = true; start(); join(10_000) }
        assertEquals("[x]", text)
    }

    // A dictionary of one word: its first four bytes are the entry prefix, the rest is the suffix
    // of the single node, whose word code is the first character of the alphabet (index 0).
    private fun dictionaryWith(word: String): ByteArray {
        val bytes = word.toByteArray()
        val prefix = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int
        val suffix = bytes.copyOfRange(4, bytes.size)
        val out = ByteBuffer.allocate(20 + 512 + 4 + 8 + 7 + suffix.size + 8).order(ByteOrder.LITTLE_ENDIAN)
        out.putInt(0x54434944).putInt(1).putInt(1).putInt(1).putInt(16)
        val presence = ByteArray(512)
        val index = hash(prefix) and 4095
        presence[index shr 3] = (1 shl (index and 7)).toByte()
        out.put(presence)
        out.putInt(1) // one bucket: entries from 0, one entry
        out.putInt(prefix).putInt(1) // payload offset 0, one node
        out.put(0).putShort(0).putShort(suffix.size.toShort()).putShort((BaseEncoding.encodeTable[0].toInt() and 0xff).toShort())
        out.put(suffix)
        return out.array()
    }

    private fun hash(code: Int): Int {
        val mixed = (code ushr 16 xor code) * 0x45d9f3b
        val mixedCode = (mixed ushr 16 xor mixed) * 0x45d9f3b
        return mixedCode ushr 16 xor mixedCode
    }
}
