/*
 * Carries background settings for a ShapeBorderNode: color, brush, alpha, shape and blend mode.
 * Compose calls create once to build the node. When a recomposed element is not equal to the
 * previous one, Compose calls update on the existing node, so equals and hashCode decide when the
 * node is refreshed.
 */
package com.selrario.core.ui.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import app.ui.ShapeBorderNode

internal class BackgroundElement(
    private val color: Color = Color.Unspecified,
    private val brush: Brush?,
    private val alpha: Float = 1.0f,
    private val shape: Shape,
    private val blendMode: BlendMode,
    private val inspectorInfo: InspectorInfo.() -> Unit
): ModifierNodeElement<ShapeBorderNode>() {
    override fun create(): ShapeBorderNode {
        return ShapeBorderNode().apply {
            this.color = this@BackgroundElement.color
            this.brush = this@BackgroundElement.brush
            this.alpha = this@BackgroundElement.alpha
            this.shape = this@BackgroundElement.shape
            this.blendMode = this@BackgroundElement.blendMode
            // lastSize is reset only when a node is created; update leaves it as the node already
            // holds it.
            this.lastSize = Size.Unspecified
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is not a BackgroundElement, including null, is unequal.
        val otherElement = other as? BackgroundElement ?: return false
        // inspectorInfo is left out, so an element that differs only in its inspector lambda
        // counts as equal and does not trigger update.
        return color == otherElement.color &&
                brush == otherElement.brush &&
                alpha == otherElement.alpha &&
                shape == otherElement.shape &&
                blendMode == otherElement.blendMode
    }

    /*
     * The hashcode should be typically defined by all arguments of the equals method
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        // A null brush contributes 0, which keeps hashing consistent with equals comparing two
        // null brushes as equal.
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    /**
     * Update the node with the new properties
     */
    override fun update(node: ShapeBorderNode) {
        // Copies the same five fields that equals compares, so any difference that triggered this
        // call reaches the node.
        node.color = color
        node.brush = brush
        node.alpha = alpha
        node.shape = shape
        node.blendMode = blendMode
    }

    /**
     * Describe the element through the given inspector info
     */
    override fun InspectorInfo.inspectableProperties() = inspectorInfo()
}
