// Stand-in for Firebase's Google provider: it turns a Google ID token into a credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** Only the ID token is checked here; the access token may be null. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
