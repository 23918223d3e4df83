/*
 * Describes an analytics report that combines caller-supplied device data, exception message, tag
 * and origin with lists read from LocalAnalytics; the nested types give the shape of the
 * socket-log and certificate entries.
 */
package com.chat.api.domain.model

import com.chat.api.data.model.LocalAnalytics
import java.util.Date

/**
 * Default values are evaluated each time an instance is built, so time records when this request
 * object was created.
 */
data class AnalyticsRequest(

    val deviceData: HashMap<String, Any>,

    val networkCalls: List<String> = LocalAnalytics.logs,

    val socketLogs: List<LoginData> = LocalAnalytics.socketLogs,

    val exceptionMessage: String,

    val time: String = Date().toString(),

    val tag: String,

    val firebase: String,

    val originId: Int,

    val vpn: List<String>,

    val serverCert: List<String> = LocalAnalytics.peerCertificates,

    val localCert: List<String> = LocalAnalytics.localCertificates,

    val certData: List<CertData> = LocalAnalytics.certData,

    val targetId: List<String> = LocalAnalytics.serverIp
) {
    /**
     * Element type of socketLogs.
     */
    data class LoginData(

        val userId: String,

        val createdAt: String,

        val initialAddr: String,

        val hmac: String,

        val originId: Int,

        val firstLogin: Boolean,

        val room: String,

        val versionCode: Int,

        val fingerprint2: String
    )

    /**
     * Element type of certData; the expiry is kept as text.
     */
    data class CertData(

        val issuerDN: String,

        val notAfter: String
    )
}
