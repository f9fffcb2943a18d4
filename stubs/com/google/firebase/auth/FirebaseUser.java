// Stand-in for Firebase's signed-in user, under the short names the app calls.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The display name (getDisplayName). */
    public String i() {
        return displayName;
    }

    /** The photo's address (getPhotoUrl). */
    public Uri l() {
        return photoUrl;
    }
}
