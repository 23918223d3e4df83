/*
 * Stores, reads and observes four pieces of session state: limits, network user, session and
 * relationship list. Each has a store, a fetch and a subscribe method, and clear acts on them
 * together.
 */
package com.chat.api.domain.repository;

import com.chat.api.domain.model.SocialLimits;
import com.chat.api.domain.model.SocialNetworkUser;
import com.chat.api.domain.model.SocialSession;
import com.chat.api.domain.model.UserRelationship;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface UserSessionRepository {
    void clear();
    SocialLimits fetchSocialLimits();
    SocialNetworkUser fetchSocialNetworkUser();
    SocialSession fetchSocialSession();
    /**
     * Returns a typed List, unlike the subscribe methods, which expose raw Flow.
     */
    List<UserRelationship> fetchUserRelationship();
    void storeSocialLimits(SocialLimits socialLimits);
    void storeSocialNetworkUser(SocialNetworkUser socialNetworkUser);
    void storeSocialSession(SocialSession socialSession);
    void storeUserRelationship(List<UserRelationship> list);
    /**
     * Each subscribe method returns a Flow for one of the four stored pieces. The element type is
     * not declared.
     */
    Flow subscribeSocialLimits();
    Flow subscribeSocialNetworkUser();
    Flow subscribeSocialSession();
    Flow subscribeUserRelationship();
}
