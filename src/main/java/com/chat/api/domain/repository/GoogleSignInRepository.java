/*
 * Declares a Google sign-in step as a Kotlin suspending function. It yields an AuthRequest or a
 * NetworkError subtype inside an AppResult.
 */
package com.chat.api.domain.repository;

import androidx.activity.ComponentActivity;

import com.chat.api.domain.model.AuthRequest;
import com.chat.api.domain.model.results.AppResult;
import com.chat.api.domain.model.results.NetworkError;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface GoogleSignInRepository {
    /**
     * The leading string comes before the activity and scope, matching the first string of
     * AuthRepository.signInGoogle.
     */
    Object signIn(String str,
                  ComponentActivity componentActivity,
                  CoroutineScope coroutineScope,
                  Continuation<? super AppResult<AuthRequest, ? extends NetworkError>> continuation);
}
