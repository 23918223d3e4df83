package com.chat.api.data.model.requests

import com.chat.api.domain.model.UpdateAlias

/**
 * Update alias request domain model mapping
 */
fun UpdateAlias.toDomainModel() =
    UpdateAliasDataRequestApiModel.Body(
        alias
    )
