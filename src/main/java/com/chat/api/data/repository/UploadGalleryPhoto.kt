/*
 * Encodes a bitmap as a full-quality JPEG and uploads it to the current user's gallery, sending
 * the image under the form field "photo" and the caller's request id as a plain-text part. The
 * returned API photo is converted into a domain Photo.
 */
package com.chat.api.data.repository

import android.graphics.Bitmap
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.Photo
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun NetworkRepositoryImpl.uploadGalleryPhotoRequest(
    bitmap: Bitmap,
    requestId: String
): AppResult<Photo, NetworkError> {
    val sessionToken = sessionToken
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    val imageBytes = byteArrayOutputStream.toByteArray()
    val requestFile = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())

    val multipartBody = MultipartBody.Part.createFormData("photo", "photo.jpeg", requestFile)
    // The request id is passed through as given, with no check or trimming.
    val requestIdPart = requestId.toRequestBody("text/plain".toMediaType())
    val result = appApi.uploadGalleryPhoto(userId, multipartBody, requestIdPart, sessionToken)
    return result.map { photoApiModel -> photoApiModel.toDomainModel() }
}
