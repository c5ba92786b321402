// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, a vendor service not served by
// any registry): its dp-to-px helper. Written from the app's callers.
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
