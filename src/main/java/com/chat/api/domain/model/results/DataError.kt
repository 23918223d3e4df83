/*
 * Three data-object error cases that all keep the defaults, code 0 and a null message.
 */
package com.chat.api.domain.model.results

sealed class DataError(
    override val code: Int = 0,
    override val message: String? = null
) : Error {
    data object GalleryImageSelectionLimitReached : DataError()
    data object MultipleFacesDetected : DataError()
    data object NoFaceDetected : DataError()
}
