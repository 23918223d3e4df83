/*
 * Checks, requests and interprets Android runtime permissions. hasPermissions reports whether the
 * listed permissions are granted, and requestPermissions asks for them under request code 1126.
 * The arrays from the resulting permission callback go to handleOnRequestPermissionsResult, which
 * walks each permission through all five handle*Result helpers on the main thread. Each helper
 * reacts only to its own permission names and updates the shared PermissionResult, which is then
 * passed to the Handler.
 */
package com.syvitra

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selrario.R
import com.utils.StringUtils

class PermissionManager {

    /**
     * Returns true unless the camera was denied. On denial it returns the rationale flag, which is
     * false once the user has denied permanently, and in that case deniedString gets the camera
     * message.
     */
    private fun handleCameraResult(
        activity: Activity,
        permission: String,
        result: PermissionResult,
        grantResult: Int
    ): Boolean {
        if (permission == "android.permission.CAMERA") {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                result.deviceState.cameraDenied = false
            } else {
                // After a denial, false means the system will no longer show the request dialog
                // (don't ask again, or set by policy), so only then is a message prepared.
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                // deniedString is shared by all handlers, so when several permissions end up here,
                // the one latest in the array wins.
                if (!shouldShowRequestPermissionRationale) {
                    result.deniedString = StringUtils.getPermissionStringFromStrings(
                        activity.getString(R.string.permissionRequired),
                        activity.getString(R.string.cameraForCall)
                    )
                }
                return shouldShowRequestPermissionRationale
            }
        }
        return true
    }

    /**
     * Same flow as handleCameraResult for RECORD_AUDIO: it clears audioDenied on grant and sets
     * the microphone message on a permanent denial.
     */
    private fun handleMicrophoneResult(
        activity: Activity,
        permission: String,
        result: PermissionResult,
        grantResult: Int
    ): Boolean {
        if (permission == "android.permission.RECORD_AUDIO") {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                result.deviceState.audioDenied = false
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                if (!shouldShowRequestPermissionRationale) {
                    result.deniedString = StringUtils.getPermissionStringFromStrings(
                        activity.getString(R.string.permissionRequired),
                        activity.getString(R.string.microphoneForCall)
                    )
                }
                return shouldShowRequestPermissionRationale
            }
        }
        return true
    }

    /**
     * Matches either storage permission. On a permanent denial it sets the storage message and
     * returns false; otherwise it returns true.
     */
    private fun handleStorageResult(
        activity: Activity,
        permission: String,
        result: PermissionResult,
        grantResult: Int
    ): Boolean {
        if (permission == "android.permission.READ_EXTERNAL_STORAGE" || permission == "android.permission.WRITE_EXTERNAL_STORAGE") {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                result.deviceState.javaClass
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                if (!shouldShowRequestPermissionRationale) {
                    result.deniedString = StringUtils.getPermissionStringFromStrings(
                        activity.getString(R.string.permissionRequired),
                        activity.getString(R.string.externalStorageForCall)
                    )
                    return false
                }
                return shouldShowRequestPermissionRationale
            }
        }
        return true
    }

    /**
     * Same pattern for READ_PHONE_STATE, using the phone-state message.
     */
    private fun handleDeviceStateResult(
        activity: Activity,
        permission: String,
        result: PermissionResult,
        grantResult: Int
    ): Boolean {
        if (permission == "android.permission.READ_PHONE_STATE") {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                result.deviceState.javaClass
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                if (!shouldShowRequestPermissionRationale) {
                    result.deniedString = StringUtils.getPermissionStringFromStrings(
                        activity.getString(R.string.permissionRequired),
                        activity.getString(R.string.phoneStateForCall)
                    )
                    return false
                }
                return shouldShowRequestPermissionRationale
            }
        }
        return true
    }

    /**
     * Reacts only to ACCESS_COARSE_LOCATION; a request for fine location alone passes through
     * untouched.
     */
    private fun handleLocationStateResult(
        activity: Activity,
        permission: String,
        result: PermissionResult,
        grantResult: Int
    ): Boolean {
        if (permission == "android.permission.ACCESS_COARSE_LOCATION") {
            if (grantResult == PackageManager.PERMISSION_GRANTED)
                result.deviceState.userLocation = false
            else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                if (!shouldShowRequestPermissionRationale) {
                    result.deniedString = StringUtils.getPermissionStringFromStrings(
                        activity.getString(R.string.permissionRequired),
                        activity.getString(R.string.accessLocationForCall)
                    )
                    return false
                }
                return shouldShowRequestPermissionRationale
            }
        }
        return true
    }


    /**
     * Below API 23, permissions are granted at install time, so this returns true. A
     * POST_NOTIFICATIONS entry that is not granted and has no rationale to show (never asked, or
     * permanently denied) is skipped rather than failing the check. For example, [CAMERA granted,
     * POST_NOTIFICATIONS permanently denied] returns true.
     */
    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permission
                        )
                    )
                        continue
                }
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    return false
            }
        }
        return true
    }

    /**
     * 1126 is the request code that the activity's callback receives back with the results.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, 1126)
    }

    fun requestPermissions(fragment: Fragment, permissions: Array<String>) {
        // Fragment.requestPermissions delivers the results to the fragment's own
        // onRequestPermissionsResult with the same code.
        fragment.requestPermissions(permissions, 1126)
    }

    /**
     * A plain check without the POST_NOTIFICATIONS exception: any ungranted entry, notifications
     * included, returns false, and an empty array returns true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Receives the interpreted result on the main thread.
     */
    interface Handler {
        fun result(result: PermissionResult)
    }

    /**
     * permissions and grantedResults must be parallel arrays of equal length, as Android delivers
     * them.
     */
    fun handleOnRequestPermissionsResult(
        activity: Activity,
        permissions: Array<out String>,
        grantedResults: IntArray,
        handler: Handler
    ) {
        // Posting defers the work to a later main-loop turn even when called on the main thread,
        // so handler.result never runs inside the caller's stack.
        android.os.Handler(Looper.getMainLooper()).post {
            val result = PermissionResult()
            // An empty result array, which Android delivers for an interrupted request, produces
            // no callback at all.
            if (grantedResults.isNotEmpty()) {
                for (i in grantedResults.indices) {
                    val permission = permissions[i]
                    // All five helpers see every permission, and each ignores the names it does
                    // not own.
                    handleCameraResult(activity, permission, result, grantedResults[i])
                    handleMicrophoneResult(activity, permission, result, grantedResults[i])
                    handleStorageResult(activity, permission, result, grantedResults[i])
                    handleDeviceStateResult(activity, permission, result, grantedResults[i])
                    handleLocationStateResult(activity, permission, result, grantedResults[i])
                }
                // Called once per request after all entries are applied; deniedString stays null
                // if no permission was denied without a rationale.
                handler.result(result)
            }
        }
    }
}
