/*
 * Builds a PressNode from an interaction source, an enabled flag and a click callback. On
 * recomposition, update copies the three values onto the existing node, with onClick stored as the
 * node's onPress.
 */
package com.selrario.core.ui.utils.press

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import press.PressNode

class NoDelayClickableElement(
    val interactionSource: MutableInteractionSource,
    val enabled: Boolean,
    val onClick: () -> Unit,
): ModifierNodeElement<PressNode>() {
    override fun create() = PressNode(interactionSource, enabled, onClick)

    override fun update(node: PressNode) {
        node.interactionSource = interactionSource
        node.enabled = enabled
        node.onPress = onClick
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other == null) return false
        // Comparing exact classes means an instance of a subclass is never equal to this class.
        if (javaClass != other.javaClass) return false

        other as NoDelayClickableElement

        if (interactionSource != other.interactionSource) return false
        if (enabled != other.enabled) return false
        // onClick is compared by identity, so passing a new lambda instance counts as a change and
        // triggers update even when its behavior is the same.
        if (onClick !== other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "pressClickable"
        properties["enabled"] = enabled
        properties["onClick"] = onClick
        properties["interactionSource"] = interactionSource
    }
}
