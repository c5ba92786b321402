/*
 * Prepares camera output. getOutputMediaFileUri makes a uniquely named file Uri in the app's
 * picture folder. captureImage then starts a camera app and hands it that file as a FileProvider
 * content Uri with read and write grants.
 */
package com.taltavio.lovenearby.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：生成输出文件并启动系统相机。
 * The returned Uri is a file Uri (callers use getPath() as the file path); the camera gets a
 * content Uri for the same file from the PicFileProider ("&lt;applicationId&gt;.fileprovider").
 */
public class CameraUtil {
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static Uri getOutputMediaFileUri(Context ctx, int mediaType) {
        // App-specific external storage needs no storage permission. It is null when external
        // storage is unavailable, hence the fallback to Pictures inside internal files.
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(ctx.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            // Returns null when the folder cannot be made; captureImage then starts the camera
            // with no output file.
            return null;
        }
        // Millisecond time keeps two quick shots apart, and Locale.US keeps the digits ASCII
        // whatever the device language.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // Only MEDIA_TYPE_VIDEO gives a VID_ .mp4 name; every other value, including
        // MEDIA_TYPE_IMAGE, gives an IMG_ .jpg name.
        String name = mediaType == MEDIA_TYPE_VIDEO ? "VID_" + time + ".mp4" : "IMG_" + time + ".jpg";
        return Uri.fromFile(new File(dir, name));
    }

    public static void captureImage(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            Uri target = output;
            if ("file".equals(output.getScheme())) {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(output.getPath()));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Without a camera app nothing starts and no result is delivered for requestCode.
            Log.e("CameraUtil", "no camera app", e);
        }
    }
}
