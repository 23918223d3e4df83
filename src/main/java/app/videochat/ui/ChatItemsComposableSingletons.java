/*
 * Builds, once at class load, the shared ComposableLambda wrappers that chat item composables
 * reuse instead of allocating a new lambda on each composition. Each field wraps a Function2 body
 * with a fixed integer key. For the bodies in ChatItemsLambdas, CountrySelectorLambda and
 * CountryListLambda, that key is the same one their traceEventStart call uses. Several bodies read
 * sibling fields here: chatLambda4Composable renders chatLambda3Composable, chatLambda6 renders
 * chatLambda5, chatLambda8 renders chatLambda7, chatLambda10 renders chatLambda9, and chatLambda12
 * renders countryLambda11.
 */
package app.videochat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatItemsComposableSingletons {
    public static final ComposableLambda chatIconComposable;
    public static final ComposableLambda chatLambda10Composable;
    public static final ComposableLambda chatLambda12Composable;
    public static final ComposableLambda chatLambda13Composable;
    public static final ComposableLambda chatLambda14Composable;
    public static final ComposableLambda chatLambda2Composable;
    public static final ComposableLambda chatLambda3Composable;
    public static final ComposableLambda chatLambda4Composable;
    public static final ComposableLambda chatLambda5Composable;
    public static final ComposableLambda chatLambda6Composable;
    public static final ComposableLambda chatLambda7Composable;
    public static final ComposableLambda chatLambda8Composable;
    public static final ComposableLambda chatLambda9Composable;
    public static final ComposableLambda countryLambda11Composable;

    static {
        // The first argument is the group key Compose records for the lambda, and the false
        // argument creates the wrapper untracked; the same pattern holds for every field below.
        chatIconComposable = ComposableLambdaKt.composableLambdaInstance(-569386737, false, ChatItemsLambdas.iconContent);
        chatLambda2Composable = ComposableLambdaKt.composableLambdaInstance(184090633, false, ChatLambda2.INSTANCE);
        chatLambda3Composable = ComposableLambdaKt.composableLambdaInstance(2120127426, false, ChatItemsLambdas.chatLambda3);
        chatLambda4Composable = ComposableLambdaKt.composableLambdaInstance(604921602, false, ChatItemsLambdas.chatLambda4);
        chatLambda5Composable = ComposableLambdaKt.composableLambdaInstance(-761592824, false, ChatItemsLambdas.chatLambda5);
        chatLambda6Composable = ComposableLambdaKt.composableLambdaInstance(927482056, false, ChatItemsLambdas.chatLambda6);
        chatLambda7Composable = ComposableLambdaKt.composableLambdaInstance(-1035098384, false, ChatItemsLambdas.chatLambda7);
        chatLambda8Composable = ComposableLambdaKt.composableLambdaInstance(-1331776592, false, ChatItemsLambdas.chatLambda8);
        // chatLambda9 and countryLambda11 take their bodies from separate classes whose code
        // follows the connected-message pattern, while the other fields use ChatItemsLambdas ids
        // or other singletons.
        chatLambda9Composable = ComposableLambdaKt.composableLambdaInstance(-1792079063, false, CountrySelectorLambda.instance);
        chatLambda10Composable = ComposableLambdaKt.composableLambdaInstance(-1910962583, false, ChatItemsLambdas.chatLambda10);
        countryLambda11Composable = ComposableLambdaKt.composableLambdaInstance(1044387073, false, CountryListLambda.instance);
        chatLambda12Composable = ComposableLambdaKt.composableLambdaInstance(747708865, false, ChatItemsLambdas.chatLambda12);
        chatLambda13Composable = ComposableLambdaKt.composableLambdaInstance(-1528603970, false, InitialChatStateFactory.INSTANCE);
        chatLambda14Composable = ComposableLambdaKt.composableLambdaInstance(-1485118608, false, ConversationScreenConstants.INSTANCE);
    }
}
