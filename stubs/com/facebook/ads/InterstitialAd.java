// Stand-in for the Audience Network SDK's full-screen ad, which is not served here: it never
// loads and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void show() {
    }
}
