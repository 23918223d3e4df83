/*
 * Declares the network operations the app calls, covering login, web pages, cities, profile
 * settings, photos, follows and favorites, blocking and reports, notifications, avatars, chat
 * messages and subscriptions. Each suspend method except preloadWebPages returns an AppResult that
 * carries either its payload or a NetworkError, so callers can branch on the outcome with
 * onSuccess and onError. getWebPage alone returns a Flow instead. The companion object keeps one
 * NetworkConfig in a StateFlow shared by the whole process, replaced through setUpConfig and read
 * through networkConfig.
 */
package com.chat.api.domain.repository

import android.graphics.Bitmap
import com.chat.api.data.model.NetworkConfig
import com.chat.api.data.repository.WebCacheType
import com.chat.api.domain.model.AnalyticsRequest
import com.chat.api.domain.model.AuthReceiptRequest
import com.chat.api.domain.model.AuthRequest
import com.chat.api.domain.model.Avatar
import com.chat.api.domain.model.EmailConfirmationContainer
import com.chat.api.domain.model.Interlocutors
import com.chat.api.domain.model.MessageModel
import com.chat.api.domain.model.MessageWrapper
import com.chat.api.domain.model.OpenCity
import com.chat.api.domain.model.Photo
import com.chat.api.domain.model.PhotoList
import com.chat.api.domain.model.PlainName
import com.chat.api.domain.model.PremiumSubscription
import com.chat.api.domain.model.PremiumSubscriptionContainer
import com.chat.api.domain.model.ProfileNotification
import com.chat.api.domain.model.ResolvedCity
import com.chat.api.domain.model.ResolvedCityUpdateRequest
import com.chat.api.domain.model.SearchModel
import com.chat.api.domain.model.SocialLimits
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.SocialUserCountry
import com.chat.api.domain.model.UpdateAlias
import com.chat.api.domain.model.UpdateFcmRequest
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.UserList
import com.chat.api.domain.model.UserRelationship
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Overrides in Kotlin cannot redeclare default argument values, so callers going through this
 * interface always get the defaults written here, such as cacheType ENABLED and the null rating
 * arguments.
 */
interface NetworkRepository {

    suspend fun fetchLoginProviders(): AppResult<List<String>, NetworkError>

    /**
     * Both login routes return the same SocialSession type, so later code can handle a session the
     * same way whichever route produced it.
     */
    suspend fun loginViaPurchaseReceipt(
        request: AuthReceiptRequest
    ): AppResult<SocialSession, NetworkError>

    suspend fun loginViaSocialNetwork(
        social: String,
        request: AuthRequest,
        nativeProviderToken: String
    ): AppResult<SocialSession, NetworkError>

    /**
     * Not a suspend function: it hands back a Flow at once, and its elements are typed Any?, so
     * collectors must check for null and cast each value.
     */
    fun getWebPage(
        url: String,
        key: String,
        cacheType: WebCacheType = WebCacheType.ENABLED
    ): Flow<Any?>

    /**
     * Takes the same key and cacheType as getWebPage but for a batch of urls, and returns Unit, so
     * callers get no per-page Success or NetworkError to inspect.
     */
    suspend fun preloadWebPages(
        urls: List<String>,
        key: String,
        cacheType: WebCacheType = WebCacheType.ENABLED
    )

    suspend fun cityAutoComplete(
        query: String,
        local: String
    ): AppResult<List<OpenCity>, NetworkError>

    /**
     * Yields ResolvedCity items, a different type from the OpenCity items of cityAutoComplete, so
     * the two results are not interchangeable.
     */
    suspend fun updateCitiesLocale(
        request: ResolvedCityUpdateRequest
    ): AppResult<List<ResolvedCity>, NetworkError>

    suspend fun getSocialUserCountries(): AppResult<List<SocialUserCountry>, NetworkError>

    suspend fun searchCities(query: String): AppResult<List<PlainName>, NetworkError>

    /**
     * Methods typed AppResult<Any, NetworkError>, like this one, carry no specific payload type;
     * callers branch on Success versus Error and must cast data if they read it.
     */
    suspend fun sendAnalytics(request: AnalyticsRequest): AppResult<Any, NetworkError>

    /**
     * Takes an in-memory Bitmap rather than a file or URI, so callers decode the image first;
     * description may be null.
     */
    suspend fun uploadGalleryPhoto(
        bitmap: Bitmap,
        description: String?
    ): AppResult<Photo, NetworkError>

    /**
     * Returns the same PremiumSubscription type as promotePremiumProfile, while
     * purchaseSubscription wraps its result in PremiumSubscriptionContainer.
     */
    suspend fun togglePremiumAvatar(enable: Boolean): AppResult<PremiumSubscription, NetworkError>

    suspend fun getUserData(alias: String): AppResult<SocialNetworkUser, NetworkError>

    /**
     * Two overloads share the result type: this one takes a free-form map of field names to
     * values, with no compile-time check of names or value types, while the next takes the typed
     * UpdateUser.
     */
    suspend fun uploadUserProfileSettings(fields: Map<String, Any>): AppResult<SocialNetworkUser, NetworkError>

    suspend fun uploadUserProfileSettings(request: UpdateUser): AppResult<SocialNetworkUser, NetworkError>

    suspend fun uploadAliasSettings(request: UpdateAlias): AppResult<SocialNetworkUser, NetworkError>

    suspend fun blockUser(userId: Long): AppResult<Any, NetworkError>

    suspend fun unblockUser(userId: Long): AppResult<Any, NetworkError>

    /**
     * Paged calls like this take page and limit as raw Int values, and the signature puts no bound
     * on either.
     */
    suspend fun getBlockedUsers(page: Int, limit: Int): AppResult<List<SocialNetworkUser>, NetworkError>

    /**
     * reason is a bare Int code here and in reportUser and reportMessage, so all three accept any
     * integer.
     */
    suspend fun reportPhoto(
        photoId: Long,
        reason: Int,
        userId: Long
    ): AppResult<Any, NetworkError>

    suspend fun reportUser(
        userId: Long,
        reason: Int
    ): AppResult<Any, NetworkError>

    suspend fun downloadSessionStatus(): AppResult<SocialSession, NetworkError>

    suspend fun downloadUserRelationshipStatuses(): AppResult<List<UserRelationship>, NetworkError>

    suspend fun fetchUserLimits(): AppResult<SocialLimits, NetworkError>

    /**
     * The fetched data is passed through decrypt, and its result is read as a JSON array of words.
     */
    suspend fun getBadWords(decrypt: (String) -> String): AppResult<Array<String>, NetworkError>

    /**
     * The Success payload is a raw ByteArray, so decoding the dictionary for the requested version
     * happens outside this interface; downloadIceDictionary below works the same way.
     */
    suspend fun downloadWrdDictionary(version: Int): AppResult<ByteArray, NetworkError>

    suspend fun downloadIceDictionary(version: Int): AppResult<ByteArray, NetworkError>

    /**
     * SearchModel drives both this call and getUsers, and results come back as the wrapper types
     * PhotoList and UserList rather than bare lists.
     */
    suspend fun getSearchPhotos(
        search: SearchModel
    ): AppResult<PhotoList, NetworkError>

    suspend fun getFavoriteUsers(
        page: Int,
        limit: Int
    ): AppResult<List<SocialNetworkUser>, NetworkError>

    suspend fun getUsers(
        search: SearchModel
    ): AppResult<UserList, NetworkError>

    suspend fun followTrendProfiles(
        trendIds: List<Long>
    ): AppResult<Any, NetworkError>

    suspend fun getFavoriteByUsers(
        page: Int,
        limit: Int
    ): AppResult<List<SocialNetworkUser>, NetworkError>

    suspend fun favoriteUser(userId: Long): AppResult<Any, NetworkError>

    suspend fun unFavoriteUser(userId: Long): AppResult<Any, NetworkError>

    suspend fun getProfilePhotos(
        userId: Long,
        page: Int,
        limit: Int
    ): AppResult<PhotoList, NetworkError>

    suspend fun getProfileNotifications(): AppResult<List<ProfileNotification>, NetworkError>

    /**
     * readProfileNotifications, markNewSubscribers and markNewFriends each take a timeEpoch Long
     * whose unit the signature does not state, so callers must pass the unit the server expects.
     */
    suspend fun readProfileNotifications(timeEpoch: Long): AppResult<Any, NetworkError>

    suspend fun markNewSubscribers(timeEpoch: Long): AppResult<Any, NetworkError>

    suspend fun markNewFriends(timeEpoch: Long): AppResult<Any, NetworkError>

    suspend fun deleteProfile(): AppResult<Any, NetworkError>

    suspend fun deletePhoto(photoId: Long): AppResult<Any, NetworkError>

    suspend fun unfollowUser(userId: Long): AppResult<Any, NetworkError>

    suspend fun followUser(userId: Long): AppResult<Any, NetworkError>

    suspend fun uploadAvatar(
        parameters: Avatar.Parameters,
        fullPhoto: Bitmap
    ): AppResult<Avatar, NetworkError>

    suspend fun downloadUserAvatarData(): AppResult<Avatar, NetworkError>

    suspend fun updateAvatarCrop(
        parameters: Avatar.Parameters
    ): AppResult<Avatar, NetworkError>

    suspend fun deleteAvatar(): AppResult<Any, NetworkError>

    suspend fun getSubscribers(
        userId: Long,
        page: Int,
        limit: Int
    ): AppResult<List<SocialNetworkUser>, NetworkError>

    suspend fun getSubscriptions(
        userId: Long,
        page: Int,
        limit: Int
    ): AppResult<List<SocialNetworkUser>, NetworkError>

    suspend fun getFriends(
        userId: Long,
        page: Int,
        limit: Int
    ): AppResult<List<SocialNetworkUser>, NetworkError>

    /**
     * Both parameters default to null, so sendRating() with no arguments is a valid call, and
     * either value can be sent alone.
     */
    suspend fun sendRating(rating: Int? = null, comment: String? = null): AppResult<Any, NetworkError>

    suspend fun postFCMToken(
        userId: Long,
        request: UpdateFcmRequest
    ): AppResult<Any, NetworkError>

    suspend fun downloadChatList(page: Int, limit: Int): AppResult<Interlocutors, NetworkError>

    /**
     * lastMessageId is nullable, so a call may leave it out; count is a raw Int with no bound in
     * the signature.
     */
    suspend fun downloadChatMessages(
        chatId: Long,
        lastMessageId: Long?,
        count: Int
    ): AppResult<MessageWrapper, NetworkError>

    /**
     * Unlike the Long ids used elsewhere, chatId, userId and judgeId are Strings here, so callers
     * holding Long ids must convert them first.
     */
    suspend fun videoChatUnban(
        chatId: String,
        userId: String,
        judgeId: String,
        reason: String
    ): AppResult<Any, NetworkError>

    suspend fun emailConfirmation(
        email: String,
        code: String
    ): AppResult<EmailConfirmationContainer, NetworkError>

    suspend fun notifyMessagesBecomeRead(chatId: Long): AppResult<Any, NetworkError>

    suspend fun sendMessage(message: MessageModel): AppResult<MessageModel, NetworkError>

    suspend fun reportMessage(
        messageId: Long,
        reason: Int,
        status: Long
    ): AppResult<Any, NetworkError>

    /**
     * Takes an interlocutorId rather than message ids, while deleteMessage below takes a single
     * messageId.
     */
    suspend fun deleteMessages(interlocutorId: Long): AppResult<Any, NetworkError>

    suspend fun deleteMessage(messageId: Long): AppResult<Any, NetworkError>

    suspend fun emailConfirmationViews(): AppResult<Any, NetworkError>

    suspend fun purchaseSubscription(
        productId: String,
        receipt: String
    ): AppResult<PremiumSubscriptionContainer, NetworkError>

    suspend fun promotePremiumProfile(): AppResult<PremiumSubscription, NetworkError>

    companion object {
        // Starts at a default NetworkConfig(), so anything reading before setUpConfig runs sees
        // that default. Because it lives in the interface companion, there is one instance for the
        // whole process, not one per implementation.
        private val _networkConfig = MutableStateFlow(NetworkConfig())
        // Read-only view of the same state, so only setUpConfig can change it; collectors get the
        // current value first and then each later change.
        val networkConfig = _networkConfig.asStateFlow()

        fun setUpConfig(config: NetworkConfig) {
            // update ignores the previous value and stores config whole; StateFlow skips a value
            // equal to the current one, so setting an equal config does not notify collectors.
            _networkConfig.update { config }
        }
    }
}
