/*
 * Encodes a bitmap as a full-quality JPEG and uploads it as the current user's avatar, with size,
 * x and y from the parameters sent as separate plain-text multipart parts. The API result is then
 * mapped to a domain Avatar.
 */
package com.chat.api.data.repository

import android.graphics.Bitmap
import com.chat.api.data.model.AvatarApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.Avatar
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun NetworkRepositoryImpl.uploadAvatarRequest(
    bitmap: Bitmap,
    params: Avatar.Parameters
): AppResult<Avatar, NetworkError> {
    val sessionToken = sessionToken
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Quality 100 gives the largest JPEG, and the whole image is buffered in memory as a byte
    // array before it is sent.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    val imageBytes = byteArrayOutputStream.toByteArray()
    val requestFile = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
    val multipartBody = MultipartBody.Part.createFormData("avatar", "photo.jpeg", requestFile)
    // Numbers are sent as their decimal text, so a size of 200 becomes the part body "200".
    val sizeRequestBody = params.size.toString().toRequestBody("text/plain".toMediaType())
    val xRequestBody = params.x.toString().toRequestBody("text/plain".toMediaType())
    val yRequestBody = params.y.toString().toRequestBody("text/plain".toMediaType())
    val result = appApi.uploadAvatar(
        userId,
        sizeRequestBody, xRequestBody, yRequestBody,
        multipartBody, sessionToken
    )
    return result.map(AvatarApiModel::toDomainModel)
}
