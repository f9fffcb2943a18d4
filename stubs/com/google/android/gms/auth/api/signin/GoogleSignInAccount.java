// Stand-in for Google sign-in's account, under the short names the app calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String idToken, String displayName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The account's id (getId). */
    public String m() {
        return id;
    }

    /** The ID token issued for this sign-in (getIdToken). */
    public String n() {
        return idToken;
    }

    /** The display name (getDisplayName). */
    public String i() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
