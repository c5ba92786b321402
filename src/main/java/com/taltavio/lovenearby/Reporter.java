package com.taltavio.lovenearby;

import android.util.Log;

/**
 * Reports states that should not happen.
 */
public class Reporter {
    private static final String TAG = "Reporter";

    public static void unreachable() {
        Log.e(TAG, "unreachable", new IllegalStateException("unreachable"));
    }
}
