/*
 * Converts a session between its Gson model and the SocialSession domain model. Missing values
 * become defaults on the way in, and the defaults are written back unchanged on the way out.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.PremiumSubscription
import com.chat.api.domain.model.SocialSession

/**
 * A null userId becomes -1 and null strings become empty. A null premiumSubscription becomes a
 * fresh PremiumSubscription(). requireValidAuthProvider is true only when it was explicitly true,
 * so null gives false.
 */
fun SocialSessionApiModel.toDomainModel(): SocialSession {
    return SocialSession(
        token = token,
        userId = userId ?: -1L,
        isBanned = isBanned,
        isNew = isNew,
        videochatData = videochatData.orEmpty(),
        videochatHmac = videochatHmac.orEmpty(),
        premiumSubscription = premiumSubscription?.toDomainModel() ?: PremiumSubscription(),
        requireValidAuthProvider = requireValidAuthProvider == true,
        emailConfirmation = emailConfirmation?.toDomainModel(),
        auxId = auxId,
    )
}

/**
 * Nulls are not restored, so after a round trip a missing userId stays -1 and the strings stay
 * empty.
 */
fun SocialSession.toApiModel(): SocialSessionApiModel {
    return SocialSessionApiModel(
        token = token,
        userId = userId,
        isBanned = isBanned,
        isNew = isNew,
        videochatData = videochatData,
        requireValidAuthProvider = requireValidAuthProvider,
        videochatHmac = videochatHmac,
        premiumSubscription = premiumSubscription.toApiModel(),
        emailConfirmation = emailConfirmation?.toApiModel(),
        auxId = auxId,
    )
}
