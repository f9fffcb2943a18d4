/*
 * Reports how a Firebase sign-in ended. On success it logs the user's display name. On failure it
 * logs the exception and shows a short "Sign in failed." toast. The activity is used only as the
 * toast's context.
 */
package zalvitix.asiri.com.scienceanimen;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

/** Told when the Firebase sign-in that MainActivity.firebaseAuthWithGoogle started is complete. */
public class SignInCompleteListener implements OnCompleteListener<FirebaseUser> {
    private final MainActivity activity;

    public SignInCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<FirebaseUser> task) {
        try {
            // getResult rethrows the task's failure, so a failed sign-in lands in the catch.
            FirebaseUser user = task.getResult(Exception.class);
            Log.d("gauth", "signInWithCredential:success " + user.i());
        } catch (Exception e) {
            Log.w("gauth", "signInWithCredential:failure", e);
            Toast.makeText(activity, "Sign in failed.", Toast.LENGTH_SHORT).show();
        }
    }
}
