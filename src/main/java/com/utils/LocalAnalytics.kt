/*
 * Collects HTTP, socket, certificate and server IP logs in global lists. Entries are recorded only
 * while shouldGatherLogs is true and disableLogs is false. clear replaces every list with a fresh
 * empty one.
 */
package com.utils

import org.json.JSONObject

object LocalAnalytics {

    @JvmField
    var shouldGatherLogs = false
    @JvmField
    var disableLogs = false

    var logs: MutableList<String> = ArrayList()
    var socketLogs: MutableList<JSONObject> = ArrayList()
    var peerCertificates: List<String> = listOf()
    var localCertificates: List<String> = listOf()
    var loggerCertificate: MutableList<String> = ArrayList()
    var serverIp: List<String> = listOf()

    fun clear() {
        socketLogs = ArrayList()
        logs = ArrayList()
        peerCertificates = listOf()
        localCertificates = listOf()
        serverIp = listOf()
        loggerCertificate = ArrayList()
    }

    fun addHTTPLogs(value: String) {
        if (!disableLogs && shouldGatherLogs) logs.add(value)
    }

    fun addSocketLogs(value: String) {
        if (!disableLogs && shouldGatherLogs) {
            // Each socket log must be valid JSON text; otherwise JSONObject throws and nothing is
            // added.
            socketLogs.add(JSONObject(value))
        }
    }

    fun addLoggerCertificate(value: String) {
        if (!disableLogs && shouldGatherLogs) loggerCertificate.add(value)
    }

    fun addServerIp(ip: String) {
        // serverIp is a read-only list, so each add builds a new list, and earlier references keep
        // the old one.
        if (!disableLogs && shouldGatherLogs) serverIp = serverIp.plus(ip)
    }
}
