/*
 * Lookup table from ChatMessage.SysMess ordinal to a branch number: CONNECTED gives 1, WELCOME 2,
 * FITLER_SEARCHING 3, any other constant 0.
 */
package app.videochat.ui;

import com.model.ChatMessage;

public abstract class SysMessSwitchMap {
    public static final int[] $SwitchMap$com$model$ChatMessage$SysMess;
    static {
        int[] newWhen = new int[ChatMessage.SysMess.values().length];
        // A constant absent from the enum at run time raises NoSuchFieldError, which is caught so
        // its slot stays 0.
        try {
            newWhen[ChatMessage.SysMess.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            newWhen[ChatMessage.SysMess.WELCOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            newWhen[ChatMessage.SysMess.FITLER_SEARCHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$model$ChatMessage$SysMess = newWhen;
    }
}
