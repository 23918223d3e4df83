/*
 * Defers creation: each invoke returns whatever SocialSocketRepositoryImpl.create() produces.
 */
package com.chat.api.data.repository;

import kotlin.jvm.functions.Function0;

public final class SocialSocketFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SocialSocketRepositoryImpl.create();
    }
}
