package app.videochat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import logging.Logger
import org.webrtc.AppRTCGLView

/**
 * View factory that detaches [view] from its previous parent before handing it to AndroidView.
 * [mode] 0 is the local surface, any other value the remote surface.
 */
class SurfaceDetacher(val view: AppRTCGLView, val mode:Int): (Context) -> View {
    /**
     * A View can have only one parent, and adding one that already has a parent throws. The same
     * instance is returned on each call, so it is first removed from any earlier parent.
     */
    override operator fun invoke(context: Context): View {
        when (mode) {
            0 -> {

            val parent = view.parent

            if (parent is ViewGroup) {
               Logger.instance.d("localSurface has parent $parent local $view")
                parent.removeView(view) // Remove the view from its current parent
            }

            return view
        }//SURF0

            else -> {
            // Same detach as the local branch.
            val parent = view.parent

            if (parent is ViewGroup) {
                Logger.instance.d("remoteSurface has parent $parent remote $view")
                parent.removeView(view) // Remove the view from its current parent
            }

            return view
        }//SURF1

        }
    }
}//SurfaceDetacher
