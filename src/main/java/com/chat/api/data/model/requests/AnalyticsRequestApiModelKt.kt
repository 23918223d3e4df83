/*
 * Converts an analytics report and its nested login and certificate records between the domain
 * AnalyticsRequest and the Gson API model. Fields with the same names are copied one by one. The
 * nested lists are rebuilt with map, and each element goes through the converter for its type.
 * @file:JvmName sets the class name that Java code sees for these top-level functions.
 */
@file:JvmName("AnalyticsRequestApiModelKt")

package com.chat.api.data.model.requests

import com.chat.api.domain.model.AnalyticsRequest

// Mappers
fun AnalyticsRequest.toApiModel() = AnalyticsRequestApiModel(
    deviceData = deviceData,
    networkCalls = networkCalls,
    socketLogs = socketLogs.map { it.toApiModel() },
    exceptionMessage = exceptionMessage,
    time = time,
    tag = tag,
    firebase = firebase,
    originId = originId,
    vpn = vpn,
    serverCert = serverCert,
    localCert = localCert,
    certData = certData.map { it.toApiModel() },
    targetId = targetId
)

/**
 * Reverses toApiModel. time is passed through as it is stored, so a round trip keeps the original
 * timestamp string and never takes a new default.
 */
fun AnalyticsRequestApiModel.toDomainModel() = AnalyticsRequest(
    deviceData = deviceData,
    networkCalls = networkCalls,
    socketLogs = socketLogs.map { it.toDomainModel() },
    exceptionMessage = exceptionMessage,
    time = time,
    tag = tag,
    firebase = firebase,
    originId = originId,
    vpn = vpn,
    serverCert = serverCert,
    localCert = localCert,
    certData = certData.map { it.toDomainModel() },
    targetId = targetId
)

/**
 * The outer toApiModel calls this once for each socketLogs element, so an empty list maps to an
 * empty list.
 */
fun AnalyticsRequest.LoginData.toApiModel() = AnalyticsRequestApiModel.LoginData(
    userId = userId,
    createdAt = createdAt,
    initialAddr = initialAddr,
    hmac = hmac,
    originId = originId,
    firstLogin = firstLogin,
    room = room,
    versionCode = versionCode,
    fingerprint2 = fingerprint2
)

/**
 * Copies all nine fields unchanged, matching the field order of the API model.
 */
fun AnalyticsRequestApiModel.LoginData.toDomainModel() = AnalyticsRequest.LoginData(
    userId = userId,
    createdAt = createdAt,
    initialAddr = initialAddr,
    hmac = hmac,
    originId = originId,
    firstLogin = firstLogin,
    room = room,
    versionCode = versionCode,
    fingerprint2 = fingerprint2
)

/**
 * The outer mapper calls this for each certData element.
 */
fun AnalyticsRequest.CertData.toApiModel() = AnalyticsRequestApiModel.CertData(
    issuerDN = issuerDN,
    notAfter = notAfter
)

/**
 * Copies issuerDN and notAfter unchanged, so the strings round-trip exactly.
 */
fun AnalyticsRequestApiModel.CertData.toDomainModel() = AnalyticsRequest.CertData(
    issuerDN = issuerDN,
    notAfter = notAfter
)
