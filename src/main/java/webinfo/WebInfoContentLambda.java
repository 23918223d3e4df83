/*
 * Composes the web info content: inside AppTheme it remembers a composable lambda that builds a
 * WebInfoScreen from the stored key, title resource id and activity. The Composer and changed
 * flags arrive as the two invoke arguments.
 */
package webinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

import com.selrario.features.webinfo.WebInfoActivity;

import kotlin.Unit;

public final class WebInfoContentLambda implements kotlin.jvm.functions.Function2   {

    public final WebInfoActivity activity;
    public final Integer titleResId;
    public final int key;

    public WebInfoContentLambda(int key, Integer titleResId, WebInfoActivity activity) {
        this.key = key;
        this.titleResId = titleResId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(
            final Object p1,
            final Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Low two bits equal to 2 mark the inputs as unchanged, so if the composer also allows
        // skipping, the whole group is skipped and Unit returned without composing.
        if ((($changed & 0x3) == 0x2)) {
            if (($composer.getSkipping())) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The trace start here and the trace end after the theme call are both guarded by the same
        // check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2123161539, $changed, -1,
                    "com.selrario.features.webinfo.WebInfoActivity.onCreate.<anonymous> (WebInfoActivity.kt:36)");
        }
        WebInfoActivity activity = this.activity;
        int key = this.key;
        Integer titleResId = this.titleResId;
        // The fixed key given to rememberComposableLambda lets the same lambda be kept across
        // recompositions instead of a new WebInfoScreen wrapper taking its place.
        ThemeKt.AppTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(
                1836046072,
                true,
                new WebInfoScreen(key, titleResId, activity),
                $composer, 0x36), $composer, 0x6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
