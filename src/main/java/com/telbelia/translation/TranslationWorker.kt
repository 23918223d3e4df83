/*
 * Decides whether a chat message should be translated, answers repeated requests from an in-memory
 * cache, and otherwise calls the translation service and reports through Handler. A message is
 * rejected up front, with state 3, if there is no token, the languages are equal, or it breaks the
 * word or length limits. A network result is parsed from the first element's first "translations"
 * entry. That result is stored in the cache in both directions and reported with state 1, or with
 * state 3 when it is empty or matches the original.
 */
package com.telbelia.translation

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.model.ChatMessage
import com.services.FirebaseConfig
import com.services.TranslationSettingsModel
import com.utils.JsonDecoder
import logging.Logger

class TranslationWorker(private val translationManager: TranslationManager = TranslationManager()) {
    /**
     * Handler interface for receiving translation results
     *
     */
    interface Handler {
        /**
         * Receives state 1 copies carrying messageTextTranslated, and also state 3 copies when the
         * service returns an empty translation.
         */
        fun messageTranslated(message: ChatMessage.Self)
        fun messageNotTranslated(message: ChatMessage.Self)
        fun messagePostTranslated(message: ChatMessage.Self)
    }

    /**
     * A null token blocks every call; otherwise it is sent as "Bearer <token>".
     */
    var token: String? = null;
    var translationParameters = TranslationSettingsModel()
    /**
     * The outer key is the two language codes joined, so "en" then "fr" gives "enfr". The inner
     * map goes from source text to translated text.
     */
    private var translationCache = mutableMapOf<String, MutableMap<String, String>>()

    // State 3 marks a message as not translated
    private fun notTranslated(messageInfo: ChatMessage.Self, handler: Handler) = handler.messageNotTranslated(
        messageInfo.copy(
            state = 3
        )
    )

    private fun validateTranslation(message: String): Boolean {
        // Splitting on single spaces counts empty pieces too, so "a  b" gives 3 words; both limits
        // reject only when exceeded, not when equal.
        val words = message.split(" ")

        val tooManyWords = words.size > translationParameters.maxWordsToTrans
        val tooLong = message.length > translationParameters.maxLenStrToTrans

        return !tooManyWords && !tooLong
    }

    /**
     * translate sends a message to the translation service
     */
    @SuppressLint("DefaultLocale")
    fun translate(fromLanguage: String,
        toLanguage: String,
        messageInfo: ChatMessage.Self,
        translationServiceInterface: Handler
    ) {
        val message = messageInfo.messageText

        // You must have a token to do this
        if (token == null) {
            return notTranslated(messageInfo, translationServiceInterface)
        }

        // Nothing to translate between identical languages
        if (fromLanguage.equals(toLanguage)) {
            return notTranslated(messageInfo, translationServiceInterface)
        }

        // Message does not meet pre-translation criteria
        if (!validateTranslation(message)) {
            return notTranslated(messageInfo, translationServiceInterface)
        }

        // Retrieve cached responses
        val languageKey = "$fromLanguage$toLanguage"
        val cached = translationCache[languageKey]
        if (cached != null) {
            val translated = cached[message]
            if (translated != null) {
                // State 1 marks a message as translated
                translationServiceInterface.messageTranslated(messageInfo.copy(
                    messageTextTranslated = translated,
                    state = 1
                ))
                Logger.shared.log("TranslationApi - translate from cache")
                return
            }
        }

        // An exception while building or enqueueing the request marks the message as not translated.
        try {

            val finalToken = "Bearer $token"

            val toFromLangs =
                "&from=" + fromLanguage +
                        "&to=" + toLanguage

            // The from/to parameters begin with "&", so they extend the query that the configured
            // URL already carries.
            val url = "${FirebaseConfig.cachedModel.urlConfig.translationURL}$toFromLangs"
            val sourceMap = mapOf(Pair("Text", message))
            val translationText = JsonDecoder.decodeWithoutHTMLEscaping(sourceMap)
            // Wraps the encoded map in square brackets so the request body is an array holding one
            // entry.
            val data = "[${translationText}]"

            // The 2 is seconds for the whole call, and this callback runs on the main thread.
            translationManager.translateText(url, data, finalToken, 2) { response, error ->
                if (error != null) {
                    notTranslated(messageInfo, translationServiceInterface)
                    return@translateText
                }

                val deserialized = try {
                    // A body that is not a JSON array, or cannot be parsed, yields null and falls
                    // through to the not-translated branch.
                    Gson().fromJson(response, ArrayList::class.java)
                } catch (e: Exception) {
                    null
                }
                val outterListMap = deserialized?.firstOrNull() as? Map<Any, Any>

                val translations = outterListMap?.get("translations") as? ArrayList<Map<Any, Any>>
                val translatedEntry = translations?.firstOrNull()
                if (translatedEntry != null) {
                    val translation = translatedEntry.get("text") as String?
                    if (translation != null) {
                        // Removes leading and trailing characters at or below space, which covers
                        // control characters as well as spaces.
                        val s = translation.trim { it <= ' ' }
                        // If the translation is the same as the original, treat as a non-translated message state
                        if (s.equals(message, ignoreCase = true))  {
                            return@translateText notTranslated(
                                messageInfo.copy(
                                    state = 3
                                ),
                                translationServiceInterface
                            )
                        }
                        val cacheFtoT = mutableMapOf(Pair(message, s))
                        val cacheTtoF = mutableMapOf(Pair(s, message))

                        // Each assignment replaces the whole map for that direction, so only the
                        // latest message per language pair stays cached. Storing the reverse lets
                        // a reply in the other direction be served from cache.
                        translationCache[fromLanguage + toLanguage] = cacheFtoT
                        translationCache[toLanguage + fromLanguage] = cacheTtoF

                        // An empty trimmed result still goes to messageTranslated, but with state
                        // 3 and no translated text.
                        translationServiceInterface.messageTranslated(
                            if (s.equals("")) messageInfo.copy(
                                state = 3
                            ) else messageInfo.copy(
                                messageTextTranslated = s,
                                state = 1
                            )
                        )
                    }
                } else {
                    notTranslated(messageInfo, translationServiceInterface)
                }
            }
        } catch (e: Exception) {
            notTranslated(messageInfo, translationServiceInterface)
        }
    }
}
