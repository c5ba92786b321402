/*
 * Resets the gesture app lock in the default preferences so a later sign-in starts unlocked: the
 * stored gesture becomes "" and both lock switches become false.
 */
package com.taltavio.lovenearby.ui.lock;

import android.content.Context;

import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;

/**
 * 应用锁（手势密码）
 */
public class DeviceLockHelper {

    /**
     * 清除手势密码及其开关，下一个登录的用户不会被上一个用户的手势锁住
     */
    public static void clearPassword() {
        // Uses the application context, so it can be called without an Activity.
        Context context = MyApplication.getContext();
        PreferenceUtils.commitString(context, "gesturelock_key", "");
        PreferenceUtils.commitBoolean(context, "isgesturelock_key", false);
        PreferenceUtils.commitBoolean(context, Constants.is_shoushiyanzheng, false);
    }
}
