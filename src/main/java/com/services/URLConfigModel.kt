/*
 * Holds the endpoint addresses the program reads from a JSON config, with each Kotlin property
 * bound to a JSON key through Gson's SerializedName. Every parameter has a default, so Kotlin
 * emits a no-argument constructor that Gson uses, and keys missing from the JSON keep the defaults
 * shown.
 */
package com.services

import com.google.gson.annotations.SerializedName

/**
 * Only unbanURL is a var, so it alone can be reassigned after parsing; registerWSURL and
 * loginWSURL share the same default address.
 */
data class URLConfigModel(
    @SerializedName("API_URL_UNBAN_API_V2") var unbanURL: String = "https://moderation.example/api/v2",
    @SerializedName("API_URL_REGULAR_BAD_WORDS") val badWordsURL: String = "https://moderation.example/9iZF8CzgS8jC7SkBRfrCcA",
    @SerializedName("API_URL_REGULAR_BAD_WORDS_V2") val badWordsURLv2: String = "https://cdn-assets.example/i18n/common.json",
    @SerializedName("API_CHAT_URL_REGISTER") val registerWSURL: String = "wss://messaging-gateway.example/ws",
    @SerializedName("API_CHAT_URL_LOGIN") val loginWSURL: String = "wss://messaging-gateway.example/ws",
    @SerializedName("API_URL_PAGES") val pagesURL: String = "https://pages-site.example/",
    @SerializedName("VPN_URL") val vpnURL: String = "https://cdn-assets.example",
    @SerializedName("TRANSLATION_URL") val translationURL: String = "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0",
    @SerializedName("API_URL_CHATRULEZ_SOCIAL") val socialURL: String = "https://social-api.example/api/v1/",
    @SerializedName("API_URL_CHATRULEZ_SOCIAL_BACKDOOR") val socialBackdoorURL: String = "https://social-backup.example/api/v1/",
    @SerializedName("API_COMPRESSION_DICTIONARIES_URL") val dictionariesURL: String = "https://cdn-assets.example/dis/",
    @SerializedName("API_URL_WS_LOC") val chatSocialURL: String = "wss://social-api.example/cable"
)
