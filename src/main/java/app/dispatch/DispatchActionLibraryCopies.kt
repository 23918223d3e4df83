package app.dispatch

import androidx.compose.runtime.MutableState
import app.content.ContentBlock
import app.mode.Mode
import app.mode.PrimaryAction
import app.mode.PrimaryMode
import app.mode.SecondaryAction
import app.mode.SecondaryMode
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import app.channel.ValueChannel
import app.components.ComponentFactory
import app.lambda.IndexedLambda
import app.modifiers.InteractionModifiers
import app.schema.EnumSchema
import app.schema.EnumSchemaOwner
import app.schema.ObjectSchemaOwner
import app.schema.SchemaBuilder
import app.schema.descriptor.ObjectSchemaKind
import app.schema.descriptor.SchemaDescriptor
import app.work.WorkScope
import app.util3.AppUtils

/*
 * DispatchAction's opcodes that are copies of library lambdas: Coil's component registry
 * (opcode 0), kotlinx-serialization's enum and object descriptors (3, 4), and Compose runtime,
 * foundation-text, lazy-grid and navigation internals (6 to 14). They call members the served
 * libraries keep internal or shrunk away (ComposerImpl, Recomposer, TextFieldSelectionState,
 * NavControllerNavigatorState, DialogHost), so this file stays on the left-out list; nothing in
 * the app creates these opcodes. The former branches are kept here as they were, as the body of
 * an extension on the action.
 */
internal fun DispatchAction.invokeLibraryCopy(): Any? = when (opcode) {
        // Copies of app lambdas moved here from DispatchAction.kt: nothing creates opcodes 2 and 5,
        // and the classes they name (ContentBlock, Mode and its actions) exist nowhere in the program.
        // The ContentBlock is stored wrapped in a TaggedInvoker with tag 9, not directly.
        2 -> {
            val handler = argument as ContentBlock
            val invoker = TaggedInvoker(
                handler,
                9,
            )
            (receiver as MutableState<Any?>).value = invoker
            Unit
        }
        // PrimaryMode maps to PrimaryAction and SecondaryMode to SecondaryAction. For any other
        // mode the callback is never called.
        5 -> {
            val mode = receiver as Mode
            val callback = argument as (Any?) -> Any?
            if (mode is PrimaryMode) {
                callback.invoke(PrimaryAction)
            } else if (mode is SecondaryMode) {
                callback.invoke(SecondaryAction)
            }
            Unit
        }
    0 -> InteractionModifiers.register(
        Pair(receiver as ComponentFactory, argument as kotlin.jvm.internal.g),
    )
    // The schema is sized to the number of enum values, and fields are added in declaration
    // order. An enum with no values yields a schema with no fields.
    3 -> {
        val enumOwner = receiver as EnumSchemaOwner
        val values = enumOwner.values
        val schema: SchemaBuilder = EnumSchema(argument as String, values.size)
        for (value in values) {
            schema.addField(value.name, false)
        }
        schema
    }
    4 -> {
        val owner = argument as ObjectSchemaOwner
        AppUtils.buildStructureDescriptor(
            receiver as String,
            ObjectSchemaKind,
            emptyArray<SchemaDescriptor>(),
            IndexedLambda(owner, 7),
        )
    }
    6 -> AnimateAsStateKt.a(receiver as ValueChannel, argument)
    7 -> LazyStaggeredGridItemProviderKt.b(
        receiver as State<*>,
        argument as LazyStaggeredGridState,
    )
    8 -> TextFieldSelectionState.b(receiver as TextFieldSelectionState, argument as Handle)
    9 -> TextFieldSelectionState_androidKt.c(receiver as WorkScope, argument as Function1<*, *>)
    10 -> ComposerImpl.a(receiver as ComposerImpl, argument as MovableContentStateReference)
    11 -> Recomposer.b(receiver as MutableScatterSet<*>, argument as ControlledComposition)
    12 -> CompositionErrorContextImpl.a(receiver as CompositionErrorContextImpl, argument)
    13 -> NavController.NavControllerNavigatorState.a(
        receiver as NavController.NavControllerNavigatorState,
        argument as NavBackStackEntry,
    )
    14 -> DialogHostKt.d(receiver as DialogNavigator, argument as NavBackStackEntry)
    else -> throw IllegalArgumentException("opcode $opcode is one of the app's own")
}
