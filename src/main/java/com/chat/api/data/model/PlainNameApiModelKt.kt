/*
 * Converts between PlainNameApiModel and the domain PlainName in both directions, copying only the
 * name.
 */
@file:JvmName("PlainNameApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.PlainName

fun PlainNameApiModel.toDomainModel(): PlainName {
    return PlainName(name = name)
}

fun PlainName.toApiModel(): PlainNameApiModel {
    return PlainNameApiModel(name = name)
}
