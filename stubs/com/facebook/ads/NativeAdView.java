// Stand-in for the Audience Network SDK's native ad template, which is not served here: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
