/*
 * Static wrappers that send comment, upload and feedback requests through Network. Each one passes
 * the caller's param map and ResultHandler straight through, asks for a StringResult, and returns
 * the Call so the caller can cancel it. getTouXiaos and getFanKuiAdd build a list of part keys,
 * one entry per file. When they get no files, they send a plain POST instead of a multipart
 * upload.
 */
package com.taltavio.lovenearby.bobo.http;

import com.jysq.tong.net.Network;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UserInfoNetHelper {

    /**
     * Sends param as a GET query to the comment-detail endpoint; no files are involved.
     */
    public static Call<ResponseBody> getpinglun(Map<String, String> param, ResultHandler<StringResult> handler) {
        return Network.sendGetRequest("api/dynamicComment/detail", param, StringResult.class, handler);
    }

    /**
     * Sends param and the upload to admin/oss with the single part key "file", whatever the size of files.
     */
    public static Call<ResponseBody> getTouXiao(Map<String, String> param, List<File> files, ResultHandler<StringResult> handler) {
        List<String> keys = new ArrayList<>();
        keys.add("file");
        return Network.uploadRequest("admin/oss", param, keys, files, StringResult.class, handler);
    }

    public static Call<ResponseBody> getTouXiaos(Map<String, String> param, List<File> files, ResultHandler<StringResult> handler) {
        // A null or empty list skips the multipart path entirely, so the same endpoint gets a
        // plain POST carrying only param.
        if (files != null && files.size() > 0) {
            List<String> keys = new ArrayList<>();
            // Keys stay the same length as files, pairing each file with its own part key; for
            // example, three files give keys file, file, file.
            for (File file : files) {
                keys.add("file");
            }
            return Network.uploadRequest1("/api/oss/uploadOssList", param, keys, files, StringResult.class, handler);
        } else {
            return Network.sendPostRequest("/api/oss/uploadOssList", param, StringResult.class, handler);
        }
    }

    public static Call<ResponseBody> getFanKuiAdd(Map<String, String> param, List<File> files, ResultHandler<StringResult> handler) {
        if (files != null && files.size() > 0) {
            List<String> keys = new ArrayList<>();
            // Same pairing as above, but every part is named "file[]"; for example, two files give
            // file[], file[].
            for (File file : files) {
                keys.add("file[]");
            }
            return Network.uploadRequest("user/addFeedBack", param, keys, files, StringResult.class, handler);
        } else {
            return Network.sendPostRequest("user/addFeedBack", param, StringResult.class, handler);
        }
    }


}
