/*
 * Exposes three separate flows read from the social socket: messenger, notifications and settings.
 */
package com.chat.api.domain.repository;

import kotlinx.coroutines.flow.Flow;

public interface SocialSocketRepository {
    Flow subscribeMessenger();

    Flow subscribeNotifications();

    Flow subscribeSettings();
}
