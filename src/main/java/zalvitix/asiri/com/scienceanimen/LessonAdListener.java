package zalvitix.asiri.com.scienceanimen;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/** Opens the lesson that was clicked once the interstitial shown for it closes. */
public class LessonAdListener extends AdListener {
    private final MainActivity activity;
    private final String link;

    public LessonAdListener(MainActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, loader.class);
        intent.putExtra("key", link);
        activity.startActivity(intent);
    }
}
