/*
 * Delegates straight to updateOrLoadIceDictionary with the same version, adding nothing else.
 */
package com.lanritia

internal suspend fun VideoChatInteractor.updateIceDictionary(dictionariesVersion: Int) {
    updateOrLoadIceDictionary(dictionariesVersion)
}
