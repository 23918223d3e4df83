/*
 * Converts one API response object into a mapped result, choosing among thirty conversions by the
 * integer passed at construction. Because it implements Function1, an instance can be handed
 * wherever a one-argument Kotlin function is expected. On invoke, the argument is cast to the type
 * the chosen conversion accepts, and the call goes to a static method on the class named for a
 * repository operation. The only state is the final type field, so one instance can serve many
 * calls.
 */
package com.chat.api.data.repository;

import com.chat.api.data.model.AvatarApiModel;
import com.chat.api.data.model.EmailConfirmationContainerApiModel;
import com.chat.api.data.model.InterlocutorsApiModel;
import com.chat.api.data.model.LoginProviders;
import com.chat.api.data.model.MessageApiModel;
import com.chat.api.data.model.MessageWrapperApiModel;
import com.chat.api.data.model.PhotoApiModel;
import com.chat.api.data.model.PhotoListApiModel;
import com.chat.api.data.model.PremiumSubscriptionApiModel;
import com.chat.api.data.model.PremiumSubscriptionContainerApiModel;
import com.chat.api.data.model.SocialLimitsApiModel;
import com.chat.api.data.model.SocialNetworkUserApiModel;
import com.chat.api.data.model.SocialSessionApiModel;
import com.chat.api.data.model.UserListApiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ApiModelMapper implements Function1 {
    // Selects which API response mapping this instance performs
    public final int type;

    /**
     * No range check is made here. An unlisted value is accepted and later falls to the default
     * branch.
     */
    public ApiModelMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each case throws ClassCastException when the argument does not match the
        // selected conversion, for example a UserListApiModel given to type 3.
        switch (this.type) {
            case 0:
                // Cases taking a raw List check only that the argument is a List. Element types
                // are not checked at this cast, because generics are erased.
                return NetworkRepositoryImpl$cityAutoComplete$2.toOpenCities((List) obj);
            case 1:
                return NetworkRepositoryImpl$downloadChatList$2.toInterlocutors((InterlocutorsApiModel) obj);
            case 2:
                return NetworkRepositoryImpl$downloadChatMessages$2.toMessageWrapper((MessageWrapperApiModel) obj);
            case 3:
                // Types 3, 16 and 17 all accept a SocialSessionApiModel but route it through
                // different methods, so the type chosen matters even for identical input.
                return NetworkRepositoryImpl$downloadSessionStatus$2.toSocialSession((SocialSessionApiModel) obj);
            case 4:
                return NetworkRepositoryImpl$downloadUserAvatarData$2.toAvatar((AvatarApiModel) obj);
            case 5:
                return NetworkRepositoryImpl$downloadUserRelationshipStatuses$2.toUserRelationships((List) obj);
            case 6:
                return NetworkRepositoryImpl$emailConfirmation$2.toDomainModel((EmailConfirmationContainerApiModel) obj);
            case 7:
                return NetworkRepositoryImpl$fetchLoginProviders$2.extractProviders((LoginProviders) obj);
            case 8:
                return NetworkRepositoryImpl$fetchUserLimits$2.toDomainLimits((SocialLimitsApiModel) obj);
            case 9:
                return NetworkRepositoryImpl$getBlockedUsers$2.toDomainUsers((List) obj);
            case 10:
                return NetworkRepositoryImpl$getProfileNotifications$2.toDomainNotifications((List) obj);
            case 11:
                return NetworkRepositoryImpl$getProfilePhotos$2.toDomainPhotos((PhotoListApiModel) obj);
            case 12:
                return NetworkRepositoryImpl$getSearchPhotos$2.toPhotoList((PhotoListApiModel) obj);
            case 13:
                return NetworkRepositoryImpl$getSocialUserCountries$2.toSocialUserCountryList((List) obj);
            case 14:
                return NetworkRepositoryImpl$getUserData$2.toSocialNetworkUser((SocialNetworkUserApiModel) obj);
            case 15:
                return NetworkRepositoryImpl$getUsers$2.toUserList((UserListApiModel) obj);
            case 16:
                return NetworkRepositoryImpl$loginViaPurchaseReceipt$2.toSocialSession((SocialSessionApiModel) obj);
            case 17:
                return NetworkRepositoryImpl$loginViaSocialNetwork$2.toSocialSession((SocialSessionApiModel) obj);
            case 18:
                return NetworkRepositoryImpl$promotePremiumProfile$2.toPremiumSubscription((PremiumSubscriptionApiModel) obj);
            case 19:
                return NetworkRepositoryImpl$purchaseSubscription$2.toPremiumSubscriptionContainer((PremiumSubscriptionContainerApiModel) obj);
            case 20:
                return NetworkRepositoryImpl$searchCities$2.toCities((List) obj);
            case 21:
                return NetworkRepositoryImpl$sendMessage$2.toMessage((MessageApiModel) obj);
            case 22:
                return NetworkRepositoryImpl$togglePremiumAvatar$2.toPremiumSubscription((PremiumSubscriptionApiModel) obj);
            case 23:
                return NetworkRepositoryImpl$updateAvatarCrop$2.toAvatar((AvatarApiModel) obj);
            case 24:
                return NetworkRepositoryImpl$updateCitiesLocale$2.toCities((List) obj);
            case 25:
                return NetworkRepositoryImpl$uploadAliasSettings$2.toSocialNetworkUser((SocialNetworkUserApiModel) obj);
            case 26:
                return NetworkRepositoryImpl$uploadAvatar$2.toAvatar((AvatarApiModel) obj);
            case 27:
                return NetworkRepositoryImpl$uploadGalleryPhoto$2.toPhoto((PhotoApiModel) obj);
            case 28:
                return NetworkRepositoryImpl$uploadUserProfileSettings$2.toSocialNetworkUser((SocialNetworkUserApiModel) obj);
            // Any value outside 0–28, such as 29 or -1, runs this last conversion.
            default:
                return NetworkRepositoryImpl$uploadUserProfileSettings$4.toSocialNetworkUser((SocialNetworkUserApiModel) obj);
        }
    }
}
