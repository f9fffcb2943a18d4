// Stand-in for Google Mobile Ads' interstitial, under the short names the app calls. With no ad
// network, a load makes an ad ready on the main thread's next turn, as a fill would; showing uses
// the ready ad up, and the user closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean ready;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad network here, so the unit id goes nowhere. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        mainThread.post(() -> ready = true);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is ready to show (isLoaded). */
    public boolean b() {
        return ready;
    }

    /** Shows the ready ad (show); the listener hears it close on the main thread's next turn. */
    public void c() {
        if (!ready) {
            return;
        }
        ready = false;
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
