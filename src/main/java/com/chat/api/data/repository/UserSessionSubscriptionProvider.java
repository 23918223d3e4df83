/*
 * Runs, on invoke, one of four unregister steps on the held UserSessionRepositoryImpl. The step is
 * chosen by type in the same order UserSessionPreferenceListener uses: 0 limits, 1 network user, 2
 * session, anything else relationship. So a given type value in both classes refers to the same
 * subscription.
 */
package com.chat.api.data.repository;

import kotlin.jvm.functions.Function0;

public final class UserSessionSubscriptionProvider implements Function0 {
    public final int type;
    public final UserSessionRepositoryImpl repository;

    public UserSessionSubscriptionProvider(UserSessionRepositoryImpl repo, int type) {
        this.type = type;
        this.repository = repo;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return UserSessionRepositoryImpl$subscribeSocialLimits$1.unregisterLimitsListener(this.repository);
            case 1:
                return UserSessionRepositoryImpl$subscribeSocialNetworkUser$1.unregisterUserListener(this.repository);
            case 2:
                return UserSessionRepositoryImpl$subscribeSocialSession$1.unregisterSessionListener(this.repository);
            // Any type other than 0–2, negatives included, unregisters the relationship listener.
            default:
                return UserSessionRepositoryImpl$subscribeUserRelationship$1.unregisterRelationshipListener(this.repository);
        }
    }
}
