/*
 * Maps each domain string to the SocialURL entry whose domain matches it, dropping strings that
 * match none.
 */
package com.chat.api.domain.model

import androidx.annotation.Keep

@Keep
fun List<String>.toSocialURLList(): List<SocialURL> = this.mapNotNull { domain -> SocialURL.entries.find { command -> domain == command.domain } }
