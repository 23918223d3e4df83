/*
 * Packs several unrelated deferred actions into one no-argument function object, and kind picks
 * the action when it is invoked. Each kind reads target, argument and extra with its own casts.
 * The caller must therefore pass the types that kind expects, or invoke throws ClassCastException.
 * Kinds 0 to 5 either set a value or forward to a helper; any other kind adjusts a dialog window.
 */
package app.ui

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListItemProviderKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import kotlin.jvm.internal.H_2

// Runs the action selected by kind with the captured target, argument and extra values.
public class ActionLambda(
   @JvmField val target: Any?,
   @JvmField val kind: Int,
   @JvmField val argument: Any?,
   @JvmField val extra: Any?
) : () -> Any? {
   public override operator fun invoke(): Any? {
      when (this.kind) {
         0 -> {
            // Builds the outline of the state's shape at the draw scope's current size and layout
            // direction, with the scope also serving as density. The outline is then stored in the
            // target's c field.
            val shape = (this.argument as SegmentedShapeState).shape
            val scope: DrawScope = this.extra as ContentDrawScope
            val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
            (this.target as H_2).c = outline
            return Unit
         }
         // Kinds 1 to 5 return whatever the named helper returns, with the captured values passed
         // in order.
         1 -> {
            val itemScope = this.extra as LazyItemScopeImpl
            return LazyListItemProviderKt.b(this.target as State<*>, this.argument as LazyListState, itemScope)
         }
         2 -> {
            val action = this.extra as () -> Any?
            return LazyLayoutPagerKt.c(this.target as State<*>, this.argument as State<*>, action)
         }
         3 -> return BringIntoViewResponderNode.a(
            this.target as BringIntoViewResponderNode, this.argument as LayoutCoordinates, this.extra as () -> Any?
         )
         4 -> {
            val errorContext = this.extra as OperationErrorContext
            return OperationKt.a(this.target as Anchor, this.argument as SlotWriter, errorContext)
         }
         5 -> {
            val action = this.extra as () -> Any?
            return DropUnlessLifecycleKt.a(this.target as LifecycleOwner, this.argument as Lifecycle.State, action)
         }
         else -> {
            // When both the parent and the dialog window are present, the dialog takes a copy of
            // the parent's attributes but keeps its own window type. Its content view is set to
            // MATCH_PARENT in both directions (the -1 values), and light navigation bar icons are
            // turned off. A null window on either side skips all of this.
            val parentWindow = this.target as Window?
            if (parentWindow != null) {
               val dialogWindow = this.argument as Window?
               if (dialogWindow != null) {
                  val params = WindowManager.LayoutParams()
                  params.copyFrom(parentWindow.attributes)
                  params.type = dialogWindow.attributes.type
                  dialogWindow.attributes = params
                  val layoutParams = FrameLayout.LayoutParams(-1, -1)
                  (this.extra as View).layoutParams = layoutParams
                  WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView)
                     .isAppearanceLightNavigationBars = false
               }
            }
            return Unit
         }
      }
   }
}
