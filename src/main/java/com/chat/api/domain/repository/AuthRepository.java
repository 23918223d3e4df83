/*
 * Declares sign-out and sign-in through two providers as Kotlin suspending functions seen from
 * Java. Each takes a trailing Continuation and returns Object, which is either the result or a
 * suspension marker.
 */
package com.chat.api.domain.repository;

import androidx.activity.ComponentActivity;

import com.chat.api.domain.model.SocialNetworkUser;
import com.chat.api.domain.model.results.AppResult;
import com.chat.api.domain.model.results.NetworkError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface AuthRepository {
    /**
     * Completes with Unit and carries no error type, unlike the sign-in methods.
     */
    Object logOut(Continuation<? super Unit> continuation);

    /**
     * Needs an activity and a coroutine scope alongside one string. The outcome is an AppResult
     * holding a SocialNetworkUser or a NetworkError subtype.
     */
    Object signInFb(ComponentActivity componentActivity,
                    CoroutineScope coroutineScope,
                    String str,
                    Continuation<? super AppResult<SocialNetworkUser, ? extends NetworkError>> continuation);

    /**
     * Takes two strings, one before and one after the activity and scope. Argument order matters
     * because both are plain String.
     */
    Object signInGoogle(String str,
                        ComponentActivity componentActivity,
                        CoroutineScope coroutineScope,
                        String str2,
                        Continuation<? super AppResult<SocialNetworkUser, ? extends NetworkError>> continuation);
}
