package com.taltavio.lovenearby.bobo.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class ApkUtil {

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
