// Stand-in for Firebase Authentication: it accepts the ID tokens that Google sign-in's stand-in
// issued, and keeps the signed-in user in the app's preferences, as Firebase keeps it on the device.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Signs in the account that the credential's ID token was issued to; fails for any other. */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.accountFor(credential.idToken);
        if (account == null) {
            return Tasks.forException(new IllegalArgumentException("The ID token was not issued by Google sign-in"));
        }
        Uri photoUrl = account.getPhotoUrl();
        store().edit().putString("uid", account.m()).putString("displayName", account.i())
                .putString("photoUrl", photoUrl == null ? null : photoUrl.toString()).apply();
        return Tasks.forResult(getCurrentUser());
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        SharedPreferences store = store();
        if (!store.contains("uid")) {
            return null;
        }
        String photoUrl = store.getString("photoUrl", null);
        return new FirebaseUser(store.getString("displayName", null), photoUrl == null ? null : Uri.parse(photoUrl));
    }

    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }
}
