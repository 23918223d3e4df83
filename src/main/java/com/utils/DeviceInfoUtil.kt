/*
 * Classifies the screen into shared flags, collects build and hardware values into JSON, derives
 * an encrypted device fingerprint, and offers small screen helpers. updateSreenParametres must run
 * with an Activity before the four screen flags are read. Until then they keep their defaults:
 * isLongPhone is true and the others are false. The flags live in this singleton, so the most
 * recent call sets them for every reader. fingerprint hashes Build.FINGERPRINT and passes the
 * result through RC4 with the app codename.
 */
package com.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import app.config.AppConstants
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceInfoUtil {

    /**
     * A screen whose diagonal is below this many inches counts as a long phone.
     */
    private const val longPhoneScreenInchesFactor = 5.5f
    /**
     * A long-to-short side ratio below this value counts as square.
     */
    private const val squareScreenRatioFactor = 1.43f
    /**
     * A difference between the long and short sides below this many inches counts as small square.
     */
    private const val smallSquareScreenFactor = 1.5f

    var isLongPhone = true
    /**
     * JvmField exposes these as plain static fields to Java callers. isLongPhone lacks it, so Java
     * reaches it through accessors.
     */
    @JvmField
    var isTablet = false
    @JvmField
    var isSquare = false
    @JvmField
    var isSmallSquare = false

    @JvmStatic
    fun updateSreenParametres(activity: Activity) {

        val realMetrics = DisplayMetrics()

        // getRealMetrics reports the full physical display, so the inch sizes below describe the
        // whole screen.
        activity.windowManager.defaultDisplay.getRealMetrics(realMetrics)

        val heightPx = realMetrics.heightPixels.toFloat()
        val widthPx = realMetrics.widthPixels.toFloat()
        val densityDpi = realMetrics.densityDpi.toFloat()

        // Pixels divided by densityDpi give inches. For example, 1080 px at 420 dpi is about 2.57
        // in.
        val displayWidthInches = widthPx / densityDpi.toDouble()
        val displayHeightInches = heightPx / densityDpi.toDouble()

        // max and min make every derived value the same in portrait and landscape.
        val diffSquareFactor =
            max(displayWidthInches, displayHeightInches) - min(displayWidthInches, displayHeightInches)

        val diag = sqrt(
            displayWidthInches.pow(2.0) + displayHeightInches.pow(2.0)
        )

        // A 1080 by 2340 px screen at 420 dpi gives about 2.57 by 5.57 in. That is a ratio near
        // 2.17, a side difference near 3.0, and a diagonal near 6.1, so all three measured flags
        // end up false.
        val squareRatio = (max(displayHeightInches, displayWidthInches) /
                min(displayHeightInches, displayWidthInches))

        isLongPhone = diag < longPhoneScreenInchesFactor
        // isTablet comes from a boolean resource, so it follows resource qualifiers rather than
        // the measurements above.
        isTablet = activity.baseContext.resources.getBoolean(R.bool.isTablet)
        isSquare = squareRatio < squareScreenRatioFactor
        isSmallSquare = diffSquareFactor < smallSquareScreenFactor

    }

    fun getDeviceInfo(): JSONObject {

        val deviceInfo = JSONObject()

        // An exception thrown while values are read stops filling, and the JSON is returned with
        // only the keys put so far.
        try {

            val FINGERPRINT = Build.FINGERPRINT
            val OSVersion = System.getProperty("os.version")
            val RELEASE = Build.VERSION.RELEASE
            val DEVICE = Build.DEVICE
            val MODEL = Build.MODEL
            val PRODUCT = Build.PRODUCT
            val BRAND = Build.BRAND
            val DISPLAY = Build.DISPLAY
            val SDK = Build.VERSION.SDK_INT
            val SDKText = SDK.toString()
            val SUPPORTED_ABIS = TextUtils.join(", ", Build.SUPPORTED_ABIS)
            deviceInfo.put("_SUPPORTED_ABIS", SUPPORTED_ABIS)
            val CPU_ABI = Build.CPU_ABI
            val CPU_ABI2 = Build.CPU_ABI2
            deviceInfo.put("_CPU_ABI", CPU_ABI)
            deviceInfo.put("_CPU_ABI2", CPU_ABI2)
            val HARDWARE = Build.HARDWARE
            val ID = Build.ID
            val MANUFACTURER = Build.MANUFACTURER
            var SERIAL = ""
            // On API 26 and later, getSerial can throw without phone-state permission, and the
            // catch then leaves the serial empty.
            if (SDK >= 26) {
                SERIAL = try {
                    Build.getSerial()
                } catch (e: Exception) {
                    ""
                }
            } else {
                SERIAL = Build.SERIAL
            }
            val USER = Build.USER
            val HOST = Build.HOST

            try {

                deviceInfo.put("_SDK", SDKText)
                deviceInfo.put("_FINGERPRINT", FINGERPRINT)
                deviceInfo.put("_OSVERSION", OSVersion)
                deviceInfo.put("_RELEASE", RELEASE)
                deviceInfo.put("_DEVICE", DEVICE)
                deviceInfo.put("_MODEL", MODEL)
                deviceInfo.put("_PRODUCT", PRODUCT)
                deviceInfo.put("_BRAND", BRAND)
                deviceInfo.put("_DISPLAY", DISPLAY)
                deviceInfo.put("_ID", ID)
                deviceInfo.put("_HARDWARE", HARDWARE)
                deviceInfo.put("_MANUFACTURER", MANUFACTURER)
                deviceInfo.put("_SERIAL", SERIAL)
                deviceInfo.put("_USER", USER)
                deviceInfo.put("_HOST", HOST)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } catch (th: Exception) {
        }

        return deviceInfo
    }

    /**
     * The value is recomputed on every read. If hashing throws either caught exception, the raw
     * Build.FINGERPRINT is encrypted instead of its hash.
     */
    val fingerprint: String
        get() {

            var value = Build.FINGERPRINT

            try {
                value = ByteUtils.SHA1(value)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return RC4.encryptDataWithoutRandomSalt(value, AppConstants.appCodename)
        }

    /**
     * Reads the resources' display metrics, so width and height follow the current orientation.
     */
    fun getScreenSize(context: Context): Point {

        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        return Point(screenWidth, screenHeight)
    }

    /**
     * Only 0 and 180 return true, so 90, 270, negative angles or any other value count as not
     * landscape.
     */
    @JvmStatic
    fun detectIsLandscapeRemoteCameraRendererByAngle(additionalAngle: Int): Boolean {
        return additionalAngle == 0 || additionalAngle == 180;
    }

}
