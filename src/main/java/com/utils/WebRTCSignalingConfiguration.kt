/*
 * Holds shared WebRTC call settings: ICE server lists, cached TURN credentials, peer connection
 * constraints and audio constraints. setupCredentials must run before addTurnFromBeginDialog or
 * getAdminServer, because both build TURN servers from the cached user name and password.
 * addTurnFromBeginDialog rebuilds the list that getIceServers returns, while getAdminServer builds
 * a separate list on each call.
 */
package com.utils

import com.chat.api.data.dns.WebrtcDnsResolver
import com.lanritia.AdminConfig
import com.services.AudioConstraints

import logging.Logger

import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection

object WebRTCSignalingConfiguration {

    /**
     * Empty until addTurnFromBeginDialog or setIceServers fills it; getIceServers hands out this
     * same list, not a copy.
     */
    private var iceServers: MutableList<PeerConnection.IceServer> = ArrayList()
    private var userNameCached = ""
    private var passwordCached = ""
    private const val suffixTCP = "?transport=tcp"
    private const val suffixUDP = "?transport=udp"

    /**
     * Built once when the object initializes and shared by every caller, so any change to its
     * lists is seen by all of them.
     */
    val peerConnectionConstraints: MediaConstraints = defaultPcConstraints()

    fun setupCredentials(userName: String?, password: String?) {
        // A null argument keeps the previously cached value, so either credential can be updated
        // on its own.
        if (userName != null) userNameCached = userName
        if (password != null) passwordCached = password
    }

    var defaultTurnServerForAdmin = "turn:203.0.113.10:3478"

    private fun defaultIceServers(): MutableList<PeerConnection.IceServer> {
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList(5)
        iceServers.add(PeerConnection.IceServer("stun:stun.l.google.com:19302"))
        return iceServers
    }

    fun getIceServers(): MutableList<PeerConnection.IceServer> {
        return iceServers
    }

    fun setIceServers(iceServers: MutableList<PeerConnection.IceServer>) {
        this.iceServers = iceServers
    }

    private fun defaultPcConstraints(): MediaConstraints {
        val pcConstraints = MediaConstraints()
        pcConstraints.optional.add(
            MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"),
        )
        pcConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"),
        )
        pcConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"),
        )
        return pcConstraints
    }

    /**
     * Resets the ICE servers to the defaults and, if a turn host is given,
     * adds UDP and TCP TURN servers for it on port 3478.
     * A DNS-resolved IP, if there is one, is used instead of the given host.
     */
    fun addTurnFromBeginDialog(turn: String?) {
        // The old list is cleared before being replaced, so anyone holding it from getIceServers
        // sees it emptied and never sees the new servers.
        iceServers.clear()
        iceServers = defaultIceServers()
        if (turn != null) {
            var _turn = turn
            val ip_from_dns: String? = WebrtcDnsResolver.getIpFromResolvedIps()
            // A resolved IP takes priority over the given host. For a final host h, the two URLs
            // are turn:h:3478?transport=udp and turn:h:3478?transport=tcp.
            if (ip_from_dns != null) _turn = ip_from_dns
            val server_1 = PeerConnection.IceServer(
                "turn:$_turn:3478$suffixUDP", userNameCached, passwordCached,
            )
            val server_2 = PeerConnection.IceServer(
                "turn:$_turn:3478$suffixTCP", userNameCached, passwordCached,
            )
            iceServers.add(server_1)
            iceServers.add(server_2)
        }
    }

    fun defaultAudioConstraints(audioConstraints: AudioConstraints?): MediaConstraints {
        val constraints = MediaConstraints()
        // A null AudioConstraints gives empty constraints; a null mandatory or optional map adds
        // nothing to that side.
        if (audioConstraints == null) return constraints
        val mandatoryKeyValues =
            audioConstraints.mandatoryConstraints?.map { entry -> MediaConstraints.KeyValuePair(entry.key, entry.value) }
                ?: emptyList()
        val optionalKeyValues =
            audioConstraints.optionalConstraints?.map { entry -> MediaConstraints.KeyValuePair(entry.key, entry.value) }
                ?: emptyList()
        constraints.mandatory.addAll(mandatoryKeyValues)
        constraints.optional.addAll(optionalKeyValues)
        Logger.log("Init audio constraints mandatory " + constraints.mandatory + " optional " + constraints.optional)
        return constraints
    }

    /**
     * Uses the turn address from the admin config if it is set,
     * otherwise the default admin TURN server.
     */
    fun getAdminServer(adminConfig: AdminConfig): List<PeerConnection.IceServer> {
        var turnServer = defaultTurnServerForAdmin
        // turnAddress is used as a bare host with port 3478 appended; otherwise the full default
        // URL, which already has a port, is used.
        if (adminConfig.turnAddress != null) turnServer = "turn:" + adminConfig.turnAddress + ":3478"
        val server_1 = PeerConnection.IceServer(
            "$turnServer$suffixUDP", userNameCached, passwordCached,
        )
        val server_2 = PeerConnection.IceServer(
            "$turnServer$suffixTCP", userNameCached, passwordCached,
        )
        // The returned order is STUN, then TURN over UDP, then TURN over TCP.
        return listOf(PeerConnection.IceServer("stun:stun.l.google.com:19302"), server_1, server_2)
    }

}
