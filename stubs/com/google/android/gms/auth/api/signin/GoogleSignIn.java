// Stand-in for Google sign-in: it reads the account that a sign-in result carries and issues it an
// ID token, which Firebase's stand-in accepts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final Map<String, GoogleSignInAccount> issuedTokens = new HashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account in the result data, or a failed task when it carries none (cancelled). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(
                UUID.nameUUIDFromBytes(email.getBytes()).toString(), UUID.randomUUID().toString(),
                data.getStringExtra("displayName"), photoUrl == null ? null : Uri.parse(photoUrl));
        issuedTokens.put(account.n(), account);
        return Tasks.forResult(account);
    }

    /** The account that this ID token was issued to, or null when it was not issued here. */
    public static GoogleSignInAccount accountFor(String idToken) {
        return issuedTokens.get(idToken);
    }
}
