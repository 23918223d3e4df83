/*
 * Persists the signed-in user's social data in one private SharedPreferences file, storing each of
 * four values as a Gson JSON string under its own key. Store methods convert a domain model to its
 * API model, serialize it and write it through one shared editor. Fetch methods read the string
 * back, parse it and map it to the domain model, falling back to null, an empty list or a default
 * instance when the key is absent or parsing throws. Each subscribe method wraps a change listener
 * in a callbackFlow that first emits the current value, then re-fetches whenever its own key
 * changes.
 */
package com.chat.api.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.chat.api.data.model.SocialLimitsApiModel
import com.chat.api.data.model.SocialNetworkUserApiModel
import com.chat.api.data.model.SocialSessionApiModel
import com.chat.api.data.model.UserRelationshipApiModel
import com.chat.api.data.model.toApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialLimits
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.UserRelationship
import com.chat.api.domain.repository.UserSessionRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class UserSessionRepositoryImpl constructor(private val context: Context) :
    UserSessionRepository {
    /**
     * Name of the preferences file; changing it or any key below leaves data saved under the old
     * name unread.
     */
    private val storageName = "UserSessionRepository"
    private val userStringKey = "userStringKey"
    private val socialLoginStringKey = "socialLoginStringKey"
    private val socialLimitsStringKey = "socialLimitsStringKey"
    private val relationshipsListStringKey = "relationshipsListStringKey"


    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(storageName, Context.MODE_PRIVATE)

    /**
     * Created once in init and reused by every write; each write puts its value on this same
     * instance and then calls apply() or commit().
     */
    private val editor: SharedPreferences.Editor

    /**
     * Each field holds the listener from the latest call of its subscribe method; a later
     * subscription overwrites it.
     */
    private var sessionListener: OnSharedPreferenceChangeListener? = null
    private var userListener: OnSharedPreferenceChangeListener? = null
    private var limitsListener: OnSharedPreferenceChangeListener? = null
    private var relationshipListener: OnSharedPreferenceChangeListener? = null

    init {
        editor = sharedPreferences.edit()
    }

    /**
     * commit() writes synchronously, so all four keys are gone from disk before clear returns,
     * unlike the store methods, which use the asynchronous apply().
     */
    override fun clear() {
        editor.apply {
            clear()
            commit()
        }
    }

    /**
     * An absent key and unparsable JSON both yield a default SocialLimits() rather than null; null
     * comes back only when the stored text parses to null, such as the JSON literal null.
     */
    override fun fetchSocialLimits(): SocialLimits? {
        return if (sharedPreferences.contains(socialLimitsStringKey)) {
            val string = sharedPreferences.getString(socialLimitsStringKey, null)
            try {
                Gson().fromJson(string, SocialLimitsApiModel::class.java)
                    ?.let { socialLimits -> socialLimits.toDomainModel() }
            } catch (exception: Exception) {
                SocialLimits()
            }
        } else {
            SocialLimits()
        }
    }

    /**
     * Returns null when the key is missing, when the stored string is null or when Gson throws;
     * otherwise returns the parsed API model mapped to the domain model.
     */
    override fun fetchSocialNetworkUser(): SocialNetworkUser? {
        return if (sharedPreferences.contains(userStringKey)) {
            sharedPreferences.getString(userStringKey, null)?.let { string ->
                try {
                    Gson().fromJson(string, SocialNetworkUserApiModel::class.java)
                        ?.let(SocialNetworkUserApiModel::toDomainModel)

                } catch (exception: Exception) {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * Same contract as fetchSocialNetworkUser, applied to the session under socialLoginStringKey.
     */
    override fun fetchSocialSession(): SocialSession? {
        return if (sharedPreferences.contains(socialLoginStringKey)) {
            sharedPreferences.getString(socialLoginStringKey, null)?.let { string ->
                try {
                    Gson().fromJson(string, SocialSessionApiModel::class.java)
                        ?.let(SocialSessionApiModel::toDomainModel)
                } catch (exception: Exception) {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * Never returns null: a missing key or a parse failure gives an empty list, and a stored JSON
     * null parses to null, which orEmpty turns into an empty list.
     */
    override fun fetchUserRelationship(): List<UserRelationship> {
        return if (sharedPreferences.contains(relationshipsListStringKey)) {
            try {
                Gson().fromJson<List<UserRelationshipApiModel>>(sharedPreferences.getString(relationshipsListStringKey, null), object : TypeToken<List<UserRelationshipApiModel>>() {}.type)
                    ?.map(UserRelationshipApiModel::toDomainModel)
            } catch (exception: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }.orEmpty()
    }

    /**
     * A null limits leaves string null, and putString with null removes the key, so a later
     * fetchSocialLimits returns the default SocialLimits().
     */
    override fun storeSocialLimits(limits: SocialLimits?) {
        val string = limits?.toApiModel()?.let { apiLimits ->
            Gson().toJson(apiLimits)
        }
        editor.apply {
            putString(socialLimitsStringKey, string)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so an immediate fetch sees the new value and registered listeners are notified.
            apply()
        }
    }

    /**
     * Passing null removes the user key, after which fetchSocialNetworkUser returns null.
     */
    override fun storeSocialNetworkUser(user: SocialNetworkUser?) {
        val string = user?.toApiModel()?.let { apiUser ->
            Gson().toJson(apiUser)
        }
        editor.apply {
            putString(userStringKey, string)
            apply()
        }
    }

    override fun storeSocialSession(session: SocialSession?) {
        val string = session?.toApiModel()?.let { apiSession ->
            Gson().toJson(apiSession)
        }
        editor.apply {
            putString(socialLoginStringKey, string)
            apply()
        }
    }

    /**
     * Null never removes this key: it stores the default list from getDefault instead, and an
     * empty list is stored as "[]".
     */
    override fun storeUserRelationship(list: List<UserRelationship>?) {
        val string = Gson().toJson( (list ?: getDefault()).map(UserRelationship::toApiModel) )
        editor.apply {
            putString(relationshipsListStringKey, string)
            apply()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun subscribeSocialLimits(): Flow<SocialLimits?> {
        // The listener is created first so that its lambda captures this ProducerScope, which the
        // flow's collector receives from.
        return callbackFlow {
            limitsListener =
                OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    onLimitsChanged(
                        scope = this,
                        preferences = sharedPreferences,
                        key = key,
                    )
                }

            // The current value is sent before registration, so a collector gets a value at once
            // rather than waiting for the next store; trySend does not suspend, and its result is
            // not checked.
            trySend(fetchSocialLimits() ?: SocialLimits())

            // The field holds a strong reference because SharedPreferences keeps its listeners
            // weakly. Each new subscription replaces the field, and awaitClose unregisters
            // the listener this subscription registered.
            val limitsListener = limitsListener
            sharedPreferences.registerOnSharedPreferenceChangeListener(limitsListener)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(limitsListener)
            }
        }
    }

    private fun unregisterLimitsListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(limitsListener)
    }

    private fun onLimitsChanged(
        scope: ProducerScope<SocialLimits?>,
        preferences: SharedPreferences,
        key: String?
    ) {
        // Only a change to the limits key triggers a re-fetch; changes to the other keys, or a
        // null key, emit nothing.
        when(key) {
            socialLimitsStringKey -> {
                scope.trySend(fetchSocialLimits() ?: SocialLimits())
            }

            else -> {

            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun subscribeSocialNetworkUser(): Flow<SocialNetworkUser?> {
        return callbackFlow {
            userListener =
                OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    onUserChanged(
                        scope = this,
                        preferences = sharedPreferences,
                        key = key,
                    )
                }

            // Sends a default SocialNetworkUser() when nothing is stored, so this flow never
            // starts with null even though fetchSocialNetworkUser can return null.
            trySend(fetchSocialNetworkUser() ?: SocialNetworkUser())

            val userListener = userListener
            sharedPreferences.registerOnSharedPreferenceChangeListener(userListener)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(userListener)
            }
        }
    }

    private fun unregisterUserListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(userListener)
    }

    private fun onUserChanged(
        scope: ProducerScope<SocialNetworkUser?>,
        preferences: SharedPreferences,
        key: String?
    ) {
        when(key) {
            // After storeSocialNetworkUser(null) removes the key, this branch emits the default
            // SocialNetworkUser().
            userStringKey -> {
                scope.trySend(fetchSocialNetworkUser() ?: SocialNetworkUser())
            }

            else -> {

            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun subscribeSocialSession(): Flow<SocialSession?> {
        return callbackFlow {
            sessionListener =
                OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    onSessionChanged(
                        scope = this,
                        preferences = sharedPreferences,
                        key = key,
                    )
                }

            // Same default-instead-of-null rule as the user flow, using SocialSession().
            trySend(fetchSocialSession() ?: SocialSession())

            val sessionListener = sessionListener
            sharedPreferences.registerOnSharedPreferenceChangeListener(sessionListener)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(sessionListener)
            }
        }
    }

    private fun unregisterSessionListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sessionListener)
    }

    private fun onSessionChanged(
        scope: ProducerScope<SocialSession?>,
        preferences: SharedPreferences,
        key: String?
    ) {
        when(key) {
            socialLoginStringKey -> {
                scope.trySend(fetchSocialSession() ?: SocialSession())
            }

            else -> {

            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun subscribeUserRelationship(): Flow<List<UserRelationship>?> {
        return callbackFlow {
            relationshipListener =
                OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    onRelationshipChanged(
                        scope = this,
                        preferences = sharedPreferences,
                        key = key,
                    )
                }

            // fetchUserRelationship already returns an empty list instead of null, so no fallback
            // is needed here.
            trySend(fetchUserRelationship())

            val relationshipListener = relationshipListener
            sharedPreferences.registerOnSharedPreferenceChangeListener(relationshipListener)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(relationshipListener)
            }
        }
    }

    private fun unregisterRelationshipListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(relationshipListener)
    }

    private fun onRelationshipChanged(
        scope: ProducerScope<List<UserRelationship>?>,
        preferences: SharedPreferences,
        key: String?
    ) {
        when(key) {
            // Each change re-parses the whole list; a storeUserRelationship(null) therefore
            // arrives as the default list from getDefault.
            relationshipsListStringKey -> {
                scope.trySend(fetchUserRelationship())
            }

            else -> {

            }
        }
    }

    /**
     * Builds the fallback from an embedded JSON array of eleven relationship ids, each at position
     * 0, parsed through the same API model and mapping as stored data.
     */
    private fun getDefault(): List<UserRelationship> {
        return Gson().fromJson<List<UserRelationshipApiModel>>("[{\"id\":\"single\",\"position\":0},{\"id\":\"in-a-relationship\",\"position\":0},{\"id\":\"engaged\",\"position\":0},{\"id\":\"married\",\"position\":0},{\"id\":\"its-complicated\",\"position\":0},{\"id\":\"in-an-open-relationship\",\"position\":0},{\"id\":\"widowed\",\"position\":0},{\"id\":\"lives-apart\",\"position\":0},{\"id\":\"divorced\",\"position\":0},{\"id\":\"actively-searching\",\"position\":0},{\"id\":\"in-love\",\"position\":0}]",
            object : TypeToken<List<UserRelationshipApiModel>>() {}.type).map(UserRelationshipApiModel::toDomainModel)
    }

}
