@file:JvmName("FavoritesApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.FavoritedBy
import com.chat.api.domain.model.Favorites

/**
 * Maps each user and the meta to domain models, keeping list order.
 */
fun FavoritesApiModel.toDomainModel(): Favorites {
    return Favorites(
        favorites.map { it.toDomainModel() },
        meta.toDomainModel()
    )
}

fun FavoritedByApiModel.toDomainModel(): FavoritedBy {
    return FavoritedBy(
        favoritedBy.map { it.toDomainModel() },
        meta.toDomainModel()
    )
}
