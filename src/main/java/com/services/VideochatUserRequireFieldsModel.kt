/*
 * Holds two check flags: isNeedCheck reports whether either flag is set, and reset clears both
 * back to false.
 */
package com.services

data class VideochatUserRequireFieldsModel(
    var isRequireCheckVPN: Boolean = false,
    var isRequireCheckGeoLocation: Boolean = false
) {

    fun isNeedCheck() : Boolean {
        return isRequireCheckVPN || isRequireCheckGeoLocation
    }

    fun reset() {
        isRequireCheckVPN = false
        isRequireCheckGeoLocation = false
    }

}
