// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, a vendor service not served by
// any registry): only the image helper the app calls. Written from the app's callers.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** @return bitmap scaled to exactly width x height */
    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
