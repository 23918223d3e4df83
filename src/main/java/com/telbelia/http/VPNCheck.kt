/*
 * Loads an image from the configured VPN URL with Glide and decides from the alpha of its top-left
 * pixel whether a VPN is in use. The result reaches VPNCheckHandler on the UI thread. A failed
 * load reports failed = true with isVPN false, and a loaded image reports failed = false with the
 * pixel test as isVPN. When the context is not valid for Glide, no request is made and the handler
 * is never called.
 */
package com.telbelia.http

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.services.FirebaseConfig
import com.utils.ThreadUtils
import com.utils.extensions.isValidGlideContext
import java.util.Date

/**
 * VPNCheck detects VPN presence
 */
object VPNCheck {
    /**
     * Callback interface for checking if a user is connected to a VPN
     *
     */
    interface VPNCheckHandler {
        /**
         * isVPN carries the pixel result only when failed is false; on a failed load it is always
         * false.
         */
        fun complete(isVPN: Boolean, failed: Boolean)
    }

    fun isVPN(context: Context, handler: VPNCheckHandler) {
        if (context.isValidGlideContext()) {
            // The millisecond timestamp in the query gives every request a distinct URL, so a copy
            // cached from an earlier check is not reused.
            val random = Date().time
            val vpnURL = "${FirebaseConfig.cachedModel.urlConfig.vpnURL}/images/background.png?t=$random"

            // Only a software bitmap can be read with getPixel, so hardware bitmaps are disallowed.
            val options = RequestOptions().disallowHardwareConfig().autoClone()

            // submit() starts the load without a view target, so the listener below is the only
            // place the outcome is seen.
            Glide.with(context).asBitmap().apply(options).load(vpnURL)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling after
                        // the handler is queued.
                        ThreadUtils.runOnUiThread { handler.complete(false, true) }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        ThreadUtils.runOnUiThread {
                            if (resource != null) {
                                val pixelColor = resource.getPixel(0, 0)
                                val alpha = Color.alpha(pixelColor)
                                // The cut-off is 0.15 * 255 = 38.25, so alpha 38 or less counts as
                                // a VPN and alpha 39 or more does not; for example alpha 30 gives
                                // true and alpha 200 gives false.
                                handler.complete((alpha < 0.15 * 255), false)
                            }
                        }
                        return false
                    }
                }).submit()
        }
    }
}
