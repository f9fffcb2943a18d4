package zalvitix.asiri.com.scienceanimen;

import android.view.View;

/** Starts Google sign-in; MainActivity.onActivityResult takes its result under request code 1. */
public class SignInClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public SignInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(activity.signInClient.getSignInIntent(), 1);
    }
}
