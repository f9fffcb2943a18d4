/*
 * Drives MainActivity under Robolectric through clicks and checks what it stores, shows and
 * starts: lesson pages, the share chooser, store links, Google and Firebase sign-in, and promo
 * codes. Timing rests on the main looper, because interstitials become ready and close only when
 * idle() runs it. So a test clicks, idles, then reads the next started activity. Points are read
 * back from MainActivity.prefs under "ad_points" with -1 as the default, so a missing key cannot
 * pass as zero.
 */
package zalvitix.asiri.com.scienceanimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import scienceanimen.asiri.com.scienceanimen.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Launches the app; its first interstitial has loaded by the time this returns. */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main thread's next turn: loaded ads become ready, shown ones close. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the result data that sign-in reads. The email extra must be present, or the result
     * counts as cancelled; a null displayName or photoUrl is passed on as null.
     */
    private static Intent account(String displayName, String photoUrl) {
        return new Intent().putExtra("email", "ada@example.com").putExtra("displayName", displayName)
                .putExtra("photoUrl", photoUrl);
    }

    /** Clicks sign-in and answers its intent as the account picker would. */
    private static void signIn(MainActivity activity, int resultCode, Intent data) {
        activity.signInButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be 1, the one MainActivity.onActivityResult takes, and the action
        // must match the client's sign-in intent.
        assertEquals(1, request.requestCode);
        assertEquals(activity.signInClient.getSignInIntent().getAction(), request.intent.getAction());
        // receiveResult hands the answer to onActivityResult. The idle that follows lets callbacks
        // posted to the main thread run, such as the Firebase completion listener.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
    }

    @Test
    public void firstStartStoresZeroPointsAndShowsTheIcon() {
        MainActivity activity = launch();
        assertEquals(0, MainActivity.prefs.getInt("ad_points", -1));
        assertEquals("Hi, 100 points close to Premium!", text(activity, R.id.newversion));
        // DISPLAY_SHOW_HOME must be set for the app icon to show in the action bar.
        assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME);
    }

    @Test
    public void lessonWithNoAdReadyOpensItsPage() throws Exception {
        // Before the main thread's next turn the first interstitial has not loaded.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        activity.findViewById(R.id.link34).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(loader.class.getName(), started.getComponent().getClassName());
        String page = "file:///android_asset/anim/v2/blackbody-spectrum_en.html";
        assertEquals(page, started.getStringExtra("key"));

        // Building loader from the started intent checks the other end: the WebView is the first
        // child of the content view and has loaded the "key" page.
        loader lesson = Robolectric.buildActivity(loader.class, started).setup().get();
        WebView webView = (WebView) ((ViewGroup) lesson.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // open throws if the page is not among the app's assets, so this proves the file exists.
        lesson.getAssets().open("anim/v2/blackbody-spectrum_en.html").close();
    }

    @Test
    public void lockedLessonIsDisabledWithAToast() {
        MainActivity activity = launch();
        View lesson = activity.findViewById(R.id.link1);
        lesson.performClick();
        // A locked lesson disables its own view, names the points it needs and starts nothing.
        assertFalse(lesson.isEnabled());
        assertEquals("Please collect 6 points to activate this lesson!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lessonWithAnAdReadyOpensOnceTheAdCloses() {
        MainActivity activity = launch();
        activity.findViewById(R.id.link7).performClick();
        // With an ad ready, the click shows the ad instead of starting the lesson. The lesson
        // starts only from LessonAdListener.onAdClosed, which runs on the next idle.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(loader.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/anim/charges-and-fields_en.html", started.getStringExtra("key"));
    }

    @Test
    public void shareSendsACodeFromTheAlphabet() {
        MainActivity activity = launch();
        activity.findViewById(R.id.newversion).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The code is read out of the share text. It must pass the same two checks that
        // CodeButtonClickListener makes: length 5, and 5 characters from codeAlphabet.
        Matcher code = Pattern.compile("use code (\\S+) to redeem").matcher(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(code.find());
        assertEquals(5, code.group(1).length());
        assertEquals(5, MainActivity.countCharsIn(code.group(1), activity.codeAlphabet));
    }

    @Test
    public void rateAndAboutOpenTheStore() {
        MainActivity activity = launch();
        activity.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=scienceanimen.asiri.com.scienceanimen"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.about).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void signInAddsPointsAndSignsIntoFirebase() {
        MainActivity activity = launch();
        // A cancelled result carries no data, so no account is read: points stay 0, the button
        // stays visible and no Firebase user exists.
        signIn(activity, Activity.RESULT_CANCELED, null);
        assertEquals(0, MainActivity.prefs.getInt("ad_points", -1));
        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn(activity, Activity.RESULT_OK, account("Ada King Lovelace", null));
        // Each successful sign-in adds 20 points, from 0 to 20 here and to 40 after the next one.
        // The greeting shows 100 - 20 = 80 and only the first word of the display name.
        assertEquals(20, MainActivity.prefs.getInt("ad_points", -1));
        assertEquals("Ada, 80 points close to Premium!", text(activity, R.id.newversion));
        assertEquals(View.INVISIBLE, activity.signInButton.getVisibility());
        // i() returns the display name that FirebaseAuth saved on sign-in.
        assertEquals("Ada King Lovelace", FirebaseAuth.getInstance().getCurrentUser().i());

        // An account with neither a name nor a photo signs in, and the app starts again with it.
        signIn(activity, Activity.RESULT_OK, account(null, null));
        assertEquals(40, MainActivity.prefs.getInt("ad_points", -1));
        assertEquals("+20 points Sign in bonus!", ShadowToast.getTextOfLatestToast());
        // The fresh launch reads back the user that FirebaseAuth kept in preferences, so it hides
        // the sign-in button. The Picasso provider is set up first, as in
        // signedInUserIsGreetedWithTheirPhoto.
        Robolectric.setupContentProvider(PicassoProvider.class, "scienceanimen.asiri.com.scienceanimen.com.squareup.picasso");
        assertEquals(View.INVISIBLE, launch().signInButton.getVisibility());
    }

    @Test
    public void firebaseSignInWithAForeignTokenFailsWithAToast() {
        MainActivity activity = launch();
        // "forged" was never issued by GoogleSignIn, so accountFor finds no account and the task
        // fails. SignInCompleteListener then catches the rethrown failure and shows its toast.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("forged", null))
                .addOnCompleteListener(activity, new SignInCompleteListener(activity));
        idle();
        assertEquals("Sign in failed.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signedInUserIsGreetedWithTheirPhoto() throws InterruptedException {
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "scienceanimen.asiri.com.scienceanimen.com.squareup.picasso");
        // A file: URI to the launcher icon gives Picasso a photo to load without a network.
        String photo = Uri.fromFile(new File("src/main/res/drawable/ic_launcher.png")).toString();
        signIn(launch(), Activity.RESULT_OK, account("Ada Lovelace", photo));

        // A second launch reads the saved user back, so the greeting and button state come from
        // storage, not from the sign-in just made.
        MainActivity activity = launch();
        assertEquals("Ada, 80 points close to Premium!", text(activity, R.id.newversion));
        assertEquals(View.INVISIBLE, activity.signInButton.getVisibility());
        ImageView imageView = activity.findViewById(R.id.imageView);
        // Picasso decodes off the main thread and delivers the image on it. The loop therefore
        // sleeps in real time, then runs the looper, for up to 100 rounds of 20 ms sleep (about 2
        // s) before the assertion.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(imageView.getDrawable());
    }

    @Test
    public void onlyAValidPromoCodeOpensLockedLessons() {
        MainActivity activity = launch();
        EditText promoCode = activity.findViewById(R.id.editText);
        // Clicking the field clears whatever was typed.
        promoCode.setText("typed");
        promoCode.performClick();
        assertEquals("", promoCode.getText().toString());
        activity.findViewById(R.id.button2).performClick();
        // The empty field fails the length check.
        assertEquals("This code is not valid.", ShadowToast.getTextOfLatestToast());
        // link21 stays locked, so nothing starts even after idling.
        activity.findViewById(R.id.link21).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // "abc" and "AB1Z7Q" fail on length (3 and 6). "AB1x7" has length 5, so its rejection
        // comes from the alphabet count.
        for (String malformed : new String[] {"abc", "AB1x7", "AB1Z7Q"}) {
            promoCode.setText(malformed);
            activity.findViewById(R.id.button2).performClick();
            assertEquals(0, MainActivity.prefs.getInt("ad_points", -1));
        }

        promoCode.setText("ZZ19A");
        activity.findViewById(R.id.button2).performClick();
        // A valid code raises points to max(0, 100) = 100, and the greeting shows 100 - 100 = 0.
        assertEquals(100, MainActivity.prefs.getInt("ad_points", -1));
        assertEquals("Hi, 0 points close to Premium!", text(activity, R.id.newversion));
        // link27, which needs points, now opens once the ad closes.
        activity.findViewById(R.id.link27).performClick();
        idle();
        assertEquals("file:///android_asset/anim/plinko-probability_en.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
    }
}
