package zalvitix.asiri.com.scienceanimen;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import scienceanimen.asiri.com.scienceanimen.R;

/**
 * The redeem button. A code that generateShareCode could have made (5 characters, all from
 * codeAlphabet) redeems all lessons, as the share text promises: the stored points are raised to
 * 100, Premium.
 */
public class CodeButtonClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CodeButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = ((EditText) activity.findViewById(R.id.editText)).getText().toString();
        if (code.length() != 5 || MainActivity.countCharsIn(code, activity.codeAlphabet) != 5) {
            Toast.makeText(activity, "This code is not valid.", Toast.LENGTH_LONG).show();
            return;
        }
        activity.points = Math.max(activity.points, 100);
        MainActivity.prefsEditor.putInt("ad_points", activity.points);
        MainActivity.prefsEditor.apply();
        // Worded as MainActivity.onResume words it.
        String who = activity.userName == null ? "You are" : activity.userName.split(" ", 2)[0] + ",";
        activity.newVersionButton.setText(who + " " + (100 - activity.points) + " points close to Premium!");
        Toast.makeText(activity, "Code redeemed: all lessons are open!", Toast.LENGTH_LONG).show();
    }
}
