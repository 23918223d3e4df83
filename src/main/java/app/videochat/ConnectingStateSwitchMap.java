/*
 * Builds a table with one int per ConnectionState constant, where slot 3 holds 1 and every other
 * slot stays 0.
 */
package app.videochat;

import app.ui.event.ConnectionState;

// Lookup table for switches over ConnectionState
public abstract class ConnectingStateSwitchMap {
    public static final int[] $SwitchMap$app$ui$event$ConnectionState;

    static {
        int[] is = new int[ConnectionState.values().length];
        // If reading the constant throws NoSuchFieldError, the error is swallowed and slot 3 stays
        // 0.
        try {
            ConnectionState state = ConnectionState.CONNECTING;
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$event$ConnectionState = is;
    }
}
