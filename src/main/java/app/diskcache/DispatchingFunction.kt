/*
 * Implements one Function1 whose branch is chosen by kind, and applies the captured target to the
 * argument. Each branch casts target and arg to the types it expects, so a wrong pairing throws
 * ClassCastException when invoked. Several branches return an updated copy of an immutable state
 * (settings, chat, filter). Others build text for collection and map toString, run a callback,
 * finish a settings screen, or draw translucent red bars over a DrawScope. Any kind without its
 * own branch reaches the drawing branch.
 */
package app.diskcache

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.Observer
import app.ui.event.VideoChatState as ChatState
import app.ui.event.ReportAbuse as ReportedUsersList
import press.PressNode as ClickTarget
import com.selrario.features.settings.SettingsActivity
import com.chat.api.domain.model.results.NetworkError
import com.model.ChatMessage
import com.model.commonModels.SexModel
import com.model.uimodels.countryModel.CountryModel
import com.utils.SingleLiveEvent
import app.completeprofile.model.ProfileItem as FilterItem
import app.completeprofile.model.ProfileState as FilterState
import app.completeprofile.model.ProfileDateItem as SexFilterItem
import app.ui.InsetsDp as DpInsets
import app.models.LangModel
import app.settings.SettingsState

/** Single-argument function whose work is chosen by [kind] and applied with the captured [target]. */
class DispatchingFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        20 -> {
            val item = arg as SettingsState
            item.copy(currentLang = (target as LangModel).langCode)
        }
        // The identity check keeps a collection that contains itself from recursing into its own
        // toString; a marker string is printed instead.
        21 -> if (arg === target) "(this Collection)" else arg.toString()
        22 -> {
            val mapEntry = arg as Map.Entry<*, *>
            // Formats one entry as key=value and puts the marker in place of a key or value that
            // is the map itself. For example, an entry k whose value is the map prints k=(this
            // Map).
            val map = target
            "${if (mapEntry.key === map) "(this Map)" else mapEntry.key}=${if (mapEntry.value === map) "(this Map)" else mapEntry.value}"
        }
        23 -> {
            val item = arg as ChatState
            // The messages are copied into a new mutable list and target is inserted at index 0,
            // so the new message comes first and the old state keeps its list.
            val list = item.chatMessages.toMutableList()
            list.add(0, target as ChatMessage.Other)
            item.copy(chatMessages = list)
        }
        24 -> {
            val item = arg as ChatState
            item.copy(selectedCountry = target as CountryModel)
        }
        25 -> {
            val d = arg as Int
            val item = target as ReportedUsersList
            // Looks up the reported user at position arg. An index outside the list throws instead
            // of returning a value.
            item.reportedUsers[d].pairId
        }
        // Kinds 0, 1, 2, 4, 5, 7, 8, 9, 11 to 14 and 16, copies of library lambdas, are in
        // DispatchingFunctionLibraryCopies.kt, and so are kinds 17 and 18, copies of an older
        // login screen's lambdas that nothing creates.
        3 -> {
            val offset = arg as Offset
            val item = target as ClickTarget
            // onPress runs only while the target is enabled, and Unit is returned either way.
            if (item.enabled) item.onPress()
            Unit
        }
        6 -> {
            val state = arg as FilterState
            state.copy(
                items = state.items.map {
                    // Every SexFilterItem gets target as its sex; all other items are kept
                    // unchanged.
                    if (it is SexFilterItem) it.copy(sex = target as SexModel)
                    else it
                }
            )
        }
        10 -> {
            // Only casts arg and then returns the runtime class of target.
            arg as FilterItem
            (target as FilterItem).javaClass
        }
        // SingleLiveEvent's observer wrapper: null values, such as the one set by reset, never
        // reach the wrapped observer.
        15 -> {
            if (arg != null) (target as Observer<Any?>).onChanged(arg)
            Unit
        }
        // The login's failure callback: the error was already recorded, so only the callback runs.
        27 -> {
            (target as () -> Unit).invoke()
            Unit
        }
        19 -> {
            arg as Int?
            (target as SettingsActivity).apply {
                // A null code skips setResult, but the activity is finished in both cases.
                if (arg != null) setResult(arg)
                finish()
            }
            Unit
        }
        else -> {
            arg as DrawScope
            // Four rectangles in red at 0.2 alpha are drawn, one along each edge. Each one's
            // thickness is the matching inset converted to pixels.
            val red = Color.Red.copy(alpha = 0.2f)
            val insets = target as DpInsets
            with(arg) {
                val drawWidth = size.width
                val drawHeight = size.height
                // Top Inset
                drawRect(
                    color = red,
                    topLeft = Offset.Zero,
                    size = Size(drawWidth, insets.top.toPx())
                )
                // Bottom Inset
                val bottomPx = insets.bottom.toPx()
                // Without a size, drawRect extends from topLeft to the bottom-right corner. So in
                // a 1000 px tall area with a 48 px bottom inset, this bar covers y from 952 to
                // 1000 across the full width.
                drawRect(
                    color = red,
                    topLeft = Offset(
                        0f, drawHeight - bottomPx
                    )
                )
                // Left
                val leftPx = insets.left.toPx()
                drawRect(
                    color = red,
                    topLeft = Offset.Zero,
                    size = Size(leftPx, drawHeight)
                )
                // Right
                val rightPx = insets.right.toPx()
                // Like the bottom bar, this one has no size and runs from drawWidth minus rightPx
                // to the right edge over the full height.
                drawRect(
                    color = red,
                    topLeft = Offset(
                        drawWidth - rightPx,
                        0f
                    )
                )
            }
            Unit
        }
    }
}
