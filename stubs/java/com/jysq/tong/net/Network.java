// Stand-in for the in-house module com.jysq.tong.net (not served by any registry): static HTTP
// helper for GET, form POST and multipart uploads. Written from the app's callers; does real
// requests with OkHttp against the base URL and reports on the Android main thread.
package com.jysq.tong.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Every request answers {"code":..,"msg":..,"data":..}. The handler is told, on the main thread:
 * <ul>
 * <li>code 200 and data a JSON string/number: onResult(the body parsed into cls);</li>
 * <li>code 200 and data an object, array or null: the raw body, to onResultError for GET and to
 * onFailure for POST and uploads;</li>
 * <li>another code: onResultError(msg);</li>
 * <li>an HTTP or transport error: onFailure(message).</li>
 * </ul>
 * A cancelled call reports nothing. Requests carry header "token" once setToken was called.
 */
public class Network {

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private static volatile String baseUrl;
    private static volatile String token;

    public static void setToken(String t) {
        token = t;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static <T> Call<ResponseBody> sendGetRequest(String path, Map<String, String> params, Class<T> cls, ResultHandler<T> handler) {
        HttpUrl.Builder url = url(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return send(request(url.build()).get().build(), cls, handler, true);
    }

    public static <T> Call<ResponseBody> sendPostRequest(String path, Map<String, String> params, Class<T> cls, ResultHandler<T> handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        return send(request(url(path)).post(form.build()).build(), cls, handler, false);
    }

    /** Multipart upload of files only; keys.get(i) names the part of files.get(i). */
    public static <T> Call<ResponseBody> uploadRequest(String path, List<String> keys, List<File> files, Class<T> cls, ResultHandler<T> handler) {
        return uploadRequest(path, null, keys, files, cls, handler);
    }

    /** Multipart upload of form params plus files; keys.get(i) names the part of files.get(i). */
    public static <T> Call<ResponseBody> uploadRequest(String path, Map<String, String> params, List<String> keys, List<File> files, Class<T> cls, ResultHandler<T> handler) {
        return send(request(url(path)).post(multipart(params, keys, files)).build(), cls, handler, false);
    }

    /** Same request as the 6-argument uploadRequest. */
    public static <T> Call<ResponseBody> uploadRequest1(String path, Map<String, String> params, List<String> keys, List<File> files, Class<T> cls, ResultHandler<T> handler) {
        return uploadRequest(path, params, keys, files, cls, handler);
    }

    private static MultipartBody multipart(Map<String, String> params, List<String> keys, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String key = i < keys.size() ? keys.get(i) : keys.get(keys.size() - 1);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
        }
        return body.build();
    }

    private static HttpUrl url(String path) {
        String base = baseUrl != null ? baseUrl : System.getProperty("lovenearby.base.url", DEFAULT_BASE_URL);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return HttpUrl.get(base).resolve(path);
    }

    private static Request.Builder request(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private static <T> Call<ResponseBody> send(Request request, Class<T> cls, ResultHandler<T> handler, boolean rawToResultError) {
        okhttp3.Call call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                post(c, () -> handler.onFailure(e.getMessage() != null ? e.getMessage() : e.toString()));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                String body;
                try (ResponseBody b = response.body()) {
                    body = b != null ? b.string() : "";
                }
                if (!response.isSuccessful()) {
                    post(c, () -> handler.onFailure("HTTP " + response.code()));
                    return;
                }
                JsonObject root;
                try {
                    root = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    post(c, () -> handler.onFailure("bad response: " + body));
                    return;
                }
                JsonElement code = root.get("code");
                JsonElement msg = root.get("msg");
                JsonElement data = root.get("data");
                if (code == null || !code.isJsonPrimitive() || code.getAsInt() != 200) {
                    String text = msg != null && msg.isJsonPrimitive() ? msg.getAsString() : body;
                    post(c, () -> handler.onResultError(text));
                } else if (data != null && data.isJsonPrimitive()) {
                    T result = GSON.fromJson(root, cls);
                    post(c, () -> handler.onResult(result));
                } else if (rawToResultError) {
                    post(c, () -> handler.onResultError(body));
                } else {
                    post(c, () -> handler.onFailure(body));
                }
            }
        });
        return new OkCall(call);
    }

    private static void post(okhttp3.Call call, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) {
                r.run();
            }
        });
    }

    /** The retrofit2.Call the callers keep (to cancel it) over the OkHttp call already enqueued. */
    private static class OkCall implements Call<ResponseBody> {
        private final okhttp3.Call raw;

        OkCall(okhttp3.Call raw) {
            this.raw = raw;
        }

        @Override
        public Response<ResponseBody> execute() throws IOException {
            // raw was already enqueued by send, and OkHttp throws IllegalStateException when a
            // call is executed or enqueued a second time. So execute and enqueue here fail unless
            // called on a clone, whereas a fresh Retrofit call runs once when either is called.
            okhttp3.Response response = raw.execute();
            return response.isSuccessful() ? Response.success(response.body(), response)
                    : Response.error(response.body(), response);
        }

        @Override
        public void enqueue(retrofit2.Callback<ResponseBody> callback) {
            raw.enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call c, IOException e) {
                    callback.onFailure(OkCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                    callback.onResponse(OkCall.this, response.isSuccessful()
                            ? Response.success(response.body(), response) : Response.error(response.body(), response));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<ResponseBody> clone() {
            return new OkCall(raw.clone());
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }
}
