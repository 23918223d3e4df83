/*
 * Collects diagnostic data in one process-wide object: HTTP log lines, socket log entries parsed
 * from JSON, certificate strings, issued certificate data and server IPs. Each add method appends
 * only while shouldGatherLogs is true, and builds a new list with plus, so a list read earlier
 * keeps its contents.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.AnalyticsRequest
import com.google.gson.Gson

object LocalAnalytics {

    /**
     * Only enableLogCollection changes this; turning it off stops new entries but keeps what is
     * already stored.
     */
    var shouldGatherLogs: Boolean = true
        private set

    // HTTP Logs
    var logs: List<String> = listOf()

    fun addHTTPLogs(value: String) {
        if (shouldGatherLogs) {
            this.logs = logs.plus(value)
        }
    }

    // Socket Logs
    private val gson = Gson()
    var socketLogs: List<AnalyticsRequest.LoginData> = listOf()

    /**
     * Gson parses each value into LoginData; a value that fails to parse adds nothing.
     */
    fun addSocketLogs(value: String) {
        if (shouldGatherLogs) {
            try {
                socketLogs = socketLogs.plus(gson.fromJson(value, AnalyticsRequest.LoginData::class.java))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Resets only the HTTP and socket logs; certificates, certificate data and server IPs are
     * kept.
     */
    fun clear() {
        socketLogs = listOf()
        logs = listOf()
    }

    // Certificates
    var peerCertificates: List<String> = listOf()

    fun addPeerCert(list: List<String>) {
        if (shouldGatherLogs) {
            this.peerCertificates = peerCertificates.plus(list)
        }
    }

    var localCertificates: List<String> = listOf()

    fun addLocalCert(list: List<String>) {
        if (shouldGatherLogs) {
            this.localCertificates = localCertificates.plus(list)
        }
    }

    var certData: List<AnalyticsRequest.CertData> = listOf()

    fun addIssuedCerts(list: List<AnalyticsRequest.CertData>) {
        if (shouldGatherLogs) {
            this.certData = certData.plus(list)
        }
    }

    var serverIp: List<String> = listOf()

    fun addServerIp(ip: String) {
        if (shouldGatherLogs) {
            this.serverIp = serverIp.plus(ip)
        }
    }

    fun enableLogCollection(shouldGatherLogs: Boolean) {
        this.shouldGatherLogs = shouldGatherLogs
    }
}
