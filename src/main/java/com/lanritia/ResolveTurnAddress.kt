/*
 * Hands the TURN address to WebrtcDnsResolver.resolveIfNeeded, with the health-check timeout and
 * CloudFlare-only flag read from FirebaseConfig's cached model.
 */
package com.lanritia

import com.chat.api.data.dns.WebrtcDnsResolver
import com.services.FirebaseConfig

internal suspend fun VideoChatInteractor.resolveTurnAddress(turnAddress: String) {
    WebrtcDnsResolver.resolveIfNeeded(
        turnAddress,
        FirebaseConfig.cachedModel.healthCheckTimeout,
        FirebaseConfig.cachedModel.onlyCheckWithCloudFlare
    )
}
