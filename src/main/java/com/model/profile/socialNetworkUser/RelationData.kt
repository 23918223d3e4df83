/*
 * Tracks one user's relation flags and keeps isFriend derived from the two subscription flags
 * through their setters; equality covers all five flags.
 */
package com.model.profile.socialNetworkUser

class RelationData {

    /**
     * Each setter recomputes isFriend after storing its value: isSubscriber=true alone leaves
     * isFriend false, inSubscription=true then makes it true, and setting either back to false
     * clears it.
     */
    var isSubscriber: Boolean = false
        set(value) {
            field = value
            isFriend = isSubscriber && inSubscription
        }
    var inSubscription: Boolean = false
        set(value) {
            field = value
            isFriend = isSubscriber && inSubscription
        }
    /**
     * isFriend can also be assigned directly, but the next change to either subscription flag
     * overwrites it.
     */
    var isFriend: Boolean = false
    var isFavorite: Boolean = false
    var isBlocked: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RelationData
        if (isSubscriber != other.isSubscriber) return false
        if (inSubscription != other.inSubscription) return false
        if (isFriend != other.isFriend) return false
        if (isFavorite != other.isFavorite) return false
        if (isBlocked != other.isBlocked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (isSubscriber) 1231 else 1237
        result = 31 * result + (if (inSubscription) 1231 else 1237)
        result = 31 * result + (if (isFriend) 1231 else 1237)
        result = 31 * result + (if (isFavorite) 1231 else 1237)
        result = 31 * result + (if (isBlocked) 1231 else 1237)
        return result
    }
}
