package com.model.commonModels

/**
 * Receives the result of a model download such as the explicit words list: the decoded items on
 * success, or the error text on a network failure.
 */
interface GenericModelHandler {
    fun failure(error: String)

    fun success(data: Array<String>)
}
