/*
 * Runs the main screen of a lesson catalogue whose lessons are HTML pages bundled under the app's
 * assets, gated by a point total kept in shared preferences under "ad_points". onCreate loads the
 * stored total and sets up Firebase, Google sign-in, the promo-code widgets and the banner and
 * interstitial ads. onStart and onResume then fill in the signed-in user's picture and the button
 * text that shows how far the total is from 100. A Google sign-in result arriving in
 * onActivityResult adds 20 points to the stored total. onClick routes each button: lesson buttons
 * check the total and then either pass the asset link to openLesson or start the loader activity
 * with the link in the "key" extra, while the share, rate and about buttons open outside apps.
 */
package zalvitix.asiri.com.scienceanimen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.util.Objects;

import scienceanimen.asiri.com.scienceanimen.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Shows the points message and also acts as the share button, since onClick handles its id as
     * the share action. onActivityResult and onResume look it up again before using it.
     */
    Button newVersionButton;
    /**
     * In-memory copy of the stored "ad_points" value. onCreate reads it, onActivityResult raises
     * it by 20 after writing the new value to preferences, and onClick compares it against each
     * lesson's threshold.
     */
    int points;
    FirebaseAuth auth;
    /**
     * Static, so this preferences object and its editor are shared by every instance of this
     * activity. Both are assigned in onCreate, which has to run before onClick or onActivityResult
     * touch them.
     */
    static SharedPreferences prefs;
    SignInButton signInButton;
    static SharedPreferences.Editor prefsEditor;
    GoogleSignInClient signInClient;
    /**
     * Pool for generateShareCode: 26 characters, each drawn with equal chance.
     */
    String codeAlphabet = "ABCGHIJKLQRSTUVWYZ12345890";
    /**
     * Starts as "Hi", so before anyone signs in the greeting reads "Hi, N points close to
     * Premium!". onStart replaces it with the signed-in user's value.
     */
    String userName = "Hi";
    private InterstitialAd interstitialAd;

    /**
     * Counts the positions in str whose character appears anywhere in charstolookfor, so each
     * repeat in str counts again. For example, countCharsIn("A1B1", "1") gives 2, and an empty str
     * gives 0. Duplicates in charstolookfor don't change the result. A null str throws
     * NullPointerException at str.length().
     */
    static int countCharsIn(String str, String charstolookfor) {
        int cnt = 0;
        for (int i = 0; i < str.length(); i++) {
            if (charstolookfor.indexOf(str.charAt(i)) >= 0) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Wraps the Google ID token in a Firebase credential with no access token and signs in with
     * it. The result goes to a SignInCompleteListener registered with this activity, so the Tasks
     * API scopes that callback to the activity's lifecycle.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        auth.signInWithCredential(credential).addOnCompleteListener(this, new SignInCompleteListener(this));
    }
    /**
     * Nothing here starts the lesson itself. The link goes only to the LessonAdListener set on the
     * interstitial, and each caller in onClick returns right after this call, so the loader intent
     * is never built on this path.
     */
    public void openLesson(String link){
        interstitialAd.c();
        interstitialAd.setAdListener(new LessonAdListener(this, link));
    }
    /**
     * Handles only request code 1; for other codes, only the superclass call runs. On success it
     * starts the Firebase sign-in and grants the 20-point bonus without waiting for that sign-in
     * to finish. A failed Google result makes getResult throw ApiException, which is logged and
     * grants nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("gsignin", "firebaseAuthWithGoogle:" + account.m());
                firebaseAuthWithGoogle(account.n());
                newVersionButton = findViewById(R.id.newversion);
                // Re-reads the stored total instead of trusting the field, then writes the raised
                // total back. With 0 stored, the total becomes 20 and the message reads 100 - 20 =
                // 80 points.
                points = prefs.getInt("ad_points", 0);
                points = points + 20;
                prefsEditor.putInt("ad_points", points);
                prefsEditor.apply();
                // Keeps the text before the first space: "First Middle Last" gives "First". An
                // account with no display name leaves the text to onResume.
                if (account.i() != null) {
                    String[] name = account.i().split(" ", 2);
                    // The platform calls onResume right after onActivityResult, and onResume
                    // rewrites this text from userName and the updated points.
                    newVersionButton.setText(name[0] + ", " + (100 - points) + " points close to Premium!");
                }
                // Hides the sign-in button at once. On later starts, onStart hides it again
                // whenever Firebase reports a current user.
                signInButton.setVisibility(View.INVISIBLE);
                Toast.makeText(this,"+20 points Sign in bonus!", Toast.LENGTH_LONG).show();
            } catch (ApiException e) {
                Log.w("gauth", "Google sign in failed", e);

            }
        }
    }
    /**
     * Click handler keyed on the view id. Before branching it marks the id as clicked in
     * preferences, using the id's decimal string as key and 1 as value, and it asks for a new
     * interstitial ad. Both happen on every click, including share, rate, about and ids that match
     * no branch.
     */
    public void onClick(View v) {
        int Id = v.getId();

        prefsEditor.putInt(String.valueOf(Id), 1);
        prefsEditor.apply();
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Each lesson branch either returns or assigns both intent and Link. Java's
        // definite-assignment rule needs that for the putExtra at the end to compile. The share,
        // rate, about and fallback branches all return.
        Intent intent;

        String Link;

        // Each lesson branch has the same shape: an optional lock test, then the openLesson path
        // when b() on the interstitial is true, else the loader intent. The lock test uses strict
        // less-than, so this lesson needs 7 points: with 6, the view is disabled, a toast shows
        // and nothing opens.
        if (v.getId() == R.id.link1) {
            if (points<7){
                // Lesson views are never re-enabled in this class, so a locked lesson stays
                // unclickable until setContentView builds the layout again.
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 6 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/area-model-algebra_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/area-model-algebra_en.html";
                // The asset path reaches the loader activity through the "key" extra, added just
                // before startActivity at the end of the method.
                intent = new Intent(this, loader.class);
            }

        }
        else if (v.getId() == R.id.link2) {
            if (points<6){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 5 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/area-model-decimals_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/area-model-decimals_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link3) {
            if (points<3){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 2 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/area-model-introduction_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/area-model-introduction_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link4) {
            // A threshold of 1 locks this lesson only while the total is below 1.
            if (points<1){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 2 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/area-model-multiplication_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/area-model-multiplication_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link5) {
            if (points<17){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 16 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/atomic-interactions_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/atomic-interactions_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link6) {
            if (points<15){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 14 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/capacitor-lab-basics_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/capacitor-lab-basics_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link7) {
            // Lessons with no lock test, like this one, open at any point total.
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/charges-and-fields_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/charges-and-fields_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link8) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/circuit-construction-kit-dc_en.html";
                openLesson(Link);
                return;}


            else {
                Link = "file:///android_asset/anim/circuit-construction-kit-dc_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link9) {
            if (points<9){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 8 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/circuit-construction-kit-dc-virtual-lab_en.html";
                openLesson(Link);
                return;}


            else {
                Link = "file:///android_asset/anim/circuit-construction-kit-dc-virtual-lab_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link10) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/concentration_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/concentration_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link11) {
            if (points<9){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 8 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/coulombs-law_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/coulombs-law_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link12) {
            if (points<7){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 6 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/equality-explorer_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/equality-explorer_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link13) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/equality-explorer-basics_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/equality-explorer-basics_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link14) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/equality-explorer-two-variables_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/equality-explorer-two-variables_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link15) {
            if (points<5){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 4 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/expression-exchange_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/expression-exchange_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link16) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/function-builder_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/function-builder_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link17) {
            if (points<6){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 5 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/function-builder-basics_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/function-builder-basics_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link18) {

            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/gene-expression-essentials_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/gene-expression-essentials_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link19) {

            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/graphing-quadratics_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/graphing-quadratics_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link20) {

            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/graphing-slope-intercept_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/graphing-slope-intercept_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link21) {
            // One of the two highest thresholds: this lesson and plinko-probability need 61
            // points, more than the 20-point sign-in bonus alone gives.
            if (points<61){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 60 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/gravity-and-orbits_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/gravity-and-orbits_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link22) {

            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/least-squares-regression_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/least-squares-regression_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link23) {
            if (points<41){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 40 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/masses-and-springs_en.html";
                openLesson(Link);
                return;

            } else {
                Link = "file:///android_asset/anim/masses-and-springs_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link24) {

            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/make-a-ten_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/make-a-ten_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link25) {
            if (points<13){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 12 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/molecule-polarity_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/molecule-polarity_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link26) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/pendulum-lab_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/pendulum-lab_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link27) {
            if (points<61){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 60 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/plinko-probability_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/plinko-probability_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link28) {
            if (points<11){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 10 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/projectile-motion_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/projectile-motion_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link29) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/proportion-playground_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/proportion-playground_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link30) {
            if (points<5){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 4 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/rutherford-scattering_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/rutherford-scattering_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link31) {
            if (points<1){
            v.setEnabled(false);
            Toast.makeText(this, "Please collect 2 points to activate this lesson!", Toast.LENGTH_LONG).show();
            return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/states-of-matter_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/states-of-matter_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link32) {
            // With the test points < 2, a total of 2 is enough to open this lesson.
            if (points<2){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 3 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/states-of-matter-basics_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/states-of-matter-basics_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link33) {
            if (points<6){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 5 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/unit-rates_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/unit-rates_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link34) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/blackbody-spectrum_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/blackbody-spectrum_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link35) {
            if (points<31){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 30 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/circuit-construction-kit-dc-virtual-lab_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/circuit-construction-kit-dc-virtual-lab_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link36) {
            if (points<11){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 10 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/circuit-construction-kit-dc_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/circuit-construction-kit-dc_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link37) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/curve-fitting_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/curve-fitting_en.html";
                intent = new Intent(this, loader.class);
            }
        } else if (v.getId() == R.id.link38) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/gas-properties_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/gas-properties_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link39) {
            if (points<21){
                v.setEnabled(false);
                Toast.makeText(this, "Please collect 20 points to activate this lesson!", Toast.LENGTH_LONG).show();
                return;}
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/gases-intro_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/gases-intro_en.html";
                intent = new Intent(this, loader.class);
            }
        }
        else if (v.getId() == R.id.link40) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/rutherford-scattering_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/rutherford-scattering_en.html";
                intent = new Intent(this, loader.class);
            }
        }

        else if (v.getId() == R.id.link41) {
            if (interstitialAd.b()) {
                Link = "file:///android_asset/anim/v2/wave-interference_en.html";
                openLesson(Link);
                return;
            } else {
                Link = "file:///android_asset/anim/v2/wave-interference_en.html";
                intent = new Intent(this, loader.class);

            }
        } else if (v.getId() == R.id.newversion) {
            // Each share builds a new five-character code into the message text. If no app can
            // take ACTION_SEND, a web page opens instead.
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Use Science Animated Android App to do Chemistry, Physics Experiments on your mobile device. If you are already registered, use code "+ generateShareCode()+" to redeem All Lessons for Free! Download via Play Store : https://play.google.com/store/apps/details?id=com.example.scienceanimen&hl=en #zalvitix #science #labs #virtual");
                startActivity(Intent.createChooser(sendIntent, "Share To:"));
            } catch (android.content.ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-site.example")));
            }
            return;
        } else if (v.getId() == R.id.rate) {
            // Tries the store app through the market scheme first. It falls back to the store's
            // web page when no installed app handles that scheme.
            final String appPackageName = getPackageName();
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return;
        } else if (v.getId() == R.id.about) {
            // Opens the developer listing page on the store, falling back to the developer site
            // when no app can view the link.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-site.example")));
            }
            return;
        } else {
            // Ids not handled above end here, after the click has already been recorded and an ad
            // requested.
            return;
        }
        // Reached only from lesson branches that took the direct path; the asset path goes in the
        // "key" extra.
        intent.putExtra("key", Link);
        startActivity(intent);

    }

    /**
     * Runs before every other method here, since it assigns prefs, prefsEditor, auth, signInButton
     * and interstitialAd that the rest of the class reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // requireNonNull makes a missing action bar fail here with a NullPointerException instead
        // of at setIcon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        newVersionButton = findViewById(R.id.newversion);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        try {
            // First run only: stores 0 so the key exists and sets the invitation text. onStart and
            // onResume later replace that text with the points message.
            if (!prefs.contains("ad_points")) {

                prefsEditor.putInt("ad_points", 0);
                prefsEditor.apply();
                newVersionButton.setText("Click here to share, unlock premium lessons!");
            }
            newVersionButton.setEnabled(true);
            points = prefs.getInt("ad_points", 0);
        } catch (Exception e) {
            // Any failure while reading preferences falls back to a total of 0 in memory without
            // writing it back.
            points = 0;
            Log.d("scanimated","Shared prefs error:"+e.toString());
        }
        auth = FirebaseAuth.getInstance();
        // All builder calls must come before build(), because getClient receives only the finished
        // options. The web client id comes from a string resource.
        GoogleSignInOptions.Builder gso_builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.f);
        gso_builder.a(getString(R.string.web_client_id));
        gso_builder.b();

        signInClient = GoogleSignIn.getClient(this, gso_builder.build());
        signInButton = findViewById(R.id.sign_in_button_google);
        signInButton.setOnClickListener(new SignInClickListener(this));

        // Both listeners receive this activity, and the promo listener also gets the text field
        // itself.
        EditText promoCode = findViewById(R.id.editText);
        promoCode.setOnClickListener(new PromoCodeClickListener(this, promoCode));
        findViewById(R.id.button2).setOnClickListener(new CodeButtonClickListener(this));
        // Banner and interstitial setup share one try block, so an exception from the banner skips
        // the interstitial setup. Errors here are only logged.
        try {
        AdView adView5 = findViewById(R.id.adView5);
        adView5.loadAd(new AdRequest.Builder().build());

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            // The first interstitial load starts here; onClick requests another load on every
            // click.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            Log.d("scanimated","Google Ads:"+e.toString());
        }

    }

    @Override
    public void onResume(){
        super.onResume();

        newVersionButton = findViewById(R.id.newversion);

        if (userName != null) {
            String[] name = userName.split(" ", 2);
            newVersionButton.setText(name[0] + ", " + (100 - points) + " points close to Premium!");
        } else {
            newVersionButton.setText("You are "+ (100 - points) + " points close to Premium!");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser user = auth.getCurrentUser();
        signInButton = findViewById(R.id.sign_in_button_google);
        int visibility = View.VISIBLE;
        if (user != null) {
            // An account with no photo gives a null address, which Picasso loads as no image.
            String userUrl = user.l() == null ? null : user.l().toString();
            ImageView imageView = findViewById(R.id.imageView);
            Picasso.get().load(userUrl).into(imageView);
            // Can set userName to null when the account has no display name, which sends onResume
            // to its fallback wording.
            userName = user.i();
            if (userName != null) {
                String[] name = userName.split(" ", 2);
                newVersionButton.setText(name[0] + ", " + (100 - points) + " points close to Premium!");
            }
            visibility = View.INVISIBLE;

        }
        signInButton.setVisibility(visibility);
    }

    /**
     * Builds a five-character code by drawing indexes from codeAlphabet with a new SecureRandom on
     * each call. With 26 characters there are 26^5 = 11,881,376 possible codes, and two calls can
     * return the same code.
     */
    protected String generateShareCode() {
        StringBuilder codeBuilder = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
        while (codeBuilder.length() < 5) { // length of the random string.
            int index = rnd.nextInt(codeAlphabet.length());
            codeBuilder.append(codeAlphabet.charAt(index));
        }
        return codeBuilder.toString();
    }
}
