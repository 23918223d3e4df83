/*
 * Converts cities between domain and Gson API models, copying osmId and name.
 */
@file:JvmName("OpenCityApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.OpenCity

fun OpenCity.toApiModel() = OpenCityApiModel(osmId, name)

fun OpenCityApiModel.toDomainModel() = OpenCity(osmId, name)
