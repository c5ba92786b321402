/*
 * Static helpers that load an image with rounded corners through Glide, copy text to the
 * clipboard, check a mainland mobile number and trigger a short vibration. The methods share no
 * state apart from the compiled phone pattern.
 */
package com.taltavio.lovenearby.bobo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.regex.Pattern;

/**
 * 杂项工具：圆角图片、剪贴板、手机号校验、振动
 */
public class ToolUtil {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Loads url into iv with Glide and rounds its corners by radiusDp.
     */
    public static void loadImageRadius(Context context, final ImageView iv, String url, int radiusDp) {
        final Context app = context.getApplicationContext();
        // Converts dp to pixels, so 8 dp at density 3 becomes a 24 px corner radius.
        final float radius = radiusDp * app.getResources().getDisplayMetrics().density;
        // Glide.with(context) ties the request to that context's lifecycle; centerCrop fills the
        // view before the corners are rounded.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource shows a rounded drawable built from the loaded bitmap
                // instead of the plain bitmap.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(app.getResources(), resource);
                drawable.setCornerRadius(radius);
                iv.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text is copied as an empty string instead of being passed on.
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    public static boolean isPhone(String s) {
        // Null returns false; "12345678901" fails because its second digit is 2.
        return s != null && PHONE.matcher(s).matches();
    }

    /**
     * Short vibration; needs android.permission.VIBRATE, without which it does nothing.
     */
    public static void setVibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 200 milliseconds.
                vibrator.vibrate(200);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
