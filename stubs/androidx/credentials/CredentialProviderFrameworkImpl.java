// Stand-in for androidx.credentials' framework provider, the bridge to Android's credential
// service (android.credentials.CredentialManager) that Credential Manager picks from Android 14 on.
// That system service and the Google account provider behind it (Google Play services, with its
// account chooser) are a sign-in service that can't be reached here: the service the host offers
// never answers. The stand-in answers as the Google provider would: a request with a Google ID
// option gets the stand-in service's Google account (standin.GoogleAccount), as a
// GoogleIdTokenCredential carrying the account's ID token for the server client id asked for, or
// a cancellation when the user closes the chooser. Other credential requests are not offered.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

import standin.GoogleAccount;

public final class CredentialProviderFrameworkImpl implements CredentialProvider {
    private final Context context;

    public CredentialProviderFrameworkImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request,
                                CancellationSignal cancellationSignal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetGoogleIdOption googleIdOption = null;
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetGoogleIdOption) {
                googleIdOption = (GetGoogleIdOption) option;
                break;
            }
        }
        if (googleIdOption == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google ID option in the request")));
            return;
        }
        if (GoogleAccount.cancelled()) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("activity is cancelled by the user.")));
            return;
        }
        GoogleAccount account = GoogleAccount.current();
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(account.email)
                .setIdToken(account.idToken(googleIdOption.getServerClientId()))
                .setDisplayName(account.name)
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request,
                                   CancellationSignal cancellationSignal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Saving credentials is not offered by the stand-in")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request,
                                  CancellationSignal cancellationSignal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // The stand-in keeps no credential state, so there is nothing to clear.
        executor.execute(() -> callback.onResult(null));
    }
}
