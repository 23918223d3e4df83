/*
 * Converts one relationship entry, an id plus position, between its JSON form and its domain form.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.UserRelationship

import com.google.gson.annotations.SerializedName

data class UserRelationshipApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("position") val position: Int
)

/**
 * This and toApiModel copy both fields one to one, so a round trip returns equal values.
 */
fun UserRelationshipApiModel.toDomainModel() = UserRelationship(
    id = this.id,
    position = this.position
)

fun UserRelationship.toApiModel() = UserRelationshipApiModel(
    id = this.id,
    position = this.position
)
