/*
 * Supplies the bodies of most chat item composable lambdas from a single Function2 class, where
 * the lambdaId set at construction picks which private body invoke runs. Nine static instances
 * with ids 0 to 8 are created once and wrapped as ComposableLambda fields by
 * ChatItemsComposableSingletons. Most bodies come in pairs: one installs a value for
 * CompositionLocals.localFirst, built from true or false, and then composes a sibling singleton
 * that draws a welcome, searching or connected system message. Each body skips when Compose allows
 * it and wraps its work in an optional trace section.
 */
package app.videochat.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import coil.compose.NoOpCallback;
import app.ui.CompositionLocals;
import app.ui.ThemeParams;
import app.ui.components.ComposeHelpers;
import app.ui.theme.ColorPalette;
import app.ui.theme.ToolbarColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatItemsLambdas implements Function2 {
    public static final ChatItemsLambdas chatLambda10;
    public static final ChatItemsLambdas chatLambda12;
    public static final ChatItemsLambdas chatLambda3;
    public static final ChatItemsLambdas chatLambda4;
    public static final ChatItemsLambdas chatLambda5;
    public static final ChatItemsLambdas chatLambda6;
    public static final ChatItemsLambdas chatLambda7;
    public static final ChatItemsLambdas chatLambda8;
    public static final ChatItemsLambdas iconContent;
    /**
     * Selects the body in invoke; only the values 0 to 8 are assigned by the static block.
     */
    public final int lambdaId;

    static {
        // Ids here do not follow the field names: iconContent is 0 and runs chatLambda1_content,
        // chatLambda10 is 1, chatLambda12 is 2, and chatLambda3 to chatLambda8 take ids 3 to 8.
        iconContent = new ChatItemsLambdas(0);
        chatLambda10 = new ChatItemsLambdas(1);
        chatLambda12 = new ChatItemsLambdas(2);
        chatLambda3 = new ChatItemsLambdas(3);
        chatLambda4 = new ChatItemsLambdas(4);
        chatLambda5 = new ChatItemsLambdas(5);
        chatLambda6 = new ChatItemsLambdas(6);
        chatLambda7 = new ChatItemsLambdas(7);
        chatLambda8 = new ChatItemsLambdas(8);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the boxed changed flags; a wrong type in either throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return chatLambda1_content((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return chatLambda10_content((Composer) obj, ((Number) obj2).intValue());
            case 2:
                return chatLambda12_content((Composer) obj, ((Number) obj2).intValue());
            case 3:
                return chatLambda3_content((Composer) obj, ((Number) obj2).intValue());
            case 4:
                return chatLambda4_content((Composer) obj, ((Number) obj2).intValue());
            case 5:
                return chatLambda5_content((Composer) obj, ((Number) obj2).intValue());
            case 6:
                return chatLambda6_content((Composer) obj, ((Number) obj2).intValue());
            case 7:
                return chatLambda7_content((Composer) obj, ((Number) obj2).intValue());
            // Id 8 lands here, as would any id outside 0 to 7, so every id without its own case
            // renders the chatLambda8 body.
            default:
                return chatLambda8_content((Composer) obj, ((Number) obj2).intValue());
        }
    }

    public ChatItemsLambdas(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * Draws the system icon, tinted from the ThemeParams read out of CompositionLocals.localFirst:
     * ToolbarColors.darkTint when isDarkMode is true, otherwise ColorPalette.orange.
     */
    private static Unit chatLambda1_content(Composer ChatItem, int updated) {
        // When the low two bits of updated equal 2 and the composer says it is skipping, the body
        // is bypassed with skipToGroupEnd and the output from the last composition stays; any
        // other flag value runs the body.
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            // traceEventStart and traceEventEnd are only called while a trace is active, and they
            // use the same key as this lambda's ComposableLambda wrapper.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-569386737, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-1.<anonymous> (ChatItems.kt:215)");
            }
            // The tint is read from the local every time this body runs, so a provider above it
            // that changes isDarkMode switches between the two colors.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131230980, ChatItem, 6), "Videochat system", (Modifier) null, ((ThemeParams) ChatItem.consume(CompositionLocals.localFirst)).isDarkMode ? ToolbarColors.darkTint : ColorPalette.orange, ChatItem, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes chatLambda9Composable, the CountrySelectorLambda body, with localFirst provided
     * from true.
     */
    private static Unit chatLambda10_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1910962583, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-10.<anonymous> (ChatItems.kt:352)");
            }
            // Only localFirst is overridden, and only for chatLambda9Composable's subtree;
            // composables outside it keep whatever value is provided above.
            CompositionLocalKt.CompositionLocalProvider(ComposeHelpers.provideValue(true, 2, CompositionLocals.localFirst), ChatItemsComposableSingletons.chatLambda9Composable, ChatItem, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as chatLambda10_content, but it provides the value built from false and composes
     * countryLambda11Composable, the CountryListLambda body.
     */
    private static Unit chatLambda12_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(747708865, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-12.<anonymous> (ChatItems.kt:362)");
            }
            CompositionLocalKt.CompositionLocalProvider(ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst), ChatItemsComposableSingletons.countryLambda11Composable, ChatItem, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders welcomeSystemMessage with a remembered callback and a null modifier.
     */
    private static Unit chatLambda3_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120127426, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-3.<anonymous> (ChatItems.kt:323)");
            }
            // The replace group brackets the remember step so its slot sits under a fixed key.
            // rememberedValue returns the Empty sentinel only on the first composition of this
            // group, when a NoOpCallback(3) is created and stored. Later passes reuse that same
            // instance.
            ChatItem.startReplaceGroup(292404766);
            Object remembered = ChatItem.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new NoOpCallback(3);
                ChatItem.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            ChatItem.endReplaceGroup();
            // Passing the stored instance rather than a new one keeps this argument identical
            // between recompositions.
            ChatItemsKt.welcomeSystemMessage(callback, (Modifier) null, ChatItem, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Provides the value built from true for localFirst and composes chatLambda3Composable, so the
     * welcome message appears under that value.
     */
    private static Unit chatLambda4_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(604921602, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-4.<anonymous> (ChatItems.kt:322)");
            }
            CompositionLocalKt.CompositionLocalProvider(ComposeHelpers.provideValue(true, 2, CompositionLocals.localFirst), ChatItemsComposableSingletons.chatLambda3Composable, ChatItem, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Identical to chatLambda3_content except for its replace-group and trace keys;
     * chatLambda6_content composes it under the value built from false.
     */
    private static Unit chatLambda5_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-761592824, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-5.<anonymous> (ChatItems.kt:333)");
            }
            ChatItem.startReplaceGroup(-987451584);
            Object remembered = ChatItem.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new NoOpCallback(3);
                ChatItem.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            ChatItem.endReplaceGroup();
            ChatItemsKt.welcomeSystemMessage(callback, (Modifier) null, ChatItem, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of chatLambda4_content: the same welcome message, with localFirst provided from
     * false.
     */
    private static Unit chatLambda6_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927482056, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-6.<anonymous> (ChatItems.kt:332)");
            }
            CompositionLocalKt.CompositionLocalProvider(ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst), ChatItemsComposableSingletons.chatLambda5Composable, ChatItem, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders searchingSystemMessage with no modifier; it takes no callback, so nothing is
     * remembered here.
     */
    private static Unit chatLambda7_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1035098384, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-7.<anonymous> (ChatItems.kt:343)");
            }
            ChatItemsKt.searchingSystemMessage((Modifier) null, ChatItem, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes chatLambda7Composable under a localFirst value built from false; no body in this
     * class composes the searching message under true.
     */
    private static Unit chatLambda8_content(Composer ChatItem, int updated) {
        if ((updated & 3) != 2 || !ChatItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1331776592, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-8.<anonymous> (ChatItems.kt:342)");
            }
            CompositionLocalKt.CompositionLocalProvider(ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst), ChatItemsComposableSingletons.chatLambda7Composable, ChatItem, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ChatItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
