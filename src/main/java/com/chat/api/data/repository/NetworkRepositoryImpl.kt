/*
 * Implements the app's network repository on top of AppApi and AnalyticsApi. Each suspend method
 * switches to Dispatchers.IO and then either calls the API directly or hands off to a matching
 * helper whose name ends in Request. The sessionToken and userId getters read
 * UserSessionRepository again on every call, so a new login or logout affects the next request
 * without rebuilding this object. User-list endpoints map API models to SocialNetworkUser and
 * attach relation flags through mergeUserAndMeta. URLs for bad words, video-chat unbans and web
 * pages are read from NetworkRepository.networkConfig at call time, and readFromCacheFile and
 * saveToCacheFile keep text files under webCachePath.
 */
package com.chat.api.data.repository

import android.graphics.Bitmap
import com.chat.api.data.model.UserListMetaApiModel
import com.chat.api.data.model.requests.ProfileNotificationReadRequestApiModel
import com.chat.api.data.model.requests.RatingRequestApiModel
import com.chat.api.data.model.requests.ReportMessageRequestApiModel
import com.chat.api.data.model.requests.ReportRequestApiModel
import com.chat.api.data.network.client.AnalyticsApi
import com.chat.api.data.network.client.AppApi
import com.chat.api.domain.model.AnalyticsRequest
import com.chat.api.domain.model.AuthReceiptRequest
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.Avatar
import com.chat.api.domain.model.MessageModel
import com.chat.api.domain.model.ResolvedCityUpdateRequest
import com.chat.api.domain.model.SearchModel
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.UpdateAlias
import com.chat.api.domain.model.UpdateFcmRequest
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.DictionaryRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.chat.api.domain.utils.getTimeZoneOffset
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.toApiModel
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar

/**
 * [NetworkRepository] implementation that talks to the backend through [AppApi] and [AnalyticsApi].
 *
 * Requests are run with the [Dispatchers.IO] dispatcher.
 */

class NetworkRepositoryImpl(
    private val analyticsApi: AnalyticsApi,
    internal val appApi: AppApi,
    private val userSessionRepository: UserSessionRepository,
    internal val dictionaryRepository: DictionaryRepository,
    private val webCachePath: String,
) : NetworkRepository {

    /**
     * Shared status codes. UNKNOWN_HOST_FAILURE and CANCELLED_LOGIN lie outside the 4xx range of
     * the others, so they are not standard HTTP statuses.
     */
    object HTTPStatusCode {
        const val BAD_REQUEST = 400
        const val UNKNOWN_HOST_FAILURE = 1
        const val CANCELLED_LOGIN = 601
        const val FORBIDDEN = 403
        const val CONFLICT = 409
        const val UNPROCESSABLE_CONTENT = 422
        const val TOO_MANY_REQUESTS = 429
    }

    /**
     * Header names and values. APPLICATION_JSON_WITH_UTF8 is built at compile time from
     * APPLICATION_JSON plus a charset suffix, so changing the base value changes both.
     */
    object HTTPHeaders {
        const val CONTENT_TYPE_KEY = "Content-Type"
        const val APPLICATION_JSON = "application/json"
        const val APPLICATION_JSON_WITH_UTF8 = "$APPLICATION_JSON; charset=utf-8"
        const val X_API_KEY = "X-Api-Key"
        const val X_ORIGIN_ID = "X-Origin-id"
        const val Z_OFFSET = "X-TZ-Offset"
    }

    /**
     * Re-reads the stored social session on each access and yields an empty string when no session
     * is stored, so calls made while logged out still send a token argument instead of failing
     * here.
     */
    internal val sessionToken: String
        get() {
            return userSessionRepository.fetchSocialSession()?.token ?: ""
        }

    /**
     * Id of the logged-in user, read on each access. It falls back to -1 when no user is stored,
     * and that value is passed to the API unchecked.
     */
    internal val userId: Long
        get() {
            return userSessionRepository.fetchSocialNetworkUser()?.id ?: -1
        }

    /**
     * Keeps each user and its order and sets relation flags by id membership in the response meta.
     * For example, if user 7 appears only in subscribers and blocked_users, it gets
     * Relations(true, false, false, true).
     */
    private fun List<SocialNetworkUser>.mergeUserAndMeta(meta: UserListMetaApiModel) = map { user ->
        val subscription = meta.subscriptions.contains(user.id)
        val subscriber = meta.subscribers.contains(user.id)
        val favorite = meta.favorites.contains(user.id)
        val blocked = meta.blocked_users.contains(user.id)

        // The Relations arguments are positional in the order subscriber, subscription, favorite,
        // blocked, which differs from the order of the locals above. Reordering them would
        // silently swap flags.
        user.copy(
            relationData = SocialNetworkUser.Relations(
                subscriber,
                subscription,
                favorite,
                blocked
            )
        )
    }

    /**
     * The file name is the key followed directly by the language code, with no separator. Key
     * "faq" with "de" reads "faqde.txt", and with null it reads "faq.txt", so saveToCacheFile must
     * be called with the same pair.
     */
    internal fun readFromCacheFile(key: String, languageCode: String?): String {
        val file = File(webCachePath, "$key${languageCode ?: ""}.txt")
        val folder = File(webCachePath)
        // Creates the cache folder if it is missing, but not the file. If the file is absent,
        // readText throws FileNotFoundException to the caller.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return file.readText()
    }

    /**
     * Writes the same file name that readFromCacheFile reads, replacing any earlier content. The
     * folder is created first, because writeText fails when the parent directory is missing.
     */
    internal fun saveToCacheFile(key: String, languageCode: String?, content: String) {
        val folder = File(webCachePath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(webCachePath, "$key${languageCode ?: ""}.txt")
        file.writeText(content)
    }

    /**
     * Logs the user in through a social network.
     */
    override suspend fun loginViaSocialNetwork(
        socialNetworkName: String,
        socialModel: AuthRequest,
        firebaseToken: String
    ) = withContext(Dispatchers.IO) {
        // The wrapper adds only the dispatcher switch; the arguments are passed through unchanged.
        loginViaSocialNetworkRequest(socialNetworkName, socialModel, firebaseToken)
    }

    override suspend fun loginViaPurchaseReceipt(authModel: AuthReceiptRequest) = withContext(Dispatchers.IO) {
        loginViaPurchaseReceiptRequest(authModel)
    }

    /**
     * Follows the profiles the user selected.
     *
     * @param selectedIds ids of the selected users
     */
    override suspend fun followTrendProfiles(selectedIds: List<Long>) = withContext(Dispatchers.IO) {
        // The token and user id are captured once, so both refer to the same session snapshot for
        // this request.
        val token = sessionToken
        val user = userId
        appApi.followTrendProfiles(user, selectedIds, token)
    }

    override suspend fun downloadChatList(offset: Int, limit: Int) = withContext(Dispatchers.IO) {
        // The interface takes offset before limit, but the helper is called with limit first. Keep
        // this order if either signature changes.
        downloadChatListRequest(limit, offset)
    }

    override suspend fun downloadChatMessages(senderId: Long, messageId: Long?, offset: Int) =
        withContext(Dispatchers.IO) {
            // The optional messageId is passed last and unchanged. Null is forwarded as is.
            downloadChatMessagesRequest(senderId, offset, messageId)
        }

    override suspend fun sendMessage(message: MessageModel) = withContext(Dispatchers.IO) {
        sendMessageRequest(message)
    }

    override suspend fun downloadWrdDictionary(languageCode: Int) = withContext(Dispatchers.IO) {
        downloadWrdDictionaryRequest(languageCode)
    }

    override suspend fun downloadIceDictionary(languageCode: Int) = withContext(Dispatchers.IO) {
        downloadIceDictionaryRequest(languageCode)
    }

    override suspend fun downloadUserRelationshipStatuses() = withContext(Dispatchers.IO) {
        downloadUserRelationshipStatusesRequest()
    }

    override suspend fun getSearchPhotos(searchMessage: SearchModel) = withContext(Dispatchers.IO) {
        getSearchPhotosRequest(searchMessage)
    }

    override suspend fun emailConfirmation(code: String, email: String) = withContext(Dispatchers.IO) {
        emailConfirmationRequest(code, email)
    }

    override suspend fun emailConfirmationViews() = withContext(Dispatchers.IO) {
        val token = sessionToken
        appApi.emailConfirmationViews(token)
    }

    override suspend fun sendAnalytics(data: AnalyticsRequest) = withContext(Dispatchers.IO) {
        // The domain request is converted to its API model before it is sent. Analytics uses a
        // separate client and sends no session token.
        val model = data.toApiModel()
        analyticsApi.makeElasticRequest(model)
    }

    override suspend fun favoriteUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        appApi.favoriteUser(user, targetId, token)
    }

    override suspend fun fetchUserLimits() = withContext(Dispatchers.IO) {
        fetchUserLimitsRequest()
    }

    override suspend fun getFavoriteUsers(offset: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError> = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId

        // The API takes limit before offset, the reverse of this method's parameters.
        val result = appApi.getFavoriteUsers(user, limit, offset, token)

        // Errors are rewrapped rather than passed through, because the success type changes from
        // the API response model to a list of domain users.
        when (result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val users = result.data.favorites.map { model -> model.toDomainModel() }
                // The meta is used without a null check here, unlike the friend, subscription and
                // subscriber lists below.
                AppResult.Success(users.mergeUserAndMeta(result.data.meta))
            }
        }
    }


    override suspend fun getFavoriteByUsers(offset: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError> = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId

        val result = appApi.getFavoriteByUsers(user, limit, offset, token)

        when (result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val users = result.data.favoritedBy.map { model -> model.toDomainModel() }
                AppResult.Success(users.mergeUserAndMeta(result.data.meta))
            }
        }
    }

    /**
     * The userId parameter shadows the userId property, so this fetches the friends of any given
     * user, not only the logged-in one.
     */
    override suspend fun getFriends(userId: Long, offset: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError> = withContext(Dispatchers.IO) {
        val token = sessionToken

        val result = appApi.getFriends(userId, limit, offset, token)

        when (result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val users = result.data.friends.map { model -> model.toDomainModel() }
                // The !! throws NullPointerException when a successful response has no meta, so
                // the call fails instead of returning users without relation flags.
                AppResult.Success(users.mergeUserAndMeta(result.data.meta!!))
            }
        }
    }

    override suspend fun getSocialUserCountries() = withContext(Dispatchers.IO) {
        getSocialUserCountriesRequest()
    }

    override suspend fun cityAutoComplete(symbolsSequence: String, identifier: String) = withContext(Dispatchers.IO) {
        cityAutoCompleteRequest(identifier, symbolsSequence)
    }

    override suspend fun getUserData(id: String) = withContext(Dispatchers.IO) {
        getUserDataRequest(id)
    }

    override suspend fun fetchLoginProviders() = withContext(Dispatchers.IO) {
        fetchLoginProvidersRequest()
    }

    override suspend fun uploadGalleryPhoto(image: Bitmap, keyUri: String?) = withContext(Dispatchers.IO) {
        // A null keyUri becomes an empty string before it reaches the helper.
        uploadGalleryPhotoRequest(image, keyUri.orEmpty())
    }

    override suspend fun getUsers(searchModel: SearchModel) = withContext(Dispatchers.IO) {
        getUsersRequest(searchModel)
    }

    override suspend fun getSubscriptions(userId: Long, offset: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError> = withContext(Dispatchers.IO) {
        val token = sessionToken
        // Only the token is taken from the session. The user id comes from the parameter, so other
        // profiles can be listed.
        val result = appApi.getSubscriptions(userId, limit, offset, token)

        when (result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val users = result.data.subscriptions.map { model -> model.toDomainModel() }
                AppResult.Success(users.mergeUserAndMeta(result.data.meta!!))
            }
        }
    }

    override suspend fun getSubscribers(userId: Long, offset: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError> = withContext(Dispatchers.IO) {
        val token = sessionToken
        val result = appApi.getSubscribers(userId, limit, offset, token)

        when (result) {
            is AppResult.Error -> AppResult.Error(result.error)
            is AppResult.Success -> {
                val users = result.data.subscribers.map { model -> model.toDomainModel() }
                AppResult.Success(users.mergeUserAndMeta(result.data.meta!!))
            }
        }
    }

    override suspend fun unfollowUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        // The target id is passed before the current user id, the reverse of favoriteUser,
        // blockUser and unblockUser.
        appApi.unfollowUser(targetId, user, token)
    }

    override suspend fun unFavoriteUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        appApi.unfavoriteUser(user, targetId, token)
    }

    override suspend fun postFCMToken(userId: Long, body: UpdateFcmRequest) = withContext(Dispatchers.IO) {
        val session = sessionToken
        // Here the caller supplies the user id, not the session, so the token can be registered
        // for the id it passes.
        appApi.postFCMToken(userId, body.toApiModel(), session)
    }

    override suspend fun sendRating(rating: Int?, text: String?) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val id = userId

        // Either field may be null, and both are forwarded in the request body as given.
        appApi.sendRating(id, RatingRequestApiModel(rating, text), token)
    }

    override suspend fun reportUser(targetId: Long, reason: Int) = withContext(Dispatchers.IO) {
        val token = sessionToken

        // Reports carry only the token and target. The reporter's id is not sent in the request.
        appApi.reportUser(targetId, ReportRequestApiModel(reason), token)
    }

    override suspend fun followUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        appApi.followUser(targetId, user, token)
    }

    override suspend fun blockUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        appApi.blockUser(user, targetId, token)
    }

    override suspend fun unblockUser(targetId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val user = userId
        appApi.unblockUser(user, targetId, token)
    }

    override suspend fun searchCities(searchCity: String) = withContext(Dispatchers.IO) {
        searchCitiesRequest(searchCity)
    }

    override suspend fun markNewSubscribers(userId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        appApi.markNewSubscribers(userId, token)
    }

    override suspend fun markNewFriends(userId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        appApi.markNewFriends(userId, token)
    }

    override suspend fun getBlockedUsers(offset: Int, limit: Int) = withContext(Dispatchers.IO) {
        getBlockedUsersRequest(limit, offset)
    }

    override suspend fun notifyMessagesBecomeRead(userId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        // The qualified this is needed because the parameter named userId shadows the property.
        // The logged-in id goes first, and the other party's id goes second.
        val user = this@NetworkRepositoryImpl.userId
        appApi.notifyMessagesBecomeRead(user, userId, token)
    }

    override suspend fun downloadSessionStatus() = withContext(Dispatchers.IO) {
        downloadSessionStatusRequest()
    }

    override suspend fun downloadUserAvatarData() = withContext(Dispatchers.IO) {
        downloadUserAvatarDataRequest()
    }

    override suspend fun uploadUserProfileSettings(updateModel: UpdateUser) = withContext(Dispatchers.IO) {
        uploadUserProfileSettingsRequest(updateModel)
    }

    /**
     * This overload sends an arbitrary field map, while the one above takes a typed UpdateUser.
     */
    override suspend fun uploadUserProfileSettings(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        uploadUserProfileSettingsRequest(map)
    }

    override suspend fun deleteProfile() = withContext(Dispatchers.IO) {
        val token = sessionToken
        val id = userId
        appApi.deleteProfile(id, token)
    }

    override suspend fun uploadAvatar(parameters: Avatar.Parameters, image: Bitmap) = withContext(Dispatchers.IO) {
        uploadAvatarRequest(image, parameters)
    }

    override suspend fun deleteAvatar() = withContext(Dispatchers.IO) {
        val token = sessionToken
        val id = userId
        appApi.deleteAvatar(id, token)
    }

    override suspend fun uploadAliasSettings(updateModel: UpdateAlias) = withContext(Dispatchers.IO) {
        uploadAliasSettingsRequest(updateModel)
    }

    override suspend fun updateCitiesLocale(updateModel: ResolvedCityUpdateRequest) = withContext(Dispatchers.IO) {
        updateCitiesLocaleRequest(updateModel)
    }

    override suspend fun reportPhoto(targetId: Long, reason: Int, imageId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        appApi.reportPhoto(targetId, ReportRequestApiModel(reason, imageId), token)
    }

    override suspend fun deletePhoto(photoId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        val id = userId
        appApi.deletePhoto(id, photoId, token)
    }

    override suspend fun getProfilePhotos(userId: Long, offset: Int, limit: Int) = withContext(Dispatchers.IO) {
        getProfilePhotosRequest(userId, limit, offset)
    }

    override suspend fun updateAvatarCrop(parameters: Avatar.Parameters) = withContext(Dispatchers.IO) {
        updateAvatarCropRequest(parameters)
    }

    override suspend fun deleteMessages(userId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        // As in notifyMessagesBecomeRead, the own id comes from the property and the conversation
        // partner's id comes from the parameter.
        val id = this@NetworkRepositoryImpl.userId
        appApi.deleteMessages(id, userId, token)
    }

    override suspend fun deleteMessage(messageId: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        appApi.deleteMessage(messageId, token)
    }

    override suspend fun reportMessage(targetId: Long, reason: Int, messageId: Long) =
        withContext(Dispatchers.IO) {
            val token = sessionToken
            val model = ReportMessageRequestApiModel(reason, messageId)
            appApi.reportMessage(targetId, model, token)
        }

    override suspend fun getProfileNotifications() = withContext(Dispatchers.IO) {
        getProfileNotificationsRequest()
    }

    override suspend fun readProfileNotifications(id: Long) = withContext(Dispatchers.IO) {
        val token = sessionToken
        // The body is always built with true, so this endpoint can only mark notifications as
        // read.
        val model = ProfileNotificationReadRequestApiModel(true)
        appApi.readProfileNotifications(id, model, token)
    }

    override suspend fun purchaseSubscription(originalReceipt: String, receipt: String) = withContext(Dispatchers.IO) {
        purchaseSubscriptionRequest(originalReceipt, receipt)
    }

    override suspend fun togglePremiumAvatar(state: Boolean) = withContext(Dispatchers.IO) {
        togglePremiumAvatarRequest(state)
    }

    override suspend fun promotePremiumProfile() = withContext(Dispatchers.IO) {
        promotePremiumProfileRequest()
    }

    override suspend fun getBadWords(decrypt: (String) -> String): AppResult<Array<String>, NetworkError> = withContext(Dispatchers.IO) {
        // The local time-zone offset is sent as a string along with the configured bad-words URL.
        val calendar = Calendar.getInstance()
        val timeZoneOffset = calendar.getTimeZoneOffset().toString()
        val card = NetworkRepository.networkConfig.value.banWordsUrl
        val result = appApi.badWords(card, timeZoneOffset)


        when (result) {
            is AppResult.Success -> {
                // process result data else return empty value
                val data = result.data.data ?: return@withContext AppResult.Success(emptyArray())
                // When data is present, the payload goes through the caller's decrypt function,
                // whose output must be a JSON array of strings. A null payload already returned an
                // empty array above.
                val object_ = decrypt.invoke(data)
                val gson = GsonBuilder().disableHtmlEscaping().create()

                // TypeToken gives Gson the exact Array<String> target type for deserialization.
                val badWordsModelType = object : TypeToken<Array<String>>() {}.type

                // Malformed JSON from decrypt makes Gson throw here. The exception is not
                // converted into an AppResult.Error.
                val words = gson.fromJson<Array<String>>(object_, badWordsModelType)
                AppResult.Success(words)
            }
            is AppResult.Error -> {
                // transform error type and return back
                AppResult.Error(result.error)
            }
        }

    }

    override suspend fun videoChatUnban(
        receipt: String,
        signature: String,
        transactionId: String,
        banId: String
    ): AppResult<Any, NetworkError> = withContext(Dispatchers.IO) {
        // The platform path "/unbans/android" is appended to the configured unbanUrl, so unbanUrl
        // must not end with a slash.
        val card = NetworkRepository.networkConfig.value.unbanUrl + "/unbans/android"
        val token = sessionToken
        appApi.videoChatUnban(card, receipt, signature, transactionId, banId, token)
    }

    /**
     * Loads the given web pages through [getWebPage].
     *
     * @param keys page keys to load
     * @param languageCode language of the pages
     *
     */


    override suspend fun preloadWebPages(keys: List<String>, languageCode: String, cache: WebCacheType) = withContext(Dispatchers.IO) {
        // Pages load one after another in list order. Each is awaited through firstSuccess before
        // the next starts.
        keys.forEach { key ->
            try {
                // Fetch the web page
                getWebPage(key, languageCode, cache).firstSuccess()
            } catch(error: Error) {

            }
        }
    }

    /**
     * Builds a flow with the content of a web page, using the file cache as set by [cache].
     *
     * The language code is part of the cache file name only for [WebCacheType.ENABLED_WITH_LANGUAGE_CODE].
     *
     */
    override fun getWebPage(page: String, languageCode: String, cache: WebCacheType) : Flow<AppResult<String, NetworkError>> {
        // setup params

        val projectId = NetworkRepository.networkConfig.value.originId
        // The config is read again for each call, so the URL uses the current pagesUrl and
        // originId.
        val baseUrl = NetworkRepository.networkConfig.value.pagesUrl
        // No separator is added between baseUrl and page, so pagesUrl must end with a slash. With
        // a base ending in a slash, page "faq", project 12 and language "de", the path ends in
        // "faq/12/de.html".
        val serverUrl = "${baseUrl}$page/$projectId/$languageCode.html"

        val calendar = Calendar.getInstance()
        val timeZoneOffset = calendar.getTimeZoneOffset().toString()

        // Only ENABLED_WITH_LANGUAGE_CODE passes the language code as the cache key. For every
        // other cache mode the key is null, so one cached copy is shared across languages.
        val urlKey =  when (cache) {
            WebCacheType.ENABLED_WITH_LANGUAGE_CODE -> languageCode
            else -> null
        }

        // The URL and offset are computed on the caller's thread when getWebPage is invoked, not
        // when the flow is collected, so a config change after this call does not affect the flow.
        val flow = getWebPageRequest(cache, page, urlKey, serverUrl, timeZoneOffset)
        // flowOn moves the upstream work of the flow onto Dispatchers.IO. The collector stays in
        // its own context.
        return flow.flowOn(Dispatchers.IO)
    }


}
