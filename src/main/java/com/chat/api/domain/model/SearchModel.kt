/*
 * Holds mutable search filters; limit and age bounds default to the network config value read when
 * each instance is created.
 */
package com.chat.api.domain.model

import com.chat.api.domain.repository.NetworkRepository

data class SearchModel(
    var offset: Int = 0,
    var limit: Int = NetworkRepository.networkConfig.value.itemsChunkSize,
    var city: OpenCity? = null,
    var maxAge: Int = NetworkRepository.networkConfig.value.maxAge,
    var minAge: Int = NetworkRepository.networkConfig.value.minAge,
    var name: String? = null,
    var sex: String? = SocialNetworkSex.UNDEFINED.string,
    var country: String = "",
) {
    /**
     * Copies every filter field from the argument but keeps this instance's offset and limit, so
     * paging position is not reset.
     */
    fun apply(searchModel: SearchModel) {
        city = searchModel.city
        maxAge = searchModel.maxAge
        minAge = searchModel.minAge
        name = searchModel.name
        sex = searchModel.sex
        country = searchModel.country
    }
}
