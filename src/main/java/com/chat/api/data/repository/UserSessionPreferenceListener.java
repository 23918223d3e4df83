/*
 * Receives SharedPreferences change notifications and routes each one to one of four handlers
 * chosen by type, covering limits, network user, session or relationship. Each handler gets the
 * held repository, the producer scope, the preferences and the changed key. Calls arrive only
 * while an instance is registered with SharedPreferences.
 */
package com.chat.api.data.repository;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class UserSessionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0 picks the limits handler, 1 the network user handler and 2 the session handler. Any other
     * value picks the relationship handler.
     */
    public final int type;
    public final UserSessionRepositoryImpl repository;
    public final ProducerScope scope;

    public UserSessionPreferenceListener(UserSessionRepositoryImpl repo, ProducerScope scope, int type) {
        this.type = type;
        this.repository = repo;
        this.scope = scope;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The key str is passed on unchecked, so a handler sees null where Android reports a
        // change without a key, as after clear() on newer versions.
        switch (this.type) {
            case 0:
                UserSessionRepositoryImpl$subscribeSocialLimits$1.onLimitsChanged(this.repository, this.scope, sharedPreferences, str);
                return;
            case 1:
                UserSessionRepositoryImpl$subscribeSocialNetworkUser$1.onUserChanged(this.repository, this.scope, sharedPreferences, str);
                return;
            case 2:
                UserSessionRepositoryImpl$subscribeSocialSession$1.onSessionChanged(this.repository, this.scope, sharedPreferences, str);
                return;
            default:
                UserSessionRepositoryImpl$subscribeUserRelationship$1.onRelationshipChanged(this.repository, this.scope, sharedPreferences, str);
                return;
        }
    }
}
