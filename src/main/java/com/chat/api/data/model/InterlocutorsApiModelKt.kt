/*
 * Maps an interlocutor list between its domain and API forms in both directions, converting each
 * user in turn and keeping the list order.
 */
@file:JvmName("InterlocutorsApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.Interlocutors

fun Interlocutors.toApiModel(): InterlocutorsApiModel {
    return InterlocutorsApiModel(interlocutors.map { it.toApiModel() })
}

fun InterlocutorsApiModel.toDomainModel(): Interlocutors {
    return Interlocutors(interlocutors.map { it.toDomainModel() })
}
