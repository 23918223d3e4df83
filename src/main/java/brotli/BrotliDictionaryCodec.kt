/*
 * Compresses a bracket-wrapped string into a text of word codes, literal runs and back-references,
 * and decompresses it back, rewrapping it in braces or brackets. The constructor parses a binary
 * dictionary into a presence bitmask, hash buckets, prefix entries and a payload of sibling-list
 * word trees, then expands each tree into the words array through fillWords. compress hashes each
 * 4-byte window, uses the bitmask and buckets to choose a prefix entry and walks its tree with
 * findMatch, and otherwise looks for a repeat through hashTable. Both directions borrow one
 * OutputBuffer from Base91.spareRef and park it again when done.
 */
package brotli

import brotli.BaseEncoding as Base91
import compression.IceCompressor
import java.util.Arrays

/**
 * Compressor and decompressor of text with a shared dictionary.
 *
 * Format of the dictionary (numbers are little-endian):
 * ---------------------------------------------------------
 * Offset | Size | Meaning
 * ---------------------------------------------------------
 *   0    |   4  | Signature (0x54434944)
 *   4    |   4  | Num of dictionary words (up to 2024)
 *   8    |   4  | Num of hash entries (up to num of words)
 *  12    |   4  | Num of hash buckets (should be power of 2, >= 1)
 *  16    |   4  | Longest word's length (from 5 to 2^20)
 *  20    |  512 | Bitmask - set bit is pos with non-zero hash entry
 * 532    | s1*4 | Hash table with offset and num of entries per bucket
 * EOH    | s2*8 | All entries consequentially
 * EOE    |   -  | Words data (at least 8 bytes)
 * ----------------------------------------------------------
 * s1 - num of hash buckets, s2 - num of hash entries
 * EOH - end of the header (0x214 + s1*4)
 * EOE - end of entries data (EOH + s2*8)
 */
class BrotliDictionaryCodec(dict: ByteArray) : IceCompressor {
    // Num of words in the dict
    val wordCount: Int

    // Bitmask for the hash table - could be calculated as (buckets.size - 1)
    val hashMask: Int

    // Presence bitmask indexed by the lowest 12 bits of the hash (4096 bits)
    val presenceBits: IntArray

    // Hash buckets: offset of the first entry (upper 24 bits) and num of entries (lower 8 bits)
    val buckets: IntArray

    // Dictionary entries: pairs of 4-byte prefix and (payload offset << 8 | num of nodes)
    val entries: IntArray

    // Words data
    val payload: ByteArray

    // Last positions by hash, used to find repeats
    val hashTable = ShortArray(1024)

    // Buffer to build the words while reading the dictionary
    var scratch: ByteArray

    // Array with words as byte arrays
    val words: Array<ByteArray>

    /**
     * Checks the header fields in order before any offset is derived from them, and each failed
     * check throws IllegalStateException.
     */
    init {
        if (dict.size < 20) {
            throw IllegalStateException("Dictionary is too short, cannot read header")
        }
        if (intAt(dict, 0) != 0x54434944) {
            throw IllegalStateException("Invalid dictionary signature")
        }
        wordCount = intAt(dict, 4)
        if (wordCount > 2024) {
            throw IllegalStateException("Invalid dictionary words num")
        }
        val hashEntriesNum = intAt(dict, 8)
        if (hashEntriesNum > wordCount) {
            throw IllegalStateException("Invalid dictionary prefixes num")
        }
        val hashSize = intAt(dict, 12)
        // hashSize and hashSize - 1 is zero only for powers of two, so hashMask = hashSize - 1
        // selects a bucket from the low hash bits; for example, 256 gives the mask 0xFF.
        if (hashSize < 1 || hashSize and hashSize - 1 != 0) {
            throw IllegalStateException("Invalid dictionary hash table size")
        }
        hashMask = hashSize - 1
        val maxWordSize = intAt(dict, 16)
        if (maxWordSize < 5 || maxWordSize > 1048576) {
            throw IllegalStateException("Invalid max len of the dictionary words")
        }
        // Regions are read with the byte counts from the header table: 512 bytes for the bitmask,
        // 4 per bucket and 8 per entry, so each entry fills two ints.
        presenceBits = Base91.bytesToInts(dict, 20, 512)
        buckets = Base91.bytesToInts(dict, 20 + 512, hashSize * 4)
        val hd = 20 + 512 + hashSize * 4
        entries = Base91.bytesToInts(dict, hd, hashEntriesNum * 8)
        val eoe = hd + hashEntriesNum * 8
        if (dict.size - eoe < 8) {
            throw IllegalStateException("Unexpected end of the dictionary data")
        }
        // The payload is copied out, so every node offset used later is relative to EOE.
        payload = Arrays.copyOfRange(dict, eoe, dict.size)
        // scratch holds the word being built, and its length maxWordSize must cover the 4-byte
        // prefix plus all segment lengths along one tree path, or System.arraycopy throws.
        scratch = ByteArray(maxWordSize)
        val words = Array<ByteArray?>(wordCount) { null }
        // Each entry pair seeds scratch with its 4-byte prefix, low byte first as intAt reads it,
        // then expands the tree at (entries[i+1] ushr 8) with (entries[i+1] and 0xff) root
        // siblings after those 4 bytes.
        for (i in entries.indices step 2) {
            scratch[0] = entries[i].toByte()
            scratch[1] = (entries[i] shr 8).toByte()
            scratch[2] = (entries[i] shr 16).toByte()
            scratch[3] = (entries[i] shr 24).toByte()
            fillWords(words, 4, entries[i + 1] ushr 8, entries[i + 1] and 0xff)
        }
        // requireNoNulls throws if a tree node assigned no word to some index below wordCount, so
        // decompress can index words without null checks.
        val nonNullWords = words.requireNoNulls()
        this.words = nonNullWords
        // scratch is needed only while the trees are expanded.
        scratch = ByteArray(0)
    }

    /**
     * The first and last characters of str are always removed, so str needs at least two
     * characters, and the result carries no brackets.
     */
    override fun compress(str: String, noEol: Boolean): String {
        var str = str
        str = str.substring(1, str.length - 1)
        // With noEol, existing 0x7F characters become SEP first, then each escaped \r\n text
        // becomes 0x7F, and decompress undoes the two steps in reverse order.
        if (noEol) {
            str = str.replace(ARR_END, SEP).replace(LINE_END, ARR_END)
        }
        // An empty body yields an empty string, which decompress turns back into just the
        // brackets.
        if (str.isEmpty()) {
            return str
        }
        val data = str.toByteArray()
        val size = data.size
        // Windows start only below size - 4, and hashTable is cleared only when at least one
        // window exists.
        val hashSize = size - 4
        if (hashSize > 0) {
            Arrays.fill(hashTable, 0, hashTable.size, 0.toShort())
        }
        // Takes the parked buffer if there is one, or else allocates half the input size, and
        // ensureCapacity grows it on demand even from zero.
        var res: OutputBuffer? = Base91.spareRef.getAndSet(null)
        if (res == null) {
            res = OutputBuffer()
            res.buffer = ByteArray(size / 2)
            res.capacity = res.buffer.size
        }
        res.length = 0
        var i = 0
        var from = 0
        while (i < hashSize) {
            // UTF-8 continuation bytes (10xxxxxx) never start a code, so every match begins at a
            // character boundary.
            if (data[i].toInt() and 0xC0 == 0x80) {
                ++i
                continue
            }
            val code = intAt(data, i)
            // The mixed hash serves three lookups: its low 12 bits index the 4096-bit presence
            // mask (int index shr 5, bit index and 31), its low 10 bits pick the hashTable slot
            // and hashMask picks the bucket.
            val mixed = (code ushr 16 xor code) * 0x45d9f3b
            val mixedCode = (mixed ushr 16 xor mixed) * 0x45d9f3b
            val hash = mixedCode ushr 16 xor mixedCode
            val index = hash and 4095
            val p = hash and 1023
            val occupied = presenceBits[index shr 5] and (1 shl (index and 31)) != 0
            var position = 0
            if (occupied) {
                val hashIndex = hashMask and hash
                // A bucket holds the first entry's pair index in the upper 24 bits and the entry
                // count in the low 8, and doubling gives int offsets; for example, 0x000305 scans
                // the pairs in entries[6..15].
                val count = buckets[hashIndex]
                if (count != 0) {
                    // Look for the entry with the same 4-byte prefix, then match the rest of the word
                    val start = (count ushr 8) * 2
                    val end = (count and 0xFF) * 2 + start
                    for (e in start until end step 2) {
                        if (entries[e] == code) {
                            val entry = entries[e + 1]
                            // Only the first entry with an equal prefix is tried, and findMatch
                            // gets that tree's offset, its root count, the input after the prefix
                            // and remaining = size - i.
                            position = findMatch(entry ushr 8, entry and 0xff, data, i + 4, size - i, 4)
                            break
                        }
                    }
                }
            }
            // A dictionary match that ends just before a continuation byte would split a
            // character, so it is dropped and the repeat search runs instead.
            if (position and 0xffff != 0 && i + (position ushr 16) < size && data[i + (position ushr 16)].toInt() and 0xC0 == 0x80) {
                position = 0
            }
            // The low 16 bits of position are the word code, and a zero code, from no match or
            // from a path ending on a non-word node, counts as no dictionary match.
            if (position and 0xffff == 0) {
                // hashTable keeps the last position with the same 10-bit hash as a short, read
                // back unsigned, and the slot is updated whether or not a repeat follows.
                val distance = i - (hashTable[p].toInt() and 0xFFFF)
                hashTable[p] = i.toShort()
                // Capping the length at distance keeps the source wholly before i, so the decoder
                // copies only bytes it has already written, and the cap of 207 keeps l - 8 below
                // 200.
                val maxlen = minOf(207, size - i)
                    .coerceAtMost(distance)
                var l = 0
                while (l < maxlen && data[i + l] == data[i - distance + l]) {
                    ++l
                }
                // Shortens the repeat until it no longer ends before a continuation byte.
                while (l > 0 && i + l < size && data[i + l].toInt() and 0xC0 == 0x80) {
                    --l
                }
                // Only lengths from 8 through 207 are encodable, because the code stores l - 8.
                if (l < 8) {
                    ++i
                    continue
                }
                // d is the gap from the source's end to i, and 3766 is the largest d for which d *
                // 200 + 199 = 753399 still fits three base-91 digits (91^3 = 753571).
                val d = distance - l
                if (d > 3766) {
                    ++i
                    continue
                }
                Base91.encode(res, data, from, i)
                // Repeat code: marker followed by three base-91 digits of (d * 200 + l - 8)
                val value = d * 200 + (l - 8)
                // Digits go out least significant first; for example, i = 100 with an earlier
                // same-hash position 40 gives distance 60, and l = 12 then gives d = 48, value
                // 9604 and digit values 49, 14 and 1.
                val q1 = value / 91
                val b1 = Base91.encodeTable[value - q1 * 91]
                val q2 = q1 / 91
                val b2 = Base91.encodeTable[q1 - q2 * 91]
                val b3 = Base91.encodeTable[q2]
                val pos = res.length
                val newLength = pos + 4
                if (newLength > res.capacity) {
                    res.ensureCapacity(newLength)
                }
                res.buffer[pos] = 127
                res.buffer[pos + 1] = b1
                res.buffer[pos + 2] = b2
                res.buffer[pos + 3] = b3
                res.length = newLength
                from = l + i
            } else {
                // id is the matched length including the 4-byte prefix, and bytes from..i still
                // pending go to Base91.encode before the code.
                val id = position ushr 16
                Base91.encode(res, data, from, i)
                // A code whose high byte is zero is written as one byte, and otherwise as two
                // bytes, low first, matching the one- and two-byte index forms that decompress
                // reads.
                from = if (position and 0xff00 == 0) {
                    val newLength = res.length + 1
                    if (newLength > res.capacity) {
                        res.ensureCapacity(newLength)
                    }
                    res.buffer[res.length] = (position and 0xff).toByte()
                    res.length = newLength
                    i + id
                } else {
                    val newLength = res.length + 2
                    if (newLength > res.capacity) {
                        res.ensureCapacity(newLength)
                    }
                    res.buffer[res.length] = (position and 0xff).toByte()
                    res.buffer[res.length + 1] = (position and 0xff00 ushr 8).toByte()
                    res.length = newLength
                    i + id
                }
            }
            i = from
        }
        // Passes the tail after the last code to Base91.encode, and the buffer is parked again
        // only after the String copy is made.
        Base91.encode(res, data, from, size)
        val result = String(res.buffer, 0, res.length)
        Base91.spareRef.set(res)
        return result
    }

    /**
     * Dispatches on the decoded first byte of each code: below 44 a word index, below 90 a literal
     * run, otherwise a repeat; a byte decoding to 255 or a truncated code throws
     * IllegalStateException.
     */
    override fun decompress(str: String, noEol: Boolean, isObj: Boolean): String {
        var r = ""
        // Do not process empty values
        if (!str.isEmpty()) {
            val data = str.toByteArray()
            val size = data.size
            // A fresh buffer starts at four times the input size, while a reused one keeps its
            // capacity and grows on demand.
            var to = size * 4
            var res: OutputBuffer? = Base91.spareRef.getAndSet(null)
            if (res == null) {
                res = OutputBuffer()
                res.buffer = ByteArray(to)
                res.capacity = to
            }
            res.length = 0
            var i = 0
            while (i < size) {
                val value = data[i].toInt() and 0xFF
                var code = Base91.decodeTable[value].toInt() and 0xFF
                if (code == 255) {
                    throw IllegalStateException("Invalid first byte of code, i = $i, code = $code, val = $value, str = " + String(data, 0, i))
                }
                if (code < 44) {
                    // Dictionary word index in one or two bytes
                    if (code < 22) {
                        ++i
                    } else {
                        if (i + 1 < size) {
                            val b = Base91.decodeTable[data[i + 1].toInt() and 0xFF].toInt() and 0xFF
                            if (b != 255) {
                                i += 2
                                code += b * 22
                            } else {
                                throw IllegalStateException("Invalid second byte of dictionary word code")
                            }
                        } else {
                            throw IllegalStateException("Unexpected end of data while reading dictionary word code")
                        }
                    }
                    if (code >= wordCount) {
                        throw IllegalStateException("Invalid dictionary word index")
                    }
                    res.append(words[code], 0, words[code].size)
                } else if (code < 90) {
                    // Literal bytes with the length in one or two bytes
                    var len = code - 43
                    if (code < 67) {
                        ++i
                    } else {
                        if (i + 1 < size) {
                            val b = Base91.decodeTable[data[i + 1].toInt() and 0xFF].toInt() and 0xFF
                            if (b != 255) {
                                i += 2
                                len += b * 23
                            } else {
                                throw IllegalStateException("Invalid second byte of literal code")
                            }
                        } else {
                            throw IllegalStateException("Unexpected end of data while reading literal code")
                        }
                    }
                    // The literal bytes follow the code unchanged in the input.
                    to = i + len
                    if (to <= size) {
                        res.append(data, i, to)
                        i = to
                    } else {
                        throw IllegalStateException("Unexpected end of data while reading literal content")
                    }
                } else {
                    // Repeat of the earlier output: distance and length in three bytes
                    if (i + 3 >= size) {
                        throw IllegalStateException("Unexpected end of data while reading repeat code")
                    }
                    val b0 = Base91.decodeTable[data[i + 1].toInt() and 0xFF].toInt() and 0xFF
                    val b1 = Base91.decodeTable[data[i + 2].toInt() and 0xFF].toInt() and 0xFF
                    val b2 = Base91.decodeTable[data[i + 3].toInt() and 0xFF].toInt() and 0xFF
                    if (b0 == 255 || b1 == 255 || b2 == 255) {
                        throw IllegalStateException("Invalid second+ bytes of repeat code")
                    }
                    // Rebuilds value = d * 200 + (l - 8), so back is d and the copy covers the l
                    // bytes ending d bytes before the current end; for example, digits 49, 14 and
                    // 1 give 9604, back 48 and length 12.
                    val pos = b2 * 8281 + (b1 * 91 + b0)
                    val back = pos / 200
                    val from = res.length - back
                    val start = from - (pos + 8 - back * 200)
                    if (start < 0) {
                        throw IllegalStateException("Invalid repeat pos and/or length")
                    }
                    // The source range lies inside bytes already written, so it is copied from the
                    // buffer itself.
                    res.append(res.buffer, start, from)
                    i += 4
                }
            }
            r = String(res.buffer, 0, res.length)
            Base91.spareRef.set(res)
        }
        // Undoes compress: 0x7F goes back to the escaped \r\n text first, then SEP back to 0x7F.
        if (noEol) {
            r = r.replace(ARR_END, LINE_END).replace(SEP, ARR_END)
        }
        val b = if (isObj) "{" else "["
        val e = if (isObj) "}" else "]"
        return "$b$r$e"
    }

    /**
     * Searches the word tree for the longest word matching [data] at [from].
     * Returns (prefix + matched length) shl 16 or word code, or 0 if nothing matched.
     */
    fun findMatch(
        offset: Int,
        len: Int,
        data: ByteArray,
        from: Int,
        remaining: Int,
        prefix: Int
    ): Int {
        // Nodes, as fillWords also reads them, hold a child count, a 2-byte child offset relative
        // to the first sibling, a 2-byte segment length, a 2-byte word code and then the segment;
        // wordLen equals size - from at every depth.
        val wordLen = remaining - prefix
        var pos = offset
        for (i in 0 until len) {
            val curLen = (payload[pos + 3].toInt() and 0xff
                    or (payload[pos + 4].toInt() and 0xff shl 8))
            if (wordLen >= curLen) {
                var k = 0
                while (k < curLen) {
                    if (payload[pos + 7 + k] != data[from + k]) {
                        break
                    }
                    ++k
                }
                // Only the first fully matching sibling is followed, and a deeper match wins when
                // its code is non-zero; otherwise this node's code and total length are returned.
                if (k >= curLen) {
                    val len2 = payload[pos + 5].toInt() and 0xff or (payload[pos + 6].toInt() and 0xff shl 8)
                    val total = prefix + curLen
                    if (payload[pos].toInt() and 0xff > 0 && wordLen > curLen) {
                        val res = findMatch(
                            offset + (payload.get(pos + 1)
                                .toInt() and 0xff or (payload.get(pos + 2)
                                .toInt() and 0xff shl 8)),
                            payload.get(pos).toInt() and 0xff, data, from + curLen, remaining, total
                        )
                        if (res and 0xffff != 0) {
                            return res
                        }
                    }
                    return len2 or (total shl 16)
                }
            }
            pos += 7 + curLen
        }
        return 0
    }

    /**
     * Expands one sibling list depth-first: each segment is copied into scratch at from, nodes
     * with a non-zero code store a copy of scratch up to from + wl, and children continue from
     * that length; later siblings overwrite the same scratch span, so words are copied first.
     */
    fun fillWords(words: Array<ByteArray?>, from: Int, offset: Int, len: Int) {
        var off = offset
        for (i in 0 until len) {
            val pc = payload[off].toInt() and 0xff
            val wo = payload[off + 1].toInt() and 0xff or (payload[off + 2].toInt() and 0xff shl 8)
            val wl = payload[off + 3].toInt() and 0xff or (payload[off + 4].toInt() and 0xff shl 8)
            val t = payload[off + 5].toInt() and 0xff or (payload[off + 6].toInt() and 0xff shl 8)
            off += 7 + wl
            System.arraycopy(payload, off - wl, scratch, from, wl)
            val wordLen = wl + from
            if (t != 0) {
                // Word index in the dictionary = Decode[t&FF] + 22*Decode[t>>8]
                var index = Base91.decodeTable[t and 0xff].toInt() and 0xff
                if (t and 0xff00 != 0) {
                    index += (Base91.decodeTable[t ushr 8].toInt() and 0xff) * 22
                }
                words[index] = Arrays.copyOfRange(scratch, 0, wordLen)
            }
            if (pc > 0) {
                fillWords(words, wordLen, wo + offset, pc)
            }
        }
    }

    companion object {
        /**
         * LINE_END is the four-character text backslash r backslash n, not a real line break.
         */
        private val LINE_END = "\\r\\n"
        private val ARR_END = "\u007f"
        private const val SEP = "(=>]|[<=)"

        // Reads a little-endian int at the given position
        private fun intAt(bytes: ByteArray, pos: Int): Int {
            return bytes[pos].toInt() and 0xff or (bytes[pos + 1].toInt() and 0xff shl 8) or (bytes[pos + 2].toInt() and 0xff shl 16) or (bytes[pos + 3].toInt() and 0xff shl 24)
        }
    }
}
