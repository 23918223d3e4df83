/*
 * Signs a user in with a purchase receipt. The request is converted to its API form and sent to
 * the receipt endpoint together with the device's current time zone offset. The result's payload
 * is then mapped into a domain session.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialSessionApiModel
import com.chat.api.data.model.requests.toApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.AuthReceiptRequest
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.SocialURL
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.getTimeZoneOffset
import java.util.Calendar

private fun SocialSessionApiModel.toSocialSession(): SocialSession = this.toDomainModel()

internal suspend fun NetworkRepositoryImpl.loginViaPurchaseReceiptRequest(body: AuthReceiptRequest): AppResult<SocialSession, NetworkError> {
    // The offset is read on every call and sent as a string; its format comes from
    // getTimeZoneOffset.
    val timezoneOffset = Calendar.getInstance().getTimeZoneOffset().toString()
    val result = appApi.loginViaPurchaseReceipt(
        SocialURL.RECEIPT.domain,
        body.toApiModel(),
        timezoneOffset
    )
    return result.map { it.toSocialSession() }
}
