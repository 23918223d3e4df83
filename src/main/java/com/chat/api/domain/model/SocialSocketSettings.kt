/*
 * Settings event: either the stateless EmailConfirmed singleton or UnKnown holding a String
 * payload.
 */
package com.chat.api.domain.model

sealed class SocialSocketSettings{
    data object EmailConfirmed: SocialSocketSettings()
    data class UnKnown(val data: String): SocialSocketSettings()

}
