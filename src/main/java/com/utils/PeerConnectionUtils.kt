package com.utils

import com.services.FirebaseConfig

/**
 * Rewrites of session descriptions (SDP) before they are applied.
 */
object PeerConnectionUtils {

    private const val EOL = "\r\n"

    /**
     * Moves the payload types of codec to the front of the audio or video media line, which makes
     * it the preferred codec in the negotiation. The SDP is returned unchanged when it has no such
     * media line or does not offer the codec.
     */
    @JvmStatic
    fun preferCodec(sdp: String, codec: String, isAudio: Boolean): String {
        val lines = sdp.split(EOL).toMutableList()
        val mediaPrefix = if (isAudio) "m=audio " else "m=video "
        val mediaIndex = lines.indexOfFirst { it.startsWith(mediaPrefix) }
        if (mediaIndex < 0) return sdp
        val rtpmap = Regex("^a=rtpmap:(\\d+) ${Regex.escape(codec)}(/\\d+)+$", RegexOption.IGNORE_CASE)
        val preferred = lines.mapNotNull { rtpmap.find(it)?.groupValues?.get(1) }
        if (preferred.isEmpty()) return sdp
        // m=<media> <port> <proto> <payload types...>
        val parts = lines[mediaIndex].split(" ")
        if (parts.size <= 3) return sdp
        val header = parts.subList(0, 3)
        val payloads = parts.subList(3, parts.size)
        val reordered = preferred.filter { it in payloads } + payloads.filter { it !in preferred }
        lines[mediaIndex] = (header + reordered).joinToString(" ")
        return lines.joinToString(EOL)
    }

    /**
     * Caps the video bandwidth at the remote config's limitedBitrate (kbps) with a b=AS line in
     * the video section, after its connection line, replacing any earlier cap there. Without a
     * positive limit or a video section the SDP is returned unchanged.
     */
    @JvmStatic
    fun limitBandWidth(sdp: String): String {
        val kbps = FirebaseConfig.cachedModel.bitrate.limitedBitrate
        if (kbps <= 0) return sdp
        val lines = sdp.split(EOL).toMutableList()
        val videoIndex = lines.indexOfFirst { it.startsWith("m=video ") }
        if (videoIndex < 0) return sdp
        var end = lines.subList(videoIndex + 1, lines.size).indexOfFirst { it.startsWith("m=") }
        end = if (end < 0) lines.size else videoIndex + 1 + end
        for (i in end - 1 downTo videoIndex + 1) {
            if (lines[i].startsWith("b=AS:")) lines.removeAt(i).also { end-- }
        }
        val connection = (videoIndex + 1 until end).firstOrNull { lines[it].startsWith("c=") } ?: videoIndex
        lines.add(connection + 1, "b=AS:$kbps")
        return lines.joinToString(EOL)
    }
}
