/*
 * Wraps an Activity in a ReasonScreenState data value, compared by that Activity.
 */
package app.ban

import android.app.Activity

data class RemoveBanClicked(
    val activity: Activity
) : ReasonScreenState
