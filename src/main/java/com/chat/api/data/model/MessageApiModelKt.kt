/*
 * Converts message wrappers and single messages between domain and API models in both directions;
 * the wrapper converters run each message through the matching single-message converter and keep
 * list order.
 */
@file:JvmName("MessageApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.MessageModel
import com.chat.api.domain.model.MessageWrapper

fun MessageWrapper.toApiModel() = MessageWrapperApiModel(
	messagesCount,
	messages.map { it.toApiModel() }
)

fun MessageWrapperApiModel.toDomainModel() = MessageWrapper(
	messagesCount,
	messages.map { it.toDomainModel() }
)

/**
 * The arguments are positional, so they must follow each constructor's parameter order.
 */
fun MessageModel.toApiModel() = MessageApiModel(
	id,
	content,
	new,
	receiverId,
	senderId,
	date,
	requestId,
	deleting
)

fun MessageApiModel.toDomainModel() = MessageModel(
	id,
	content,
	new,
	receiverId,
	senderId,
	date,
	requestId,
	deleting
)
