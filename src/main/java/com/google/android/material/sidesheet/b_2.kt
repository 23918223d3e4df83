package com.google.android.material.sidesheet

import app.activity.handlers.ActivityRunnable
import app.ui.event.ShowPermissionSettings
import com.selrario.MainActivity
import com.syvitra.PermissionManager
import com.syvitra.PermissionResult
import config.session.FacebookSession

/**
 * Takes the answer to one of MainActivity's permission requests. requestCode is the code the
 * request was made with: 331 for camera, microphone and phone state before a login, 333 for the
 * coarse location.
 */
class b_2(
    private val activity: MainActivity,
    private val requestCode: Int,
) : PermissionManager.Handler {

    override fun result(result: PermissionResult) {
        // The answer's flags replace the session's, so a later stream start sees what was denied.
        FacebookSession.getInstance().flags = result.deviceState
        // A permission that the system will no longer ask for leads the user to the settings.
        result.deniedString?.let { activity.chatViewModel.handleEvent(ShowPermissionSettings(it)) }
        when (requestCode) {
            331 -> {
                // With camera and microphone granted, the login that waited for them goes on.
                if (!result.deviceState.cameraDenied && !result.deviceState.audioDenied) {
                    activity.handleLoginPermissions(true)
                }
            }
            333 -> {
                // A granted location lets the interactor check it and log in again.
                if (result.deniedString == null) {
                    ActivityRunnable(activity, 1).run()
                }
            }
        }
    }
}
