/*
 * Subscription data where every field has a default, so it builds with no arguments.
 */
package com.chat.api.domain.model

data class PremiumSubscription(
    val expiresAt: String? = null,
    val userId: Long = 0,
    val isActive: Boolean? = false,
    val displayBadge: Boolean? = false,
    val promotedUntil: String? = null,
)
