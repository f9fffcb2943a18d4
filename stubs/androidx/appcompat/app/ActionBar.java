// Stand-in for AndroidX AppCompat's action bar, under the short names the app calls: it wraps the
// platform action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the home icon (setDisplayShowHomeEnabled). */
    public void d(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Sets the icon (setIcon). */
    public void a(int resId) {
        bar.setIcon(resId);
    }
}
