/*
 * Forwards each value it is invoked with to
 * SocialSocketRepositoryImpl$socketConnection$1.handleConnection, together with the stored
 * producer scope and repository. It returns that method's result.
 */
package com.chat.api.data.repository;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;

public final class SocketConnectionCallback implements Function1 {
    public final ProducerScope connection;
    public final SocialSocketRepositoryImpl repository;

    /**
     * The first argument is stored as the ProducerScope whatever its parameter name says. Both
     * references are kept for every later invoke.
     */
    public SocketConnectionCallback(ProducerScope socketClient, SocialSocketRepositoryImpl socialSocketRepositoryImpl) {
        this.connection = socketClient;
        this.repository = socialSocketRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        return SocialSocketRepositoryImpl$socketConnection$1.handleConnection(this.connection, this.repository, obj);
    }
}
