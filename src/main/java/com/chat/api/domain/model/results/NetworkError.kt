/*
 * Describes network and API failures as one sealed hierarchy of Error values. Each case sets a
 * code and an optional message, which the base class exposes through overrides. Singleton cases
 * need no data. Data class cases take a caller-given code or message. Some cases fix a standard
 * HTTP code and let only the message vary.
 */
package com.chat.api.domain.model.results

/**
 * Defaults are code 0 and a null message. Subclasses redeclare both as their own properties and
 * pass them up, so base and subclass values stay the same.
 */
sealed class NetworkError(
    override open val code: Int = 0,
    override open val message: String? = null
) : Error {

    /**
     * Parameterless objects all carry code 0, so a `when` over the sealed type, not the code,
     * tells them apart.
     */
    data object UnknownHost : NetworkError()

    data object Unauthorized : NetworkError()

    /**
     * The code is fixed at 409, so only the message varies.
     */
    data class Conflict(
        override val message: String? = null,
    ) : NetworkError(
        message = message,
        code = 409
    )

    data class Generic(
        override val code: Int = 0,
        override val message: String? = null
    ) : NetworkError(
        code, message
    )

    /**
     * The errors map stays in this subclass and is not passed to the base. Data class equality and
     * copy still include it.
     */
    data class Generic2(
        override val code: Int = 0,
        override val message: String? = null,
        val errors: Map<String, List<String>>? = null
    ) : NetworkError(
        code, message
    )

    data class Http(
        override val code: Int = 0,
        override val message: String? = null,
    ) : NetworkError(
        code, message
    )

    data class CredentialError(
        override val code: Int = 0,
        override val message: String? = null,
    ) : NetworkError(
        code, message
    )

    data class BillingError(
        override val code: Int = 0,
        override val message: String? = null,
    ) : NetworkError(
        code, message
    )

    data class Unknown(
        override val code: Int = 0,
        override val message: String? = null,
    ) : NetworkError(
        code, message
    )

    data object UserNotFound : NetworkError()

    /**
     * Like Conflict, this pins the code, here to 400. Forbidden and TooManyRequests do the same
     * with 403 and 429.
     */
    data class BadRequest(
        override val message: String? = null,
    ) : NetworkError(
        message = message,
        code = 400
    )

    data class Forbidden(
        override val message: String? = null,
    ) : NetworkError(
        message = message,
        code = 403
    )
    data class TooManyRequests(
        override val message: String? = null
    ) : NetworkError(
        message = message,
        code = 429
    )

    data class UserCancelledLogin(
        override val code: Int = 0,
        override val message: String? = null
    ) : NetworkError(
        code, message
    )
    data object EmailInvalidAddress : NetworkError()

    data object EmailIsAlreadyTaken : NetworkError()

    data object UserNameAlreadyTaken : NetworkError()

    data object UserNameNotAvailable : NetworkError()

    /**
     * Objects that pass a message keep a fixed text with code 0.
     */
    data object NoAccessToken : NetworkError(
        message = "No access token found"
    )

    data object NoGoogleAccount : NetworkError(
        message = "No Google account found"
    )
    data object TryAgainLater : NetworkError(
        message = "Try again later"
    )

    data object FriendsLimitReached : NetworkError()

    data object EmailConfirmationIsUnprocessable : NetworkError()

    data class VideoChatError(
        override val code: Int = 0,
        override val message: String? = null,
    ) : NetworkError(
        code, message
    )

    data object MessageLimitReached : NetworkError()

    data object EmailLimitIsReached : NetworkError()

    data object PhotoUploadLimitReached : NetworkError()

    data object LoginFailed : NetworkError(
        message = "Login failed"
    )

    data object LoggedInOnOtherDevice : NetworkError ()

    /**
     * Unlike the other data classes, the default message here is a non-null string.
     */
    data class SocialLoginCancelled(
        override val code: Int = 0,
        override val message: String? = "ERROR! user cancel login null"
    ) : NetworkError(
        code, message
    )
}
