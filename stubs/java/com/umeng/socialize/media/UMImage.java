// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): an image to share, given as a resource. Written from the app's callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
