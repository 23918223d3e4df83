/*
 * Builds a UserList by converting each user to its domain model, keeping their order.
 */
package com.chat.api.data.model

import com.chat.api.domain.model.UserList

fun UserListApiModel.toDomainModel(): UserList {
    return UserList(users = users.map { it.toDomainModel() })
}
