/*
 * Lays out a ContentPainterElement built from the model in state.a. A model already of type Q.g is
 * used as is when its s.g is set; otherwise it is rebuilt with builder.m_2 set from the content
 * scale. Any other model is wrapped in a new Q.d builder made from the current context. The
 * request is then checked, and passed on together with state.c, state.b, the transform, filter
 * quality, alignment, scale and preview handler.
 */
package coil3.compose

import D.z_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import coil3.compose.internal.ContentPainterElement

@Composable
fun AsyncImage(
    state: E.b_2,
    modifier: Modifier,
    transform: (Any?) -> Any?,
    alignment: Alignment,
    contentScale: ContentScale,
    filterQuality: Int,
) {
    // Attach a size resolver derived from the content scale unless the request already defines one.
    val request: Q.g
    val model = state.a
    if (model is Q.g) {
        if (model.s.g != null) {
            request = model
        } else {
            val sizeResolver = E.g.a(contentScale)
            // Keyed on model and sizeResolver, so the rebuilt request is kept across
            // recompositions and made again only when either changes.
            request = remember(model, sizeResolver) {
                val builder = Q.g.a(model)
                builder.m_2 = sizeResolver
                builder.a()
            }
        }
    } else {
        val context = LocalContext.current
        val sizeResolver = E.g.a(contentScale)
        // Context is a key too, so a new context also rebuilds the request.
        request = remember(context, model, sizeResolver) {
            val builder = Q.d(context)
            builder.c = model
            builder.m_2 = sizeResolver
            builder.a()
        }
    }

    // A Q.d value throws at once. ImageBitmap, ImageVector and Painter each go to E.g.b with their
    // type name. Any other type passes with no action, since this when has no else branch.
    when (request.b) {
        is Q.d -> throw IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
        is ImageBitmap -> E.g.b("ImageBitmap")
        is ImageVector -> E.g.b("ImageVector")
        is Painter -> E.g.b("Painter")
    }

    // Both target and lifecycle must be unset; if either is set, composition fails here before any
    // layout.
    if (request.c != null) {
        throw IllegalArgumentException("request.target must be null.")
    }
    if (C.s_2.d(request, Q.i.e) != null) {
        throw IllegalArgumentException("request.lifecycle must be null.")
    }

    // The preview handler is only used in inspection mode.
    val previewHandler = if (LocalInspectionMode.current) {
        z_2.a.current
    } else {
        null
    }

    // The Layout gets no children. The element is chained after the caller's modifier.
    Layout(
        modifier = modifier.then(
            ContentPainterElement(
                request,
                state.c,
                state.b,
                transform,
                filterQuality,
                alignment,
                contentScale,
                previewHandler,
            )
        ),
        measurePolicy = E.f_2.a,
    )
}
