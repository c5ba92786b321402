// Stand-in for the in-house module com.jysq.tong.net (not served by any registry): the callback
// base class that Network reports to. Written from the app's callers.
package com.jysq.tong.net;

import android.content.Context;

/**
 * Receives the outcome of one Network request, always on the Android main thread.
 * See Network for which callback gets what.
 */
public abstract class ResultHandler<T> {

    protected final Context context;

    public ResultHandler(Context context) {
        this.context = context;
    }

    /** The response's data was a plain JSON string (for example an uploaded file's URL). */
    public abstract void onResult(T result);

    /** A business error message, or the raw response body of a GET whose data is an object or array. */
    public abstract void onResultError(String msg);

    /** A transport error message, or the raw response body of a POST/upload whose data is an object or array. */
    public abstract void onFailure(String error);
}
