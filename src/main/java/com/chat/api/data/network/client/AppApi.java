/*
 * Declares the chat backend's HTTP endpoints as a Retrofit service interface; Retrofit builds the
 * implementation at runtime and holds no state here, so every id, key and header value comes in as
 * a parameter. Each method is a suspending call: the trailing Continuation receives an AppResult
 * holding either the parsed success body or a NetworkError, and the Object return is what
 * Retrofit's coroutine support yields. Relative paths resolve against the Retrofit base URL, while
 * methods taking @Url go to a caller-supplied address. Every method except the dictionary, word
 * list, web page and two login calls sends an X-Api-Key header.
 */
package com.chat.api.data.network.client;

import com.chat.api.data.model.AvatarApiModel;
import com.chat.api.data.model.EmailConfirmationContainerApiModel;
import com.chat.api.data.model.ExplicitWordsApiModel;
import com.chat.api.data.model.FavoritedByApiModel;
import com.chat.api.data.model.FavoritesApiModel;
import com.chat.api.data.model.FriendsApiModel;
import com.chat.api.data.model.InterlocutorsApiModel;
import com.chat.api.data.model.LoginProviders;
import com.chat.api.data.model.MessageApiModel;
import com.chat.api.data.model.MessageWrapperApiModel;
import com.chat.api.data.model.OpenCityApiModel;
import com.chat.api.data.model.PhotoApiModel;
import com.chat.api.data.model.PhotoListApiModel;
import com.chat.api.data.model.PlainNameApiModel;
import com.chat.api.data.model.PremiumSubscriptionApiModel;
import com.chat.api.data.model.PremiumSubscriptionContainerApiModel;
import com.chat.api.data.model.ProfileNotificationApiModel;
import com.chat.api.data.model.ResolvedCityApiModel;
import com.chat.api.data.model.SocialLimitsApiModel;
import com.chat.api.data.model.SocialNetworkUserApiModel;
import com.chat.api.data.model.SocialSessionApiModel;
import com.chat.api.data.model.SocialUserCountryApiModel;
import com.chat.api.data.model.SubscribersApiModel;
import com.chat.api.data.model.SubscriptionsApiModel;
import com.chat.api.data.model.UserListApiModel;
import com.chat.api.data.model.UserRelationshipApiModel;
import com.chat.api.data.model.requests.AuthReceiptRequestApiModel;
import com.chat.api.data.model.requests.AuthRequestApiModel;
import com.chat.api.data.model.requests.EmailConfirmationRequestApiModel;
import com.chat.api.data.model.requests.PremiumSettingRequestApiModel;
import com.chat.api.data.model.requests.ProfileNotificationReadRequestApiModel;
import com.chat.api.data.model.requests.RatingRequestApiModel;
import com.chat.api.data.model.requests.ReportMessageRequestApiModel;
import com.chat.api.data.model.requests.ReportRequestApiModel;
import com.chat.api.data.model.requests.ResolvedCityUpdateRequestApiModel;
import com.chat.api.data.model.requests.SendMessageRequestApiModel;
import com.chat.api.data.model.requests.UpdateAliasDataRequestApiModel;
import com.chat.api.data.model.requests.UpdateFcmRequestApiModel;
import com.chat.api.data.model.requests.UpdateUserDataRequestApiModel;
import com.chat.api.domain.model.results.AppResult;
import com.chat.api.domain.model.results.NetworkError;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Retrofit proxies this interface, so each method needs one HTTP-method annotation and readable
 * parameter annotations, and the Continuation must stay the last parameter for the call to be
 * treated as suspending.
 */
public interface AppApi {
    @GET
    @Headers("Content-Type: application/octet-stream")
    @Streaming
    Object downloadDictionary(@Url String url,
            Continuation<? super AppResult<? extends ResponseBody, ? extends NetworkError>> continuation);

    @GET
    Object badWords(@Url String url, @Header("X-TZ-Offset") String zoneOffset,
            Continuation<? super AppResult<ExplicitWordsApiModel, ? extends NetworkError>> continuation);

    @GET("countries")
    Object getSocialUserCountries(@Header("X-Api-Key") String authKey,
            Continuation<? super AppResult<? extends List<SocialUserCountryApiModel>, ? extends NetworkError>> continuation);

    /**
     * The search text is sent as the name query parameter and URL-encoded by Retrofit.
     */
    @GET("cities")
    Object searchCities(@Query("name") String value, @Header("X-Api-Key") String authKey,
            Continuation<? super AppResult<? extends List<PlainNameApiModel>, ? extends NetworkError>> continuation);

    /**
     * Parameters go out in declaration order, so query Ber with countryCode DE gives
     * cities_autocomplete?query=Ber&countryCode=DE; a null countryCode drops that parameter.
     */
    @GET("cities_autocomplete")
    Object citiesAutoComplete(@Query("query") String query, @Query("countryCode") String countryCode,
            @Header("X-Api-Key") String authKey,
            Continuation<? super AppResult<? extends List<OpenCityApiModel>, ? extends NetworkError>> continuation);

    /**
     * The success type is String, so a converter that can produce String must be registered, since
     * Retrofit's built-in converters do not.
     */
    @GET
    Object webPage(@Url String url, @Header("X-TZ-Offset") String zoneOffset,
            Continuation<? super AppResult<String, ? extends NetworkError>> continuation);

    /**
     * The v=4 query is fixed in the relative path and kept by Retrofit, so the request is always
     * sessions/me?v=4.
     */
    @GET("sessions/me?v=4")
    Object downloadSessionStatus(@Header("X-TZ-Offset") String zoneOffset, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<SocialSessionApiModel, ? extends NetworkError>> continuation);

    /**
     * The long id is formatted into the path, e.g. user 42 gives users/42/avatar.
     */
    @GET("users/{requestorId}/avatar")
    Object downloadUserAvatarData(@Path("requestorId") long userId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<AvatarApiModel, ? extends NetworkError>> continuation);

    /**
     * All three numbers are sent unchanged: recordsCount 20 and offset 40 give limit=20&offset=40.
     */
    @GET("users/{requestorId}/interlocutors")
    Object downloadChatList(@Path("requestorId") long userId, @Header("X-Api-Key") String socialKey,
            @Query("limit") int recordsCount, @Query("offset") int offset,
            @Query("lastMessagesNum") int showLastMessagesNum,
            Continuation<? super AppResult<InterlocutorsApiModel, ? extends NetworkError>> continuation);

    /**
     * requestorId takes the current user and targetId the companion; swapping them addresses the
     * other side. startAfterId is a nullable Long, and Retrofit omits a null query parameter, so
     * null sends only reverse and limit, e.g. reverse=true&limit=30.
     */
    @GET("users/{requestorId}/interlocutors/{targetId}/messages")
    Object downloadChatMessages(@Path("requestorId") long currentUserId, @Path("targetId") long companionId,
            @Query("reverse") boolean isReverse, @Query("limit") int recordsCount,
            @Query("startAfterId") Long startAfterId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<MessageWrapperApiModel, ? extends NetworkError>> continuation);

    /**
     * Carries the same three crop parts as uploadAvatar but no image part, and uses PUT instead of
     * POST.
     */
    @Multipart
    @PUT("users/{requestorId}/avatar")
    Object updateAvatarCrop(@Path("requestorId") long userId, @Part("croppedAvatarParams[size]") RequestBody size,
            @Part("croppedAvatarParams[x]") RequestBody x, @Part("croppedAvatarParams[y]") RequestBody y,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<AvatarApiModel, ? extends NetworkError>> continuation);

    @Multipart
    @POST("users/{requestorId}/avatar")
    Object uploadAvatar(@Path("requestorId") long userId, @Part("croppedAvatarParams[size]") RequestBody size,
            @Part("croppedAvatarParams[x]") RequestBody x, @Part("croppedAvatarParams[y]") RequestBody y,
            @Part MultipartBody.Part image, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<AvatarApiModel, ? extends NetworkError>> continuation);

    /**
     * Same unnamed image rule; requestId travels as its own text part beside the image.
     */
    @Multipart
    @POST("users/{targetId}/photos")
    Object uploadGalleryPhoto(@Path("targetId") long userId, @Part MultipartBody.Part image,
            @Part("requestId") RequestBody requestId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<PhotoApiModel, ? extends NetworkError>> continuation);

    /**
     * Builds the same request as deleteUserPhoto, a DELETE on users/{id}/photos/{imageId}; only
     * the path variable names differ.
     */
    @DELETE("users/{targetId}/photos/{imageId}")
    Object deletePhoto(@Path("targetId") long userId, @Path("imageId") long imageId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Each map entry becomes one query parameter, so entries a=1 and b=2 give users?a=1&b=2;
     * Retrofit throws on a null key or value instead of sending it.
     */
    @GET("users")
    Object getUsers(@QueryMap Map<String, String> filters, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<UserListApiModel, ? extends NetworkError>> continuation);

    /**
     * The argument named page is sent verbatim as offset; nothing here multiplies it by pageSize.
     */
    @GET("users/{requestorId}/friends")
    Object getFriends(@Path("requestorId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<FriendsApiModel, ? extends NetworkError>> continuation);

    /**
     * Paged the same way as getFriends.
     */
    @GET("users/{requestorId}/favorites")
    Object getFavoriteUsers(@Path("requestorId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<FavoritesApiModel, ? extends NetworkError>> continuation);

    /**
     * Same paging: pageSize as limit, page unchanged as offset.
     */
    @GET("users/{requestorId}/favorited-by")
    Object getFavoriteByUsers(@Path("requestorId") long userId, @Query("limit") int pageSize,
            @Query("offset") int page, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<FavoritedByApiModel, ? extends NetworkError>> continuation);

    /**
     * Same path as markNewSubscribers, but this one sends limit and offset.
     */
    @GET("users/{requestorId}/subscribers")
    Object getSubscribers(@Path("requestorId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<SubscribersApiModel, ? extends NetworkError>> continuation);

    @GET("users/{requestorId}/subscriptions")
    Object getSubscriptions(@Path("requestorId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<SubscriptionsApiModel, ? extends NetworkError>> continuation);

    /**
     * A GET on the subscribers path with no paging parameters and an untyped Object result.
     */
    @GET("users/{targetId}/subscribers")
    Object markNewSubscribers(@Path("targetId") long userId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Mirrors getFriends without paging parameters, with an untyped result.
     */
    @GET("users/{targetId}/friends")
    Object markNewFriends(@Path("targetId") long userId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * The success type is a plain list, not a wrapper model as the other paged user calls return.
     */
    @GET("users/{requestorId}/blocked-users")
    Object getBlockedUsers(@Path("requestorId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<SocialNetworkUserApiModel>, ? extends NetworkError>> continuation);

    /**
     * Shares its path with unblockUser; the two differ only in PUT versus DELETE.
     */
    @PUT("users/{userId}/blocked-users/{blockedUserId}")
    Object blockUser(@Path("userId") long userId, @Path("blockedUserId") long blockedUserId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    @DELETE("users/{userId}/blocked-users/{blockedUserId}")
    Object unblockUser(@Path("userId") long userId, @Path("blockedUserId") long blockedUserId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Returns the same PhotoListApiModel as getSearchPhotos, but keyed by one user and paged with
     * limit and offset.
     */
    @GET("users/{userId}/photos")
    Object getProfilePhotos(@Path("userId") long userId, @Query("limit") int pageSize, @Query("offset") int page,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<PhotoListApiModel, ? extends NetworkError>> continuation);

    /**
     * Same query map rules as getUsers: every entry becomes a parameter and a null key or value
     * fails.
     */
    @GET("photos")
    Object getSearchPhotos(@QueryMap Map<String, String> filters, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<PhotoListApiModel, ? extends NetworkError>> continuation);

    @DELETE("users/{requestorId}/photos/{imageId}")
    Object deleteUserPhoto(@Path("requestorId") long userId, @Path("imageId") long imageId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * POST here and DELETE in unfavoriteUser share one path; requestorId fills the first segment
     * and targetId the second.
     */
    @POST("users/{requestorId}/favorites/{targetId}")
    Object favoriteUser(@Path("requestorId") long currentUserId, @Path("targetId") long otherUserId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    @DELETE("users/{requestorId}/favorites/{targetId}")
    Object unfavoriteUser(@Path("requestorId") long currentUserId, @Path("targetId") long otherUserId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * The followed user's id fills the first segment and the follower's the second, so user 3
     * following user 7 sends users/7/subscribers/3.
     */
    @POST("users/{userToFollowId}/subscribers/{followerId}")
    Object followUser(@Path("userToFollowId") long userToFollowId, @Path("followerId") long followerId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Same argument order as followUser, with DELETE.
     */
    @DELETE("users/{userToFollowId}/subscribers/{followerId}")
    Object unfollowUser(@Path("userToFollowId") long userToFollowId, @Path("followerId") long followerId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Retrofit expands a List query into one parameter per element, so ids 5 and 9 give
     * target_ids=5&target_ids=9, and an empty list sends no target_ids.
     */
    @POST("users/{requestorId}/featured_reverse_subscribers")
    Object followTrendProfiles(@Path("requestorId") long userId, @Query("target_ids") List<Long> targetIds,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<SocialNetworkUserApiModel>, ? extends NetworkError>> continuation);

    /**
     * The three report methods post to the same complaints path. They differ only in the body type
     * sent.
     */
    @POST("users/{targetId}/complaints")
    Object reportUser(@Path("targetId") long userId, @Body ReportRequestApiModel report,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Same path and the same ReportRequestApiModel body type as reportUser, so the request differs
     * only in what the body holds.
     */
    @POST("users/{targetId}/complaints")
    Object reportPhoto(@Path("targetId") long userId, @Body ReportRequestApiModel report,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    @POST("users/{targetId}/complaints")
    Object reportMessage(@Path("targetId") long userId, @Body ReportMessageRequestApiModel report,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * DELETE on the avatar path that uploadAvatar posts to and updateAvatarCrop puts to.
     */
    @DELETE("users/{requestorId}/avatar")
    Object deleteAvatar(@Path("requestorId") long userId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Addresses one message by its own id, with no user ids in the path.
     */
    @DELETE("messages/{messageId}")
    Object deleteMessage(@Path("messageId") long messageId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * Targets the conversation path for a user pair rather than a single message id.
     */
    @DELETE("users/{requestorId}/interlocutors/{targetId}")
    Object deleteMessages(@Path("requestorId") long userId, @Path("targetId") long companionId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * A bodiless PUT on the path downloadChatMessages reads and sendMessage posts to; the HTTP
     * method alone tells the three apart.
     */
    @PUT("users/{requestorId}/interlocutors/{targetId}/messages")
    Object notifyMessagesBecomeRead(@Path("requestorId") long currentUserId, @Path("targetId") long companionId,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * senderId fills requestorId and receiverId fills targetId; the body is serialized by the
     * registered converter and the response parsed as MessageApiModel.
     */
    @POST("users/{requestorId}/interlocutors/{targetId}/messages")
    Object sendMessage(@Path("requestorId") long senderId, @Path("targetId") long receiverId,
            @Body SendMessageRequestApiModel message, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<MessageApiModel, ? extends NetworkError>> continuation);

    @DELETE("users/{requestorId}")
    Object deleteProfile(@Path("requestorId") long userId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    @GET("login_providers")
    Object loginProviders(@Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<LoginProviders, ? extends NetworkError>> continuation);

    /**
     * The method string fills the path segment, e.g. email gives sessions/email?v=4; it is
     * path-encoded, so a slash inside it is escaped rather than starting a new segment.
     */
    @POST("sessions/{method}?v=4")
    Object loginViaSocialNetwork(@Path("method") String method, @Body AuthRequestApiModel body,
            @Header("X-TZ-Offset") String zoneOffset,
            Continuation<? super AppResult<SocialSessionApiModel, ? extends NetworkError>> continuation);

    /**
     * Same endpoint and headers as loginViaSocialNetwork; only the body type differs.
     */
    @POST("sessions/{method}?v=4")
    Object loginViaPurchaseReceipt(@Path("method") String method, @Body AuthReceiptRequestApiModel body,
            @Header("X-TZ-Offset") String zoneOffset,
            Continuation<? super AppResult<SocialSessionApiModel, ? extends NetworkError>> continuation);

    @GET("relationship-dictionary")
    Object getUserRelationships(@Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<UserRelationshipApiModel>, ? extends NetworkError>> continuation);

    /**
     * The body parameter comes after the headers, which Retrofit allows because annotations, not
     * positions, bind the values.
     */
    @POST("email_confirmations")
    Object emailConfirmation(@Header("X-TZ-Offset") String zoneOffset, @Header("X-Api-Key") String socialKey,
            @Body EmailConfirmationRequestApiModel body,
            Continuation<? super AppResult<EmailConfirmationContainerApiModel, ? extends NetworkError>> continuation);

    /**
     * A POST with no body; only the key header is sent.
     */
    @POST("email_confirmation_views")
    Object emailConfirmationViews(@Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    @POST("cities/lookup")
    Object updateOpenCityLocale(@Body ResolvedCityUpdateRequestApiModel body, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<ResolvedCityApiModel>, ? extends NetworkError>> continuation);

    /**
     * The id is a String, unlike the long ids elsewhere, and is formatted as given; the parameter
     * named accessToken still goes out as X-Api-Key.
     */
    @GET("users/{targetId}")
    Object getSocialUserData(@Path("targetId") String userId, @Header("X-Api-Key") String accessToken,
            Continuation<? super AppResult<SocialNetworkUserApiModel, ? extends NetworkError>> continuation);

    /**
     * Same String id and X-Api-Key handling as getSocialUserData.
     */
    @GET("users/{userId}/limits")
    Object getLimits(@Path("userId") String userId, @Header("X-Api-Key") String accessToken,
            Continuation<? super AppResult<SocialLimitsApiModel, ? extends NetworkError>> continuation);

    @POST("users/{userId}/fcm_tokens")
    Object postFCMToken(@Path("userId") long userId, @Body UpdateFcmRequestApiModel body,
            @Header("X-Api-Key") String accessToken,
            Continuation<? super AppResult<? extends Object, ? extends NetworkError>> continuation);

    /**
     * This and uploadUserProfileSettings both PUT to users/{id}; they differ only in body type and
     * the extra header on the latter.
     */
    @PUT("users/{requestorId}")
    Object uploadAliasSettings(@Path("requestorId") long userId, @Body UpdateAliasDataRequestApiModel body,
            @Header("X-Api-Key") String accessToken,
            Continuation<? super AppResult<SocialNetworkUserApiModel, ? extends NetworkError>> continuation);

    /**
     * apiVersion is sent as the X-Accept-Errors header and dropped when null.
     */
    @PUT("users/{requestorId}")
    Object uploadUserProfileSettings(@Path("requestorId") long userId, @Body UpdateUserDataRequestApiModel body,
            @Header("X-Api-Key") String accessToken, @Header("X-Accept-Errors") String apiVersion,
            Continuation<? super AppResult<SocialNetworkUserApiModel, ? extends NetworkError>> continuation);

    /**
     * The caller supplies the full URL and every value travels as a query parameter; a null one is
     * omitted, e.g. a null banId sends no ban_id.
     */
    @POST
    Object videoChatUnban(@Url String url, @Query("receipt") String receipt,
            @Query("signature") String base64Signature, @Query("transaction_id") String transactionId,
            @Query("ban_id") String banId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<MessageWrapperApiModel, ? extends NetworkError>> continuation);

    /**
     * The argument named productId is sent under the package_name parameter.
     */
    @POST("premium_subscriptions/android")
    Object purchaseSubscription(@Query("purchase_token") String purchaseToken,
            @Query("package_name") String productId, @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<PremiumSubscriptionContainerApiModel, ? extends NetworkError>> continuation);

    @PUT("users/{requestorId}/premium_subscription")
    Object setPremiumSettings(@Path("requestorId") long userId, @Body PremiumSettingRequestApiModel body,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<PremiumSubscriptionApiModel, ? extends NetworkError>> continuation);

    /**
     * The response is parsed as SocialSessionApiModel, the type the login and session calls also
     * return.
     */
    @POST("users/{requestorId}/app_reviews")
    Object sendRating(@Path("requestorId") long userId, @Body RatingRequestApiModel body,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<SocialSessionApiModel, ? extends NetworkError>> continuation);

    @GET("notifications")
    Object getProfileNotifications(@Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<ProfileNotificationApiModel>, ? extends NetworkError>> continuation);

    /**
     * The notification id fills the path and a read-request body is sent; the response is a list
     * of the same type getProfileNotifications returns.
     */
    @PUT("notifications/{id}")
    Object readProfileNotifications(@Path("id") long id, @Body ProfileNotificationReadRequestApiModel body,
            @Header("X-Api-Key") String socialKey,
            Continuation<? super AppResult<? extends List<ProfileNotificationApiModel>, ? extends NetworkError>> continuation);
}
