// Stand-in for the IM SDK's HTTP module com.xuan.xuanhttplibrary (not served by any registry):
// the callback of HttpUtils requests. Written from the app's callers.
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import okhttp3.Call;

/**
 * Both methods are called on the Android main thread. "data" is parsed with Gson into the class
 * given to the constructor; for String.class a non-string data is handed over as its JSON text.
 */
public abstract class BaseCallback<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> mClazz;

    public BaseCallback(Class<T> clazz) {
        mClazz = clazz;
    }

    public abstract void onResponse(ObjectResult<T> result);

    public abstract void onError(Call call, Exception e);

    /** Parses a response body; throws a RuntimeException when it is not the envelope. */
    public ObjectResult<T> parse(String body) {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        JsonElement code = root.get("resultCode");
        JsonElement msg = root.get("resultMsg");
        JsonElement data = root.get("data");
        T value = null;
        if (data != null && !data.isJsonNull()) {
            if (mClazz == String.class) {
                value = mClazz.cast(data.isJsonPrimitive() ? data.getAsString() : data.toString());
            } else {
                value = GSON.fromJson(data, mClazz);
            }
        }
        return new ObjectResult<>(code != null && code.isJsonPrimitive() ? code.getAsInt() : 0,
                msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null, value);
    }
}
