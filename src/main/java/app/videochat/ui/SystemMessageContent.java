/*
 * Composable content for one system message in the chat list: it switches on the ordinal of the
 * message's SysMess type and draws the connected, welcome or searching layout from ChatItemsKt
 * with the captured modifier. The connected and welcome layouts get a click handler built from
 * onClick and remembered in the composition.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.settings.dialog.ClickAction;
import com.model.ChatMessage;
import com.model.uimodels.countryModel.CountryModel;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SystemMessageContent implements Function2 {
    /**
     * Must be a ChatMessage.System at invoke time; the cast there throws ClassCastException for
     * any other message.
     */
    public final ChatMessage message;
    public final Function1 onClick;
    public final Modifier modifier;

    public SystemMessageContent(ChatMessage chatMessage, Function1 function1, Modifier modifier) {
        this.message = chatMessage;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object object, Object p1) {
        Composer composer = (Composer) object;
        int flags = ((Number) p1).intValue();
        // Skips the body, keeping the last output, when the low two flag bits are 2 and the
        // composer is skipping.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1450372530, flags, -1, "com.selrario.features.videochat.ui.ChatMessages.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatMessages.kt:240)");
            }
            ChatMessage.System systemMessage = (ChatMessage.System) message;
            // The switch uses the raw ordinal: 0 draws the connected layout, 1 the welcome layout,
            // 2 the searching layout, and any other ordinal throws.
            switch (systemMessage.getSysType().ordinal()) {
                case 0: {
                    composer.startReplaceGroup(1161330893);
                    CountryModel countryModel = systemMessage.getCountryModel();
                    composer.startReplaceGroup(1161335563);
                    // The ClickAction wrapping onClick is rebuilt only when onClick differs from
                    // the last composition or the slot is still empty, so the child receives the
                    // same Function0 across recompositions.
                    boolean changed = composer.changed(this.onClick);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        final Function1 function1 = this.onClick;
                        rememberedValue = new ClickAction(function1, 14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ChatItemsKt.connectedSystemMessage(countryModel, (Function0) rememberedValue, this.modifier, composer, 0, 0);
                    composer.endReplaceGroup();
                    break;
                }
                case 1: {
                    composer.startReplaceGroup(1161342876);
                    // Same remember pattern as the connected branch, with 15 in place of 14 for
                    // the ClickAction.
                    composer.startReplaceGroup(1161345005);
                    boolean changed = composer.changed(this.onClick);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        final Function1 function1 = this.onClick;
                        rememberedValue = new ClickAction(function1, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ChatItemsKt.welcomeSystemMessage((Function0) rememberedValue, this.modifier, composer, 0, 0);
                    composer.endReplaceGroup();
                    break;
                }
                case 2: {
                    composer.startReplaceGroup(1161352456);
                    // The searching layout takes no click handler, only the modifier.
                    ChatItemsKt.searchingSystemMessage(this.modifier, composer, 0, 0);
                    composer.endReplaceGroup();
                    break;
                }
                default: {
                    composer.startReplaceGroup(1161328527);
                    // The group is closed before throwing, so the group opened here stays balanced
                    // when NoWhenBranchMatchedException leaves the body.
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
