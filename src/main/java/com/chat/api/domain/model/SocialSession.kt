/*
 * Holds session data and reads several yes-or-no requirements from single bits of auxId.
 */
package com.chat.api.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

@Immutable
@Keep
data class SocialSession(
    val token: String? = null,
    val userId: Long = -1,
    val isBanned: Boolean = false,
    val isNew: Boolean = false,
    val videochatData: String = "",
    val videochatHmac: String = "",
    val premiumSubscription: PremiumSubscription = PremiumSubscription(),
    val requireValidAuthProvider: Boolean = false,
    val emailConfirmation: EmailConfirmation? = null,
    val auxId: Int = 0,
) {
    /**
     * False unless isActive is exactly true.
     */
    val isPremium: Boolean get() = premiumSubscription.isActive == true

    val isRequireName: Boolean get() = auxId.getBit(8)

    val isRequireCheckAge: Boolean get() = auxId.getBit(9)

    val isRequireCheckSex: Boolean get() = auxId.getBit(10)

    /**
     * Tests a single bit: position 8 uses mask 256, so an auxId of 768 (256 + 512) sets the name
     * and age requirements but not sex.
     */
    private fun Int.getBit(position: Int): Boolean = and(1.shl(position)) != 0
}
