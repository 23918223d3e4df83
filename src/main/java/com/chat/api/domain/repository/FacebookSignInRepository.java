/*
 * Declares a Facebook sign-in step as a Kotlin suspending function. It yields an AuthRequest
 * rather than a user, inside an AppResult whose error side is a NetworkError subtype.
 */
package com.chat.api.domain.repository;

import androidx.activity.ComponentActivity;

import com.chat.api.domain.model.AuthRequest;
import com.chat.api.domain.model.results.AppResult;
import com.chat.api.domain.model.results.NetworkError;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface FacebookSignInRepository {
    /**
     * Takes only the activity and coroutine scope. The Continuation last receives the result when
     * the call suspends.
     */
    Object signIn(ComponentActivity componentActivity,
                  CoroutineScope coroutineScope,
                  Continuation<? super AppResult<AuthRequest, ? extends NetworkError>> continuation);
}
