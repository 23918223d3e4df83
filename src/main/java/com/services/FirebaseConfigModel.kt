/*
 * Groups the remote settings into one mutable data class whose every property has a default, so an
 * instance built with no arguments already holds a full set of nested models and plain values.
 */
package com.services

/**
 * Equality and copy cover all fifteen properties; copy is shallow, so nested models stay shared
 * between the copies.
 */
data class FirebaseConfigModel(
    var socialSettings: SocialSettingsModel = SocialSettingsModel(),
    var reconnection: ReconnectionModel = ReconnectionModel(),
    var videochatFeatures: VideochatFeaturesModel = VideochatFeaturesModel(),
    var unbanConditions: UnbanConditionsModel = UnbanConditionsModel(),
    var urlConfig: URLConfigModel = URLConfigModel(),
    var servers: TurnServersModel = TurnServersModel(),
    var ratingModel: RatingModel = RatingModel(),
    var bitrate: BitrateModel = BitrateModel(),
    var translation: TranslationSettingsModel = TranslationSettingsModel(),
    var socialPermissions: SocialPermissionsModel = SocialPermissionsModel(),
    var videochatUserIgnoreFilter: VideochatUserIgnoreFilterModel = VideochatUserIgnoreFilterModel(),
    var errorSpawnModel: ErrorSpawnModel = ErrorSpawnModel(),
    var testOptions: TestOptions = TestOptions(),
    var onlyCheckWithCloudFlare: Boolean = false,
    var healthCheckTimeout: Long = 3000,
)
