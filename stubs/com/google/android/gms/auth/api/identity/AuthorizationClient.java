// Stand-in for play-services-auth's AuthorizationClient (the Google authorization service, which
// needs Google Play services), with the calls the app makes: authorize and reading a result from
// the consent screen's intent. Identity.getAuthorizationClient hands out the stand-in service.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface AuthorizationClient {
    Task<AuthorizationResult> authorize(AuthorizationRequest request);

    AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException;
}
