/*
 * Combines a user's data with message and relation state; equality and hashing use data,
 * messagesData, relationData and selected, while route and changed are left out.
 */
package com.model.profile.socialNetworkUser

import com.chat.api.data.model.SocialNetworkUserApiModel as SocialNetworkUserData

class SocialNetworkUser : DiffUtilCallbackInterface {

    var route: String? = null
    var data : SocialNetworkUserData? = null
    var messagesData: MessagesData = MessagesData()
    var relationData: RelationData = RelationData()
    var selected = false
    var changed = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SocialNetworkUser
        // Nested values are compared by hash code, and a null data hashes to 0.
        if (data.hashCode() != other.data.hashCode()) return false
        if (relationData.hashCode() != other.relationData.hashCode()) return false
        if (selected != other.selected) return false
        if (messagesData.hashCode() != other.messagesData.hashCode()) return false
        return true
    }

    override fun hashCode(): Int {
        // Null data starts the result at 0, so it becomes messagesData's hash times 31, plus
        // relationData's hash, before the selected term is folded in.
        var result = if (data.hashCode() != 0) data.hashCode() * 31 else 0
        result = (messagesData.hashCode() + result) * 31
        result = relationData.hashCode() + result
        result = 31 * result + if (selected) 1231 else 1237
        return result
    }


}
