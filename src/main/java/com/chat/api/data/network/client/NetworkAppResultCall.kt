/*
 * Wraps a Retrofit call so that every outcome reaches the caller through onResponse as a
 * successful Retrofit Response holding an AppResult: success, HTTP errors and transport failures
 * alike. enqueue forwards to the proxy call. When a response arrives, handleApi turns it into
 * either Success or a NetworkError chosen from the status code, and for some codes from the error
 * body's JSON text. parseAliasError serves the 400 branch when the body matches neither general
 * error shape. The remaining members pass state and cancellation straight through to the proxy.
 */
package com.chat.api.data.network.client

import com.chat.api.data.model.GeneralError2ApiModel
import com.chat.api.data.model.GeneralErrorApiModel
import com.chat.api.data.model.SocialNetworkUserApiModel
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.data.repository.NetworkRepositoryImpl.HTTPStatusCode
import com.google.gson.Gson
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NetworkAppResultCall<T>(
    private val proxy: Call<Any?>
) : Call<AppResult<T, NetworkError>> {

    override fun enqueue(callback: Callback<AppResult<T, NetworkError>>) {
        return proxy.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // The lambda just returns the response that has already arrived, so handleApi's
                // try/catch also covers reading and parsing the error body.
                val result = handleApi<T> { response }
                callback.onResponse(this@NetworkAppResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // A failure with no HTTP response keeps only the throwable's message; no status
                // code is set.
                val result = AppResult.Error(NetworkError.Unknown(message = t.message))
                callback.onResponse(this@NetworkAppResultCall, Response.success(result))
            }
        })
    }

    /**
     * Any alias other than "the-nickname-is-taken", including a missing one, maps to
     * UserNameNotAvailable. Any exception while parsing or reading the model gives Unknown with
     * the status code and reason phrase.
     */
    private fun parseAliasError(message: String, code: Int, codeMessage: String): NetworkError {
        return try {
            val socialNetworkUserApiModel = Gson().fromJson(
                message,
                SocialNetworkUserApiModel::class.java
            )
            when (socialNetworkUserApiModel.validationErrors?.alias) {
                "the-nickname-is-unavailable" -> {
                    NetworkError.UserNameNotAvailable
                }
                "the-nickname-is-taken" -> {
                    NetworkError.UserNameAlreadyTaken
                }
                else -> {
                    NetworkError.UserNameNotAvailable
                }
            }
        } catch (ex: Exception) {
            NetworkError.Unknown(
                code,
                codeMessage
            )
        }
    }

    /**
     * The order of checks decides the result. A 2xx status with a non-null body wins first. Then
     * UNPROCESSABLE_CONTENT maps to Unauthorized whatever the body holds. Then any error body goes
     * through the code-based mapping. Anything left becomes Unknown.
     */
    fun <T> handleApi(execute: () -> Response<*>): AppResult<T, NetworkError> {
        return try {
            val response = execute()
            val errorBody = response.errorBody()
            val httpResponse = response.raw()
            // The error body's stream can be read only once, so its text is stored here and reused
            // by every parse below.
            val message = errorBody?.string()
            val code = httpResponse.code
            val codeMessage = httpResponse.message
            val body = response.body()
            // A 2xx status with a null body falls through. With no error body it ends in the last
            // branch as Unknown with its code, for example 204.
            if (httpResponse.isSuccessful && body != null) {
                AppResult.Success(body as T)
            } else if (code == HTTPStatusCode.UNPROCESSABLE_CONTENT) {
                AppResult.Error(NetworkError.Unauthorized)
            } else if (message != null) {
                // serverError stays null when the body is not JSON or has no error field. The
                // empty catch lets the status code alone drive the mapping below.
                var serverError: String? = null
                try {
                    serverError = Gson().fromJson(
                        message,
                        GeneralErrorApiModel::class.java
                    ).error
                } catch (e: Exception) {
                }
                // Within each status code, serverError is matched against exact texts, character
                // for character; any other text, or null, falls to that code's general variant.
                val error = when {
                    code == HTTPStatusCode.UNKNOWN_HOST_FAILURE -> {
                        NetworkError.UnknownHost
                    }
                    // Example: a 400 whose body is not JSON leaves serverError null. Gson then
                    // throws inside runCatching, and parseAliasError throws too, so the result is
                    // Unknown(400, reason phrase).
                    code == HTTPStatusCode.BAD_REQUEST && serverError == null -> {
                        // Bodies that are not a GeneralError2ApiModel, with neither a message nor
                        // errors, are read as an alias validation error
                        val errorMessage = runCatching {
                            Gson().fromJson(message, GeneralError2ApiModel::class.java)
                                .also { checkNotNull(it.message ?: it.errors) }
                        }
                        // A parsed model that has a message or errors becomes Generic2, keeping
                        // the status code and both fields.
                        val error2 = errorMessage.map {
                            NetworkError.Generic2(
                                code,
                                it.message,
                                it.errors
                            )
                        }
                        // The alias parse runs when Gson throws or the body has neither field.
                        error2.getOrElse {
                            parseAliasError(message, code, codeMessage)
                        }
                    }
                    // A 400 with a server text maps only the invalid-email text specially; every
                    // other text goes into BadRequest.
                    code == HTTPStatusCode.BAD_REQUEST -> {
                        when (serverError) {
                            "Invalid email address" -> {
                                NetworkError.EmailInvalidAddress
                            }
                            else -> {
                                NetworkError.BadRequest(serverError)
                            }
                        }
                    }
                    code == HTTPStatusCode.CONFLICT -> {
                        when (serverError) {
                            " Email is already taken" -> {
                                NetworkError.EmailIsAlreadyTaken
                            }
                            else -> {
                                NetworkError.Conflict(serverError)
                            }
                        }
                    }
                    code == HTTPStatusCode.UNPROCESSABLE_CONTENT -> {
                        NetworkError.Unauthorized
                    }
                    // Each listed daily-limit text maps to its own limit error; other texts and
                    // null become TooManyRequests.
                    code == HTTPStatusCode.TOO_MANY_REQUESTS -> {
                        when (serverError) {
                            " Limit is reached" -> {
                                NetworkError.EmailLimitIsReached
                            }
                            "The limit of new interlocutors for today is reached." -> {
                                NetworkError.MessageLimitReached
                            }
                            "The limit of new subscriptions for today is reached." -> {
                                NetworkError.FriendsLimitReached
                            }
                            "The limit of new photos for today is reached." -> {
                                NetworkError.PhotoUploadLimitReached
                            }
                            else -> {
                                NetworkError.TooManyRequests(serverError)
                            }
                        }
                    }
                    code == HTTPStatusCode.FORBIDDEN -> {
                        when (serverError) {
                            "Confirmation is unprocessable" -> {
                                NetworkError.EmailConfirmationIsUnprocessable
                            }
                            else -> {
                                NetworkError.Forbidden(serverError)
                            }
                        }
                    }
                    code == 404 -> {
                        when (serverError) {
                            "User not found" -> {
                                NetworkError.UserNotFound
                            }
                            else -> {
                                NetworkError.Generic(
                                    code,
                                    serverError
                                )
                            }
                        }
                    }
                    else -> {
                        // Any other status with an error body becomes Generic with the code and
                        // whatever server text was parsed, which may be null.
                        NetworkError.Generic(
                            code,
                            serverError
                        )
                    }
                }
                AppResult.Error(error)
            } else {
                if (code == HTTPStatusCode.UNPROCESSABLE_CONTENT) {
                    AppResult.Error(NetworkError.Unauthorized)
                } else {
                    // With no error body and no success, only the code and reason phrase are left
                    // to report.
                    AppResult.Error(
                        NetworkError.Unknown(
                            code,
                            codeMessage
                        )
                    )
                }
            }
        } catch (e: HttpException) {
            // An HttpException keeps its status code and message; any other throwable keeps only
            // its message.
            AppResult.Error(NetworkError.Http(code = e.code(), message = e.message()))
        } catch (t: Throwable) {
            AppResult.Error(NetworkError.Unknown(message = t.message))
        }
    }

    /**
     * The copy wraps a clone of the proxy, so it can be enqueued on its own.
     */
    override fun clone(): Call<AppResult<T, NetworkError>> {
        return NetworkAppResultCall(proxy.clone())
    }

    override fun execute(): Response<AppResult<T, NetworkError>> {
        TODO()
    }

    /**
     * Executed and canceled state, cancel, request and timeout all act on the proxy, so cancelling
     * this call cancels the underlying HTTP call.
     */
    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }
}
