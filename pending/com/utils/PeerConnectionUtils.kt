package com.utils

import com.services.FirebaseConfig

/**
 * Rewrites of SDP text before it is applied: codec preference and a bandwidth cap for video.
 */
object PeerConnectionUtils {
    private const val DEFAULT_VIDEO_BITRATE_KBPS = 500

    /**
     * Moves the payload types of the codec to the front of the audio or video m-line, so both sides
     * pick it first. The SDP is returned unchanged when the m-line or the codec is missing.
     * For example "m=video 9 UDP/TLS/RTP/SAVPF 96 98" with "a=rtpmap:98 VP9/90000" becomes
     * "m=video 9 UDP/TLS/RTP/SAVPF 98 96". A null SDP gives an empty text.
     */
    fun preferCodec(sdp: String?, codec: String, isAudio: Boolean): String {
        if (sdp == null) return ""
        val lines = sdp.split("\r\n").toMutableList()
        val mediaPrefix = if (isAudio) "m=audio " else "m=video "
        val mLineIndex = lines.indexOfFirst { it.startsWith(mediaPrefix) }
        if (mLineIndex == -1) return sdp

        val codecRegex = Regex("^a=rtpmap:(\\d+) ${Regex.escape(codec)}(/\\d+)+[\r]?$")
        val preferred = lines.mapNotNull { line -> codecRegex.find(line)?.groupValues?.get(1) }
        if (preferred.isEmpty()) return sdp

        // m=<media> <port> <proto> <fmt> ...: the first three fields stay, the formats are reordered.
        val parts = lines[mLineIndex].split(" ")
        if (parts.size <= 3) return sdp
        val header = parts.subList(0, 3)
        val formats = parts.subList(3, parts.size)
        val reordered = preferred.filter { it in formats } + formats.filter { it !in preferred }
        lines[mLineIndex] = (header + reordered).joinToString(" ")
        return lines.joinToString("\r\n")
    }

    /**
     * Caps the video bitrate with a b=AS line after the video section's c= line, replacing an
     * existing b=AS there. The cap comes from remote config (limitedBitrate, kbps).
     */
    fun limitBandWidth(sdp: String): String {
        val configured = FirebaseConfig.cachedModel.bitrate.limitedBitrate
        val kbps = if (configured > 0) configured else DEFAULT_VIDEO_BITRATE_KBPS
        val lines = sdp.split("\r\n").toMutableList()
        var inVideo = false
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            if (line.startsWith("m=")) {
                inVideo = line.startsWith("m=video")
            } else if (inVideo && line.startsWith("b=AS:")) {
                lines.removeAt(i)
                continue
            } else if (inVideo && line.startsWith("c=")) {
                lines.add(i + 1, "b=AS:$kbps")
                i++
            }
            i++
        }
        return lines.joinToString("\r\n")
    }
}
