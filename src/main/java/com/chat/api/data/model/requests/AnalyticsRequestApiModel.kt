/*
 * Defines the JSON shape of an analytics report for Gson: an outer record plus two nested record
 * types, one for login entries and one for certificate entries. Each property is written under the
 * key given in its @SerializedName. The mappers in AnalyticsRequestApiModelKt build these objects
 * from the domain AnalyticsRequest and turn them back into it.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * If a caller leaves out time, it is set to Date().toString() when the object is built, which uses
 * the JVM's default time zone. The mappers always pass time, so this default applies only when the
 * class is built directly.
 */
data class AnalyticsRequestApiModel(
    @SerializedName("device_data")
    val deviceData: HashMap<String, Any>,
    @SerializedName("network_calls")
    val networkCalls: List<String>,
    @SerializedName("socket_logs_2")
    val socketLogs: List<LoginData>,
    @SerializedName("exception_message")
    val exceptionMessage: String,
    @SerializedName("time")
    val time: String = Date().toString(),
    @SerializedName("tag")
    val tag: String,
    @SerializedName("firebase")
    val firebase: String,
    @SerializedName("originId")
    val originId: Int,
    @SerializedName("vpn")
    val vpn: List<String>,
    @SerializedName("serverCert")
    val serverCert: List<String>,
    @SerializedName("localCert")
    val localCert: List<String>,
    @SerializedName("certData")
    val certData: List<CertData>,
    @SerializedName("targetId")
    val targetId: List<String>,
) {
    /**
     * Its JSON keys start with a capital letter, unlike the outer record's keys, and each value is
     * written under the key in its annotation rather than under the property name.
     */
    data class LoginData(
        @SerializedName("UserId")
        val userId: String,
        @SerializedName("CreatedAt")
        val createdAt: String,
        @SerializedName("InitalAddr")
        val initialAddr: String,
        @SerializedName("Hmac")
        val hmac: String,
        @SerializedName("OriginId")
        val originId: Int,
        @SerializedName("FirstLogin")
        val firstLogin: Boolean,
        @SerializedName("Room")
        val room: String,
        @SerializedName("VersionCode")
        val versionCode: Int,
        @SerializedName("Fingerprint2")
        val fingerprint2: String,
    )

    /**
     * notAfter is kept as a String, so nothing here checks its date format.
     */
    data class CertData(
        @SerializedName("issuerDN")
        val issuerDN: String,
        @SerializedName("notAfter")
        val notAfter: String
    )
}
