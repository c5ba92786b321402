// Stand-in for the IM SDK's HTTP module com.xuan.xuanhttplibrary (not served by any registry):
// HttpUtils.get()/post() request builders. Written from the app's callers; does real OkHttp calls
// and reports on the Android main thread.
package com.xuan.xuanhttplibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** A GET with the params in the query. */
    public static Builder get() {
        return new Builder(false);
    }

    /** A form-encoded POST with the params in the body. */
    public static Builder post() {
        return new Builder(true);
    }

    public static class Builder {
        private final boolean post;
        private String url;
        private Map<String, String> params;

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            form.add(e.getKey(), e.getValue());
                        }
                    }
                }
                request.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            query.addQueryParameter(e.getKey(), e.getValue());
                        }
                    }
                }
                request.url(query.build()).get();
            }
            return new RequestCall(CLIENT.newCall(request.build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        /** Sends the request; the callback hears the parsed envelope or the error on the main thread. */
        public <T> void execute(BaseCallback<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    main.post(() -> callback.onError(c, e));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        ObjectResult<T> result = callback.parse(body != null ? body.string() : "");
                        main.post(() -> callback.onResponse(result));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(c, e));
                    }
                }
            });
        }
    }
}
