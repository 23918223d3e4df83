/*
 * Video surface renderer that records the latest frame size and offers one-shot screenshots of the
 * next rendered frame. Screenshot listeners are added at full scale. Each listener delivers its
 * bitmap on the UI thread and then removes itself. The nested sink forwards frames to a target
 * that can be swapped at any time.
 */
package org.webrtc

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.utils.BitmapUtils
import com.utils.ThreadUtils

class AppRTCGLView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    SurfaceViewRenderer(context, attributeSet) {

    /**
     * Stays 0x0 until the first resolution change is reported after init.
     */
    var currentRenderSize: Size = Size(0, 0)

    override fun init(eglContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        // Wraps the caller's events so the size is recorded before they are forwarded. The
        // renderer is set up with a plain EGL config and a rectangle drawer.
        init(eglContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                rendererEvents?.onFirstFrameRendered()
            }

            override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                currentRenderSize = Size(videoWidth, videoHeight)
                rendererEvents?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
            }
        }, EglBase.CONFIG_PLAIN, GlRectDrawer())
    }

    fun captureRawScreenshot(screenshotCallback: (Bitmap?) -> Unit) {
        // Delivers the next rendered frame on the UI thread, then stops listening
        frameListener = object : EglRenderer.FrameListener {
            override fun onFrame(bmp: Bitmap?) {
                // The listener that delivered is removed, not a later capture's one set meanwhile.
                val delivered = this
                ThreadUtils.runOnUiThread {
                    screenshotCallback.invoke(bmp)
                    removeFrameListener(delivered)
                }
            }
        }
        // A scale of 1.0f requests the frame at full rendered resolution.
        addFrameListener(frameListener, 1.0f)
    }

    fun captureScreenshot(screenshotCallback: (Bitmap) -> Unit) {
        // Delivers the center crop of the next rendered frame on the UI thread, then stops listening
        frameListener = object : EglRenderer.FrameListener {
            override fun onFrame(bmp: Bitmap) {
                val delivered = this
                ThreadUtils.runOnUiThread {
                    screenshotCallback.invoke(BitmapUtils.cropCenter(bmp))
                    removeFrameListener(delivered)
                }
            }
        }
        // Each capture overwrites frameListener, but every listener removes itself through its own
        // reference.
        addFrameListener(frameListener, 1.0f)
    }

    private var frameListener: EglRenderer.FrameListener? = null

    /**
     * Thread-safe relay: frames arriving while no target is set are dropped.
     */
    class ProxyVideoSink : VideoSink {

        @Synchronized
        override fun onFrame(videoFrame: VideoFrame) {
            if(target == null) {
                return
            }

            target!!.onFrame(videoFrame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            // Synchronized with onFrame, so a frame never reaches a target after it has been
            // replaced.
            this.target = target
        }

        private var target: VideoSink? = null
    }
}
