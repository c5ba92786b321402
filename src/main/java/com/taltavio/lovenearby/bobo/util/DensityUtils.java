/*
 * Converts between dp and pixels using the display density of the given context.
 */
package com.taltavio.lovenearby.bobo.util;

import android.content.Context;

/**
 * dp 与 px 互转
 */
public class DensityUtils {

    public static float px2dp(Context context, int px) {
        // Plain division with no rounding, so 45 px at density 1.5 gives 30.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
