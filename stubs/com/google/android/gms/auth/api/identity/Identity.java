// Stand-in for play-services-auth's Identity entry point, with the call the app makes:
// getAuthorizationClient. The client is the stand-in authorization service: the stand-in Google
// account (standin.GoogleAccount) has already granted every scope asked for, so authorize answers
// at once with an access token for those scopes and no consent screen (no pending intent). No
// consent screen is shown, so no result intent ever comes back.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import standin.GoogleAccount;

public final class Identity {
    private Identity() {
    }

    public static AuthorizationClient getAuthorizationClient(Activity activity) {
        return new StandInAuthorizationClient();
    }

    private static final class StandInAuthorizationClient implements AuthorizationClient {
        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            List<String> scopes = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) {
                scopes.add(scope.getScopeUri());
            }
            GoogleAccount account = GoogleAccount.current();
            return Tasks.forResult(new AuthorizationResult(null, account.accessToken(scopes), null,
                    scopes, null, null));
        }

        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED, "No consent screen was shown"));
        }
    }
}
