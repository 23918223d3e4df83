/*
 * Builds one FirebaseConfigModel from Remote Config's locally cached values. It starts from the
 * model's defaults and folds each non-empty key, given as text or JSON, into successive copies.
 * Some keys also set global state elsewhere: LocalAnalytics log gathering, the admin TURN server
 * and DeveloperSettings' forced test room. cachedModel runs this once, on first access.
 * fetchConfig only hands its callback a default model, and initConfig attaches an android_sdk
 * custom signal to the Remote Config instance.
 */
package com.services

import app.config.AppConstants
import app.devsettings.DeveloperSettings
import android.os.Build
import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.setCustomSignals
import com.google.gson.Gson
import com.utils.LocalAnalytics
import com.utils.WebRTCSignalingConfiguration
import logging.Logger

object FirebaseConfig {
    /**
     * Read on first access from Remote Config's cached values (getConfigFromCache); without them
     * it holds the defaults. UrlConfig.applyConfig puts a stored URL configuration into it.
     */
    val cachedModel: FirebaseConfigModel by lazy {
        getConfigFromCache()
    }

    /**
     * An empty string for a key leaves that field at its default. Any parse or cast error jumps to
     * the catch, which logs it and returns the model as built so far, so every later key keeps its
     * default.
     */
    private fun getConfigFromCache(): FirebaseConfigModel {
        var model = FirebaseConfigModel()
        try {
            with(FirebaseRemoteConfig.getInstance()) {
                val logElasticJsonString = getString("errorSpawnModel")
                if (logElasticJsonString.isNotEmpty()) {
                    val logElastic = Gson().fromJson(logElasticJsonString, ErrorSpawnModel::class.java)
                    model = model.copy(errorSpawnModel = logElastic)
                    // This side effect happens here even if a later key fails to parse.
                    LocalAnalytics.shouldGatherLogs = logElastic.isLogElasticEnabled
                }

                val bitrateString = getString("bandwidth_limit")
                if (bitrateString.isNotEmpty()) {
                    val bitrate = bitrateString.toInt()
                    // For example, "800" gives BitrateModel(true, 800) and "0" gives
                    // BitrateModel(false, 0). A non-numeric value throws NumberFormatException and
                    // ends parsing.
                    model = model.copy(bitrate = BitrateModel(bitrate != 0, if (bitrate != 0) bitrate else 0))
                }

                val cTranslate = getString("disabledCountriesForTranslate")
                if (cTranslate != "") {
                    model = model.copy(translation = model.translation.copy(disabledCountriesForTranslate = cTranslate.split(",")))
                }

                val limitTranslate = getString("translationLimit")
                if (limitTranslate != "") {
                    // Expects two comma-separated integers, for example "5,2", which gives
                    // translationEventCount 5 and translationPerSecond 2. A value with only one
                    // part throws on index 1 and stops the remaining keys.
                    val splittedParams = limitTranslate.split(",").toTypedArray()
                    model = model.copy(translation = model.translation.copy(translationEventCount = splittedParams[0].toInt(), translationPerSecond = splittedParams[1].toInt()))
                }

                val adminTurnServer = getString("admin_turn_server")
                if (adminTurnServer != "") {
                    // The string is passed as the first positional argument of the servers copy.
                    model = model.copy(servers = model.servers.copy(adminTurnServer))
                    WebRTCSignalingConfiguration.defaultTurnServerForAdmin = adminTurnServer
                }

                val apiJsonString = getString("API_URLS")
                if (apiJsonString.isNotEmpty()) {
                    val urls = Gson().fromJson(apiJsonString, URLConfigModel::class.java)
                    model = model.copy(urlConfig = urls)
                }

                val ratingReviewString = getString("rating_review")
                if (ratingReviewString.isNotEmpty()) {
                    val ratingReview = Gson().fromJson(ratingReviewString, RatingModel::class.java)
                    model = model.copy(ratingModel = ratingReview)
                }

                val unbanString = getString("unban_conditions")
                if (unbanString.isNotEmpty()) {
                    val unban = Gson().fromJson(unbanString, UnbanConditionsModel::class.java)
                    model = model.copy(unbanConditions = unban)
                }

                val videoChatFeaturesString = getString("videochat_features")
                if (videoChatFeaturesString.isNotEmpty()) {
                    val videoChatFeatures = Gson().fromJson(videoChatFeaturesString, VideochatFeaturesModel::class.java)
                    DeveloperSettings.forceTestRoom = videoChatFeatures.testRoomCountryCode
                    // A non-null isPlanB already present in testOptions wins over the value from
                    // the JSON.
                    val isPlanB = model.testOptions.isPlanB ?: videoChatFeatures.isPlanB
                    model = model.copy(videochatFeatures = videoChatFeatures.copy(isPlanB = isPlanB))
                }

                val joinPermissionsString = getString("soc_permissions")
                if (joinPermissionsString != "") {
                    val permissionsObj = Gson().fromJson(joinPermissionsString, Map::class.java)
                    // The JSON maps AppConstants.codeNumber, as a string, to an object whose "fb"
                    // list is used. A missing entry yields null and keeps the default, while a
                    // non-map entry throws on the cast.
                    val fb = ((permissionsObj[AppConstants.codeNumber.toString()] as Map<*, *>?)?.get("fb") as List<String>?)
                    fb?.let {
                        model = model.copy(socialPermissions = model.socialPermissions.copy(fb = it))
                    }
                }

                val loginSettingsString = getString("soc_login_settings")
                if (loginSettingsString != "") {
                    val loginObj = Gson().fromJson(loginSettingsString, Map::class.java)
                    // Same per-code layout as soc_permissions. login_disabled is applied only when
                    // it parsed as a Boolean, so any other type or a missing path leaves the
                    // default.
                    val loginDisabled = ((loginObj[AppConstants.codeNumber.toString()] as Map<*, *>?)?.get("fb") as Map<*, *>?)?.get("login_disabled")
                    if (loginDisabled != null && loginDisabled is Boolean) {
                        model = model.copy(videochatFeatures = model.videochatFeatures.copy(disableFacebookLogin = loginDisabled))
                    }
                }

                val socSettingsString = getString("soc_settings")
                val connectionParamsString = getString("connection_params")
                if (socSettingsString != "") {
                    val socSettings = Gson().fromJson(getString("soc_settings"), SocialSettingsModel::class.java)
                    model = model.copy(socialSettings = socSettings)
                }

                if (connectionParamsString != "") {
                    val connectionParamsModel = Gson().fromJson(getString("connection_params"), ReconnectionModel::class.java)
                    model = model.copy(reconnection = connectionParamsModel)
                }
                // These two fields are set in place on the current model instead of through copy.
                // The timeout is taken only when positive, so an absent key, which getLong reads
                // as 0, keeps the default.
                model.onlyCheckWithCloudFlare = getBoolean("onlyCheckWithCloudFlare")
                val healthCheckTimeout = getLong("healthCheckTimeout")
                if (healthCheckTimeout > 0L) {
                    model.healthCheckTimeout = healthCheckTimeout
                }
                return model
            }
        } catch (e: Exception) {
            Logger.e(e, "Error fetching remote config")
        }
        return model
    }

    fun fetchConfig(onFetched: (FirebaseConfigModel) -> Unit) {
        // Fetches nothing and calls back immediately with a fresh default model, not cachedModel.
        onFetched(FirebaseConfigModel())
    }

    fun initConfig() {
        // Sends the device API level as the android_sdk custom signal, which Remote Config
        // conditions can target.
        FirebaseRemoteConfig.getInstance().setCustomSignals(
            CustomSignals.Builder().put("android_sdk", Build.VERSION.SDK_INT).build()
        )
    }
}
