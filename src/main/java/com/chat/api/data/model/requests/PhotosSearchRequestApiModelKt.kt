/*
 * Builds the photo search body from a SearchModel.
 */
package com.chat.api.data.model.requests

import com.chat.api.domain.model.SearchModel

fun SearchModel.toPhotoApiModel(): PhotosSearchRequestApiModel {
    // Arguments are positional, so maxAge must stay before minAge to match the constructor's
    // userMaxAge, userMinAge order.
    return PhotosSearchRequestApiModel(this.offset, this.limit, this.maxAge, this.minAge, this.name, this.sex, this.country)
}
