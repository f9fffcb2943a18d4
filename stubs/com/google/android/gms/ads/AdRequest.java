// Stand-in for Google Mobile Ads' ad request: there is no ad network here, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
