/*
 * Builds the shared Retrofit service for the Request interface and supplies the pieces each call
 * passes to it: a token header map and, for JSON endpoints, a request body. getRequest creates the
 * client once, lazily, with OkHttp timeouts, a Gson converter and an RxJava 2 call adapter, so
 * endpoint methods return observables that callers schedule themselves.
 */
package com.taltavio.lovenearby.bobo.net;

import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.ui.base.CoreManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端、token 头和 JSON 请求体
 */
public class NetWorkManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile lets the double-checked locking in getRequest publish a fully built service to
     * other threads.
     */
    private static volatile Request request;

    public static Request getRequest() {
        if (request == null) {
            synchronized (NetWorkManager.class) {
                // Checked again inside the lock because another thread may have built the service
                // while this one waited.
                if (request == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    request = new Retrofit.Builder()
                            .baseUrl(Request.HOST)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(Request.class);
                }
            }
        }
        return request;
    }

    /**
     * 请求头 {"token": accessToken}，未登录时为 ""
     */
    public static Map<String, String> getToken() {
        Map<String, String> map = new HashMap<>();
        // Read afresh on every call, so a login or logout is reflected in the next request.
        String token = CoreManager.requireSelfStatus(MyApplication.getContext()).accessToken;
        map.put("token", token == null ? "" : token);
        return map;
    }

    public static RequestBody toRequestBody(JSONObject json) {
        // A null object becomes "{}", so the server still receives valid JSON.
        return RequestBody.create(JSON, json == null ? "{}" : json.toString());
    }
}
