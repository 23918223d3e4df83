/*
 * Defers one of two actions until invoke. With type 0 it connects the held WebSocketClient. With
 * any other type it resolves the dictionaries directory of the held DictionaryRepositoryImpl.
 */
package com.chat.api.data.repository;

import kotlin.jvm.functions.Function0;

import net.valroza.WebSocketClient;

public final class DeferredInitializer implements Function0 {
    // Selects which deferred action runs on invoke
    public final int type;
    /**
     * The action's target, typed as Object. Its runtime class must match the action picked by
     * type, or invoke throws ClassCastException.
     */
    public final Object source;

    public DeferredInitializer(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SocialSocketRepositoryImpl$socketConnection$1.connect((WebSocketClient) this.source);
            default:
                return DictionaryRepositoryImpl.resolveDictionariesDir$lambda$9((DictionaryRepositoryImpl) this.source);
        }
    }
}
