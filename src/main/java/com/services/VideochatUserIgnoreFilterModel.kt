/*
 * Holds mutable ignore-filter settings as a data class, with a default for every field.
 */
package com.services

data class VideochatUserIgnoreFilterModel(
    var ignoreBadFilterEnabled: Boolean = true,
    var ignoreBadFilterActive: Boolean = false,
    var ignoreForFemaleMarked: Boolean = false,
    var ignoreForPayedUser: Boolean = false,
    var ignorePayedUserCountUnbanTracehold: Int = 0,
)
