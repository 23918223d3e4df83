/*
 * Wraps one mutable tabBarPriority setting, which starts as an all-null TabBarPriorityModel.
 */
package com.services

data class SocialSettingsModel(
        var tabBarPriority: TabBarPriorityModel = TabBarPriorityModel()
)
