/*
 * Signed-out landing screen that only adds a start helper; it opens LoginActivity itself as the
 * root of a fresh task.
 */
package com.taltavio.lovenearby.ui.account;

import android.content.Context;
import android.content.Intent;

import com.taltavio.lovenearby.bobo.mine.activity.LoginActivity;

/**
 * 退出登录后回到的登录页：就是 LoginActivity，start 打开它并清掉之前的页面栈
 */
public class LoginHistoryActivity extends LoginActivity {

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start it; CLEAR_TASK removes the earlier screens,
        // so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }
}
