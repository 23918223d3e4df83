/*
 * Packs the arguments of ten different composable calls into one Function2 class, and caseId
 * selects which call runs. invoke casts the runtime's Composer and Integer, then dispatches on
 * caseId to one helper. Each helper casts arg1, arg4 and arg5 back to the types its call needs.
 * Cases 0, 8 and the default case call app composables directly, treating arg2 as a flag word to
 * update with bit 0 set. Cases 1 to 7 forward every field plus the runtime's Integer to a library
 * function and return its result.
 */
package app.ui.components;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.videochat.ui.ChatItemsKt;
import com.model.uimodels.countryModel.CountryModel;
import login.LoginState;
import lang.FunctionDelegate;
import kotlin.Unit;
import login.ui.UserAgreementSwitchKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * caseId must match the slot layout the constructor used, because each helper casts its fields
     * unchecked; a mismatch throws ClassCastException inside invoke.
     */
    public final int caseId;
    public final Object arg4;
    public final Object arg1;
    public final Object arg5;
    /**
     * arg2 and arg3 change role by case: for cases 3 and 4 they hold index and changed, and for
     * every other case they hold changed and defaults.
     */
    public final int arg2;
    public final int arg3;

    /**
     * Fixes case 4. The key goes in arg1, the index in arg2, the pinned list in arg4 and the
     * content in arg5; invokePinnableItem passes them back in the order key, index, list, content.
     */
    public ComposeLambdaWrapper(Object key, int index, LazyLayoutPinnedItemList pinnedItemList, Function2 content, int changed) {
        this.caseId = 4;
        this.arg1 = key;
        this.arg2 = index;
        this.arg4 = pinnedItemList;
        this.arg5 = content;
        this.arg3 = changed;
    }

    /**
     * Fixes case 3. Note that item goes in arg4 and itemKey in arg5, but the helper passes them as
     * arg1, arg4, arg2, arg5, which restores the order provider, item, index, key.
     */
    public ComposeLambdaWrapper(LazyLayoutItemProvider itemProvider, Object item, int index, Object itemKey, int changed) {
        this.caseId = 3;
        this.arg1 = itemProvider;
        this.arg4 = item;
        this.arg2 = index;
        this.arg5 = itemKey;
        this.arg3 = changed;
    }

    /**
     * Fixes case 2. colors is stored in arg4 and modifier in arg1, and invokeContextMenuColumn
     * passes them back as colors first, then modifier.
     */
    public ComposeLambdaWrapper(ContextMenuColors colors, Modifier modifier, Function3 content, int changed, int defaults) {
        this.caseId = 2;
        this.arg4 = colors;
        this.arg1 = modifier;
        this.arg5 = content;
        this.arg2 = changed;
        this.arg3 = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // changed is forwarded only by cases 1 to 7; cases 0 and 8 and the default case build
        // their flags from arg2 instead.
        int changed = num.intValue();
        switch (this.caseId) {
            case 0:
                return this.invokeColoredContent(composer);
            case 1:
                return this.invokeContextMenuBuilder(composer, changed);
            case 2:
                return this.invokeContextMenuColumn(composer, changed);
            case 3:
                return this.invokeLazyItemContent(composer, changed);
            case 4:
                return this.invokePinnableItem(composer, changed);
            case 5:
                return this.invokeTextContextMenuToolbar(composer, changed);
            case 6:
                return this.invokeLifecycleEffect(composer, changed);
            case 7:
                return this.invokeNavHost(composer, changed);
            case 8:
                return this.invokeUserAgreementSwitch(composer);
            // Any caseId outside 0 to 8 reaches invokeConnectedSystemMessage, not only 9.
            default:
                return this.invokeConnectedSystemMessage(composer);
        }
    }

    public final Object invokeContextMenuColumn(Composer composer, int changed) {
        return ContextMenuUi_androidKt.b((ContextMenuColors) this.arg4, (Modifier) this.arg1, (Function3) this.arg5, this.arg2, this.arg3, composer, changed);
    }

    /**
     * Reads arg1 as the Modifier, arg4 as the Color and arg5 as the ComposableLambda. arg2 gets
     * bit 0 before updateChangedFlags, arg3 goes through unchanged, and the method always returns
     * Unit.INSTANCE.
     */
    public final Object invokeColoredContent(Composer composer) {
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1);
        ColoredContentKt.ColoredContent((Modifier) this.arg1, (Color) this.arg4, (ComposableLambda) this.arg5, composer, updatedFlags, this.arg3);
        return Unit.INSTANCE;
    }

    public final Object invokeContextMenuBuilder(Composer composer, int changed) {
        return ContextMenuUi_androidKt.c((Modifier) this.arg1, (ContextMenuColors) this.arg4, (Function1) this.arg5, this.arg2, this.arg3, composer, changed);
    }

    public final Object invokeLazyItemContent(Composer composer, int changed) {
        return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.arg1, this.arg4, this.arg2, this.arg5, this.arg3, composer, changed);
    }

    public final Object invokePinnableItem(Composer composer, int changed) {
        return LazyLayoutPinnableItemKt.b(this.arg1, this.arg2, (LazyLayoutPinnedItemList) this.arg4, (Function2) this.arg5, this.arg3, composer, changed);
    }

    public final Object invokeTextContextMenuToolbar(Composer composer, int changed) {
        return AndroidTextContextMenuToolbarProvider_androidKt.c((Modifier) this.arg1, (Function1) this.arg4, (Function2) this.arg5, this.arg2, this.arg3, composer, changed);
    }

    public final Object invokeLifecycleEffect(Composer composer, int changed) {
        return LifecycleEffectKt.i((Lifecycle.Event) this.arg1, (LifecycleOwner) this.arg4, (Function0) this.arg5, this.arg2, this.arg3, composer, changed);
    }

    public final Object invokeNavHost(Composer composer, int changed) {
        return NavHostKt.v((NavHostController) this.arg4, (NavGraph) this.arg5, (Modifier) this.arg1, this.arg2, this.arg3, composer, changed);
    }

    /**
     * Follows the same pattern as invokeColoredContent, but the argument order is arg4, arg5,
     * arg1: LoginState, callback, Modifier.
     */
    public final Object invokeUserAgreementSwitch(Composer composer) {
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1);
        UserAgreementSwitchKt.UserAgreementSwitch((LoginState) this.arg4, (Function1) this.arg5, (Modifier) this.arg1, composer, updatedFlags, this.arg3);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flag handling as invokeUserAgreementSwitch. arg4 must hold a CountryModel
     * and arg5 a Function0, or the casts fail.
     */
    public final Object invokeConnectedSystemMessage(Composer composer) {
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1);
        ChatItemsKt.connectedSystemMessage((CountryModel) this.arg4, (Function0) this.arg5, (Modifier) this.arg1, composer, updatedFlags, this.arg3);
        return Unit.INSTANCE;
    }

    /**
     * Puts first in arg1 and second in arg4, the layout that case 6 reads: Lifecycle.Event from
     * arg1 and LifecycleOwner from arg4. That case casts arg5 to Function0, so function must also
     * be one.
     */
    public ComposeLambdaWrapper(Object first, Object second, FunctionDelegate function, int changed, int defaults, int caseId) {
        this.caseId = caseId;
        this.arg1 = first;
        this.arg4 = second;
        this.arg5 = function;
        this.arg2 = changed;
        this.arg3 = defaults;
    }

    /**
     * Puts the modifier in arg1 and the two values in arg4 and arg5, the layout read by cases 0,
     * 1, 5, 7, 8 and the default. For example, case 7 casts first to NavHostController and second
     * to NavGraph.
     */
    public ComposeLambdaWrapper(Object first, Object second, Modifier modifier, int changed, int defaults, int caseId) {
        this.caseId = caseId;
        this.arg4 = first;
        this.arg5 = second;
        this.arg1 = modifier;
        this.arg2 = changed;
        this.arg3 = defaults;
    }
}
