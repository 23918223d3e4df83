package com.user

import com.lanritia.DialogData
import com.lanritia.DialogUser
import com.lanritia.VideoChatInteractor
import org.json.JSONObject

/**
 * Builds the JSON this user shares with the chat server: the extra user data of LOG and UDD
 * (version, installer, background state, device info, …) and the dialog data partners receive.
 */
object UserJsonUtils {

    /**
     * Puts one value into the interactor's extra user data and returns that object. With
     * sendUpdate the partner gets the change at once through UDD.
     */
    fun putToExtraUserDataWithIntValue(
        key: String,
        value: Int,
        interactor: VideoChatInteractor,
        sendUpdate: Boolean,
    ): JSONObject = put(key, value, interactor, sendUpdate)

    fun putToExtraUserDataWithStringValue(
        key: String,
        value: String?,
        interactor: VideoChatInteractor,
        sendUpdate: Boolean,
    ): JSONObject = put(key, value ?: "", interactor, sendUpdate)

    fun putToExtraUserDataWithJsonObjectValue(
        key: String,
        value: JSONObject,
        interactor: VideoChatInteractor,
        sendUpdate: Boolean,
    ): JSONObject = put(key, value, interactor, sendUpdate)

    private fun put(key: String, value: Any, interactor: VideoChatInteractor, sendUpdate: Boolean): JSONObject {
        interactor.extraUserData.put(key, value)
        if (sendUpdate) {
            interactor.updateDialogData()
        }
        return interactor.extraUserData
    }

    /**
     * The dialog data partners receive: whether this user wants translation, the language, the
     * preview picture (only withPreview) and the social profile when there is one.
     */
    fun createUDDMessageWithInfo(interactor: VideoChatInteractor, withPreview: Boolean): JSONObject {
        val profile = interactor.userSessionRepository.fetchSocialNetworkUser()
        val user = profile?.let {
            DialogUser(
                firstName = it.firstName,
                age = it.age.age,
                sex = it.sex.string,
                country = it.country,
                city = it.city,
            )
        }
        val dialogData = DialogData(
            translate = interactor.translationStateModel.requireTranslateMessages,
            language = interactor.translationStateModel.translateFrom.ifEmpty { "en" },
            preview = if (withPreview) interactor.ownPreviewFrame else null,
            user = user,
        )
        return JSONObject(interactor.gsonNoHtmlEscaping.toJson(dialogData))
    }
}
