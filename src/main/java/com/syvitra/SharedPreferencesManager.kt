/*
 * Persists app settings in one private SharedPreferences file and exposes them as Kotlin
 * properties. Most properties are backed by PreferenceProperty or sp delegates, and several are
 * also offered as Flows mapped into models. Rich values are stored as primitives: language and
 * country as codes, sex as an enum ordinal, favorite countries and dialog settings as Gson JSON,
 * and recent languages as a delimited string. Custom getters decode the stored value on every read
 * instead of returning the backing field. A few keys are instead read and written through
 * fetch/store pairs that take caller-supplied defaults.
 */
package com.syvitra

import android.content.Context
import android.content.SharedPreferences
import countries.CountryConstants
import app.models.AreYouThereModel
import app.models.LangModel
import app.prefs.PreferenceProperty
import app.prefs.sp
import app.state.LanguageOptions.english as ENGLISH_LANG
import app.state.LanguageOptions.languages as LANGUAGES
import app.ui.ActivityUtils
import app.util2.normalizeLanguageTag
import com.chat.api.data.model.SocialSessionApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialSession
import com.google.gson.Gson
import com.model.commonModels.SexModel
import com.model.uimodels.countryModel.CountryModel
import kotlinx.coroutines.flow.map

/**
 * A class to manage reading and writing to shared preferences.
 */
class SharedPreferencesManager(
    private val context: Context,
    internal val gson: Gson = Gson(),
) {
    /**
     * Every delegate below shares this one file, so each key string must be unique within it.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(OME_TV_SP, Context.MODE_PRIVATE)

    /**
     * The value is stored under the key "userId" whatever the property name says, and reads null
     * when the key is absent.
     */
    var encryptedLobbyLoginDataString: String? by PreferenceProperty<String?>(sharedPreferences, "userId", null)

    var lastAppVersionCode by sharedPreferences.sp("lastAppVersionCode", 0)

    @Deprecated("Legacy value")
    private val _deprecatedSocialSessionString by PreferenceProperty(sharedPreferences, "videoChatData", "")

    // region Countries

    private var _currentLangCodePreferences =
        sharedPreferences.sp("currentLang", normalizeLanguageTag(ActivityUtils.getLocale(context).language))
    private var _currentLangCode by _currentLangCodePreferences
    /**
     * An unknown stored code falls back to English. For example, a code "xx" that is missing from
     * LANGUAGES maps to ENGLISH_LANG.
     */
    val currentLangFlow = _currentLangCodePreferences.flow().map {
        LANGUAGES.find { lang -> lang.langCode == it } ?: ENGLISH_LANG
    }

    private var _areYouThereDialogPreference =
        PreferenceProperty<String?>(sharedPreferences, "areYouThereDialog", null)
    private var _areYouThereDialog by _areYouThereDialogPreference
    val areYouThereDialogFlow =
        _areYouThereDialogPreference.flow().map {
            // When nothing is stored, the flow emits null, because Gson returns null for null
            // input.
            gson.fromJson(it, AreYouThereModel::class.java)
        }
    private var _favoriteCountries by PreferenceProperty<String?>(sharedPreferences, "fastCountriesListKey", null)
    private var _chatServerCountries by sharedPreferences.sp("chatServerCountries", emptySet<String>())
    private var _selectedCountryPreference =
        sharedPreferences.sp("countryCode", CountryModel.ALL_COUNTRIES.countryCode)
    private var _selectedCountry by _selectedCountryPreference
    val selectedCountryFlow = _selectedCountryPreference.flow().map { code ->
        CountryConstants.getCountryOrDefault(code)
    }
    /**
     * This is evaluated once when the manager is constructed, so it reflects only whether the key
     * existed at that moment.
     */
    val hasSelectedCountry = _selectedCountryPreference.preferences.contains(_selectedCountryPreference.key)
    // endregion

    // region Other

    private var _selectedSex by sharedPreferences.sp("selectedSex", 0)

    private val _isTranslateMessages = sharedPreferences.sp("translateMessages", false)
    var isTranslateMessages: Boolean by _isTranslateMessages
    val isTranslateMessagesFlow = _isTranslateMessages.flow()

    /**
     * The default comes from currentLang, whose getter reads _currentLangCode. That works only
     * because _currentLangCode is initialized earlier in the declaration order.
     */
    private var _recentSelectedLanguages by sharedPreferences.sp("resentSelectedLanguages", currentLang.langCode)

    private var _isdDarkMode = sharedPreferences.sp("isDarkMode", true)
    var isdDarkMode: Boolean by _isdDarkMode
    val isdDarkModeFlow = _isdDarkMode.flow()
    // endregion

    /** Are-you-there dialog settings, stored as JSON. */
    var areYouThereDialog: AreYouThereModel? = null
        get() = gson.fromJson(_areYouThereDialog, AreYouThereModel::class.java)
        set(value) {
            _areYouThereDialog = gson.toJson(value)
            field = value
        }

    var chatServerCountries: Set<CountryModel>
        get() = _chatServerCountries.mapNotNull { code ->
            CountryConstants.findCountry(code)
        }.toSet()
        set(value) {
            // The setter adds to the stored codes rather than replacing them. For example, stored
            // {"DE"} plus a value holding FR gives {"DE","FR"}. The getter silently drops codes
            // that CountryConstants cannot find.
            _chatServerCountries = _chatServerCountries + value.map { it.countryCode }
        }

    var currentLang: LangModel
        get() {
            val langCode = _currentLangCode
            return LANGUAGES.find { it.langCode == langCode } ?: ENGLISH_LANG
        }
        set(value) {
            _currentLangCode = value.langCode
        }

    @Deprecated("Legacy value")
    val deprecatedSocialSession: SocialSession?
        get() {
            val socialSessionString = _deprecatedSocialSessionString
            // The legacy default is an empty string, so an empty value means no session was ever
            // stored.
            if (socialSessionString == "") {
                return null
            }
            return Gson().fromJson(socialSessionString, SocialSessionApiModel::class.java)
                ?.toDomainModel()
        }


    var favoriteCountries: List<CountryModel> = emptyList()
        get() {
            val fastCountries = _favoriteCountries
            return if (!fastCountries.isNullOrEmpty()) {
                // The stored form is a JSON array of country codes; any code that findCountry
                // cannot resolve is skipped.
                gson.fromJson(fastCountries, Array<String>::class.java).mapNotNull { countryCode ->
                    CountryConstants.findCountry(countryCode)
                }
            } else {
                emptyList()
            }
        }
        set(value) {
            _favoriteCountries = gson.toJson(value.map { it.countryCode })
            field = value
        }

    var recentSelectedLanguages: List<String>
        get() = _recentSelectedLanguages.split(DELIMITER)
        set(value) {
            _recentSelectedLanguages = value.joinToString(separator = DELIMITER)
        }

    var selectedCountry: CountryModel = CountryModel.ALL_COUNTRIES
        get() = CountryConstants.getCountryOrDefault(_selectedCountry)
        set(value) {
            _selectedCountry = value.countryCode
            field = value
        }

    var selectedSex: SexModel = SexModel.MALE
        get() = SexModel.entries.getOrNull(_selectedSex) ?: SexModel.MALE
        set(value) {
            _selectedSex = value.ordinal
            field = value
        }

    /**
     * The caller's default is returned whenever the key has never been stored.
     */
    fun fetchAreYouThereAdminTimer(defaultTimer: Int) =
        sharedPreferences.getInt(KEY_ARE_YOU_THERE_ADMIN_TIMER, defaultTimer)

    fun fetchAreYouThereResetLongTimer(defaultTimer: Long) =
        sharedPreferences.getLong(KEY_ARE_YOU_THERE_RESET_LONG_TIMER, defaultTimer)

    fun fetchIsUseOkHttp(defaultValue: Boolean) =
        sharedPreferences.getBoolean(KEY_IS_USE_OK_HTTP, defaultValue)

    fun storeAreYouThereAdminTimer(areYouThereAdminTimer: Int) {
        with(sharedPreferences.edit()) {
            putInt(KEY_ARE_YOU_THERE_ADMIN_TIMER, areYouThereAdminTimer)
            // apply updates the in-memory values immediately and writes to disk asynchronously.
            apply()
        }
    }

    fun storeAreYouThereResetLongTimer(areYouThereResetLongTimer: Long) {
        with(sharedPreferences.edit()) {
            putLong(KEY_ARE_YOU_THERE_RESET_LONG_TIMER, areYouThereResetLongTimer)
            apply()
        }
    }

    fun storeIsUseOkHttp(useOkHttp: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(KEY_IS_USE_OK_HTTP, useOkHttp)
            apply()
        }
    }

    fun clear() {
        // commit writes synchronously and blocks the caller. It removes every key in the file,
        // including "userId" and the legacy session.
        sharedPreferences.edit().clear().commit()
    }

    companion object {
        private const val OME_TV_SP = "omeTv"
        const val KEY_ARE_YOU_THERE_ADMIN_TIMER = "areYouThereAdminTimer"
        const val KEY_ARE_YOU_THERE_RESET_LONG_TIMER = "areYouThereResetLongTimer"
        const val KEY_IS_USE_OK_HTTP = "useOkHttp"
        /**
         * This separates the recent language codes, so a code that contains "|" would be split
         * apart on read.
         */
        private const val DELIMITER = "|"
    }
}
