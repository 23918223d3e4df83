/*
 * Static wrappers that each forward their arguments to a single framework call for render effects,
 * scroll capture, text selection or view translation. None of them checks the API level, so
 * callers must make sure the running platform supports each call.
 */
package completeprofile.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewApiHelper {
    public static RenderEffect createOffsetRenderEffect() {
        // Offsets of zero on both axes give an effect that leaves content where it is.
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void noOp() {
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        // The arguments go to the constructor unchanged, in the same order.
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        // Makes the text selection result carry a classification as well as the selected range.
        builder.setIncludeTextClassification(true);
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        // virtualChildId picks a virtual child under the given autofill id.
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // Stores the value under "android:text", the same key getTranslationValue reads, so the
        // two must stay in step.
        builder.setValue("android:text", translationRequestValue);
    }

    public static TranslationResponseValue getTranslationValue(ViewTranslationResponse viewTranslationResponse) {
        // Reads the value stored under "android:text", the key setTranslationValue writes.
        return viewTranslationResponse.getValue("android:text");
    }
}
