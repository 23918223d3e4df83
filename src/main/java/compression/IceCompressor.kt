package compression

/**
 * Dictionary compression of the signalling text (SDP and ICE lists) once both sides agreed on it
 * in BGD. The second argument of compress is the codec's end-of-line flag: true for SDP text.
 */
interface IceCompressor {
    fun compress(str: String, loggingEnabled: Boolean): String

    fun decompress(str: String, noEol: Boolean, isObj: Boolean): String
}
