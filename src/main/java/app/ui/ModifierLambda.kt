/*
 * One function object with two uses, picked by kind. Kind 0 fills inspector info for a background
 * modifier, and any other kind draws through a PlaceholderBitmap built from the picture and the
 * capture scope.
 */
package app.ui

import android.graphics.Picture
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.InspectorInfo
import app.capture.CaptureScope
import app.ui.PlaceholderBitmap
import app.outline.Outlined

class ModifierLambda(@JvmField val kind: Int, @JvmField val picture: Any?, @JvmField val action: Any?) : (Any?) -> Any? {
   override operator fun invoke(obj: Any?): Any? {
      when (this.kind) {
         0 -> {
            val info = obj as InspectorInfo
            // Alpha is recorded as 1.0 next to the brush and the shape.
            info.name = "background"
            Outlined.putProperty(1.0F, info.properties, "alpha", info).set("brush", this.picture as Brush)
            info.properties.set("shape", this.action as Shape)
            return Unit
         }
         else -> {
            val scope = obj as CacheDrawScope
            // The size is truncated to whole pixels, so a 100.7 by 50.2 scope gives 100 by 50.
            val width = scope.size.width.toInt()
            val height = scope.size.height.toInt()
            return scope.onDrawWithContent(
               PlaceholderBitmap(this.picture as Picture, width, height, this.action as CaptureScope)
            )
         }
      }
   }
}
