package countries

import com.model.uimodels.countryModel.CountryModel

/**
 * Country codes from the chat server (BGD "Country", LOG "Country"/"LCountry") to the app's
 * country list. Codes are ISO 3166 alpha-2; case does not matter.
 */
object CountryLookup {
    /** The partner's country; null for an unknown code or "ZZ" (no country). */
    fun findCountryByCode(code: String?): CountryModel? {
        if (code.isNullOrBlank()) return null
        val upper = code.uppercase()
        if (upper == CountryModel.ALL_COUNTRIES.countryCode) return null
        return CountryConstants.findCountry(upper)
    }

    /** Same lookup for the user's own server and local country. */
    fun getCountryByCode(code: String?): CountryModel? = findCountryByCode(code)
}
