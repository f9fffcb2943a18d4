// Stand-in for AndroidX AppCompat's activity: a platform Activity whose support action bar wraps
// the platform one, with only the members the app calls.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /** The theme's action bar, wrapped; null where the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
