/*
 * Measures content in two subcomposition passes. The "measureView" slot runs first and leaves a
 * width in a shared ref. The "content" slot is then measured at exactly that width, and the layout
 * takes that width and the content's height.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import common.InlineContent
import kotlin.jvm.internal.Ref
import coil.compose.PlaceableLayoutLambda

class MeasuredText(private val text: AnnotatedString, private val textColor: Color, private val backgroundColor: Color, private val borderColor: Color, private val shadowColor: Color, private val maxLines: Int, private val softWrap: Boolean, private val minLines: Int, private val overflowLines: Int, private val fontFamilyResolver: InlineContent, private val textStyle: TextStyle, private val content: (Any?)->Unit): Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(subcomposeMeasureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val creationLambda1 = MeasuredTextContentLambda(text, textColor, backgroundColor, borderColor, shadowColor, maxLines, softWrap, minLines, overflowLines, fontFamilyResolver, textStyle)

        // The ref is passed to the first slot and read right after it is measured, so it must hold
        // a Number by then or the !! and cast throw.
        val booleanRef = Ref.ObjectRef<Any?>()

        // First pass stores the width to use; the content is then measured at exactly that width.
        subcomposeMeasureScope.subcompose("measureView", SubcomposeSlotLambda(0, creationLambda1, booleanRef)).get(0).measure(constraints)

        val intValue = (booleanRef.element!! as Number).toInt()

        val subcompose = subcomposeMeasureScope.subcompose("content", SubcomposeSlotLambda(1, creationLambda1, content))

        val width = intValue

        // Min and max width both become the stored value, so 120 gives a fixed 120px width, while
        // the height limits stay as given.
        val mDelegate = subcompose.get(0).measure(constraints.copy(width, width))

        // The width comes from the stored value, not from the placeable, and the height follows
        // the measured content.
        return subcomposeMeasureScope.layout(intValue, mDelegate.height, placementBlock = PlaceableLayoutLambda(mDelegate, 2))
    }
}
