/*
 * Checks, under Robolectric, that PermissionManager's result handling sets
 * deviceState.userLocation from the coarse-location answer alone. It feeds opposite answers for
 * the same two permissions and ignores the phone-state answer.
 */
package com.syvitra

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    /** The location flag follows the location answer alone, not the phone-state one. */
    @Test
    fun onlyALocationGrantClearsTheLocationFlag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call builds a fresh PermissionManager and returns what its Handler received. The
        // results match the permissions by position, phone state first.
        fun answer(vararg results: Int): PermissionResult {
            var result: PermissionResult? = null
            PermissionManager().handleOnRequestPermissionsResult(activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION),
                results, object : PermissionManager.Handler { override fun result(r: PermissionResult) { result = r } })
            // Runs any work PermissionManager posted to the main looper before the handler's
            // result is read.
            shadowOf(Looper.getMainLooper()).idle()
            return result!!
        }
        // Phone state granted and location denied leaves the flag set; the swapped answers clear
        // it.
        assertTrue(answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED).deviceState.userLocation)
        assertFalse(answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED).deviceState.userLocation)
    }
}
