package com.chat.api.domain.model

/**
 * Compares ids only, so users differing in other fields still match.
 */
infix fun SocialNetworkUser.isSameUser(other: SocialNetworkUser): Boolean = id == other.id
