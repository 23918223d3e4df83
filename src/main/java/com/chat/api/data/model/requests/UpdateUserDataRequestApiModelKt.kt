package com.chat.api.data.model.requests

import com.chat.api.domain.model.UpdateUser

/**
 * Copies every field by name, so the order of the two classes may differ.
 */
fun UpdateUser.toApiModel() =
    UpdateUserDataRequestApiModel.Body(
        alias = alias,
        birthDay = birthday,
        birthMonth = birthmonth,
        birthYear = birthyear,
        sex = sex,
        firstName = firstName,
        relations = relations,
        country = country,
        about = about,
        osmId = osmId,
        nativeCity = nativeCity,
        countryOverride = countryOverride
    )
