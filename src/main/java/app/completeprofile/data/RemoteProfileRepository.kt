package app.completeprofile.data

import social.SocialRepositoryBundle

/**
 * The profile repository that talks to the backend. It is built by the app's DI
 * (SwitchingProvider) from the network, socket, session and preference repositories under the
 * name SocialRepositoryBundle.
 */
typealias RemoteProfileRepository = SocialRepositoryBundle
