/*
 * Carries the PermissionFlags updated by PermissionManager and an optional denial message.
 */
package com.syvitra

import config.session.PermissionFlags

data class PermissionResult(
        val deviceState: PermissionFlags = PermissionFlags(),
        var deniedString: String? = null
)
