/*
 * A single restart block for Compose that stores three captured arguments and a flags value. When
 * invoked with a Composer and an integer, it runs one of seventeen branches chosen by classId.
 * Case 0 and cases 9 onward unpack data, content and extra with casts, set bit 0 of the stored
 * flags through updateChangedFlags, call the target and return Unit. Cases 1 to 8 instead pass the
 * stored flags and the caller's integer as two separate arguments and return whatever the target
 * returns. Objects supplied at construction must match the casts in the branch their classId
 * selects.
 */
package completeprofile.ui;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.login.LoginScreenKt;
import app.login.WebInfoNavigator;
import app.settings.dialog.SettingsContentKt;
import app.ui.event.AreYouThere;
import app.ui.event.ReportAbuse;
import app.ui.event.VideoChatState;
import app.videochat.ui.AreYouThereViewKt;
import app.videochat.ui.ChatItemsKt;
import app.videochat.ui.ChatPosition;
import app.videochat.ui.NavigationToolbarKt;
import app.videochat.ui.ReportAbuseView;
import app.videochat.ui.ReportListStates;
import app.videochat.ui.StreamView;
import com.model.ChatMessage;
import profile.EmailState;
import viewmodel.BaseViewModel;

public final class DeferredComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 15 falls through to the StreamButtons
     * call.
     */
    public final int classId;
    /**
     * Cases 1 to 8 pass this through unchanged. The other branches OR it with 1 before
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * data, content and extra hold different types in each branch. For example, content is a draw
     * callback in case 1, a SaveableStateHolder in case 8 and a RoundedCornerShape in case 10.
     */
    public final Object content;
    public final Object data;
    public final Object extra;

    /**
     * Nothing here ties classId to the runtime types of data, content and extra. A mismatch
     * appears only as a ClassCastException when invoke reaches the cast.
     */
    public DeferredComposableLambda(int changed, int classId, Object data, Object content, Object extra) {
        this.classId = classId;
        this.data = data;
        this.content = content;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Stored flags of 4 become 5 before conversion, which marks the EmailContent call
                // as forced.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompleteProfileContent.EmailContent((EmailState) this.data, (kotlin.jvm.functions.Function1) this.content, (Modifier) this.extra, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Cases 1 to 8 unbox the caller's integer and forward it. A null argument here
                // throws NullPointerException instead of being ignored.
                int intValue = ((Integer) obj2).intValue();
                // Here extra holds the modifier and data the String, which is the layout the
                // four-argument constructor produces.
                return CanvasKt.a((Modifier) this.extra, (String) this.data, (kotlin.jvm.functions.Function1) this.content, this.changed, composer2, intValue);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.data, (TextContextMenuDataProvider) this.content, (kotlin.jvm.functions.Function0) this.extra, this.changed, composer3, intValue2);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // The stored changed value and the caller's integer are passed as two separate
                // arguments, and the target's result is returned as is.
                return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) this.data, (kotlin.jvm.functions.Function5) this.content, (kotlin.jvm.functions.Function2) this.extra, this.changed, composer4, intValue3);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return AndroidSelectionHandles_androidKt.b((OffsetProvider) this.data, (Alignment) this.content, (kotlin.jvm.functions.Function2) this.extra, this.changed, composer5, intValue4);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // content and extra are forwarded uncast, so any object types pass through this
                // branch.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.data, this.content, this.extra, this.changed, composer6, intValue5);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                // Cases 6 and 7 pass extra before content. The effect scope therefore lives in
                // extra and the callback in content.
                return LifecycleEffectKt.m((LifecycleOwner) this.data, (LifecycleStartStopEffectScope) this.extra, (kotlin.jvm.functions.Function1) this.content, this.changed, composer7, intValue6);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return LifecycleEffectKt.f((LifecycleOwner) this.data, (LifecycleResumePauseEffectScope) this.extra, (kotlin.jvm.functions.Function1) this.content, this.changed, composer8, intValue7);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                // The back-stack entry is in data, the state holder in content and the inner
                // composable in extra.
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.data, (SaveableStateHolder) this.content, (kotlin.jvm.functions.Function2) this.extra, this.changed, composer9, intValue8);
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The caller's integer was unboxed and dropped, so only the stored flags reach
                // observeEvents.
                LoginScreenKt.observeEvents((BaseViewModel) this.data, (WebInfoNavigator) this.content, (SnackbarHostState) this.extra, composer10, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // extra must be exactly a Modifier.Companion. Any other Modifier stored here fails
                // the cast.
                SettingsContentKt.DeleteSettingsItem((kotlin.jvm.functions.Function0) this.data, (RoundedCornerShape) this.content, (Modifier.Companion) this.extra, composer11, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Box scope is in data, the event in extra and its callback in content. extra is
                // passed before content.
                AreYouThereViewKt.AreYouThere((BoxScopeInstance) this.data, (AreYouThere) this.extra, (kotlin.jvm.functions.Function1) this.content, composer12, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 12 and 13 differ only in the message subtype that data is cast to: Self
                // here, Other below.
                ChatItemsKt.selfChatMessage((ChatMessage.Self) this.data, (ChatPosition) this.content, (Modifier) this.extra, composer13, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatItemsKt.otherChatMessage((ChatMessage.Other) this.data, (ChatPosition) this.content, (Modifier) this.extra, composer14, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The modifier comes from extra and the callback from content, passed in that
                // order.
                NavigationToolbarKt.NavigationToolbar((NavHostController) this.data, (Modifier) this.extra, (kotlin.jvm.functions.Function0) this.content, composer15, iUpdateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // As in case 9, the integer is unboxed only to fail on null. The report state in
                // extra goes ahead of the callback in content.
                ReportAbuseView.ReportAbuseContent((ReportAbuse) this.data, (ReportListStates) this.extra, (kotlin.jvm.functions.Function1) this.content, composer16, iUpdateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Default branch: data is a VideoChatState, content a Function1 callback and extra
                // a Modifier.
                StreamView.StreamButtons((VideoChatState) this.data, (kotlin.jvm.functions.Function1) this.content, (Modifier) this.extra, composer17, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes classId at 1 and places the modifier in extra, the description in data and the draw
     * callback in content, matching the casts in that branch.
     */
    public DeferredComposableLambda(Modifier modifier, String contentDescription, kotlin.jvm.functions.Function1 onDraw, int changed) {
        this.classId = 1;
        this.extra = modifier;
        this.data = contentDescription;
        this.content = onDraw;
        this.changed = changed;
    }

    /**
     * Like the generic constructor, but with extra listed before content. content must still fit
     * the cast of the branch that classId selects.
     */
    public DeferredComposableLambda(Object data, Object extra, i2.c_2 content, int changed, int classId) {
        this.classId = classId;
        this.data = data;
        this.extra = extra;
        this.content = content;
        this.changed = changed;
    }
}
