/*
 * Keeps at most one "please wait" loading dialog in a static field: showing a new one first
 * dismisses the previous one, and dismissing clears the field.
 */
package com.taltavio.lovenearby.helper;

import android.app.Activity;

import com.taltavio.lovenearby.bobo.task.LoadingDialog;

/**
 * 全局唯一的"请稍候"进度框
 */
public class DialogHelper {

    private static LoadingDialog mProgressDialog;

    public static void showDefaulteMessageProgressDialog(Activity activity) {
        // Dismissing first guarantees only one dialog is referenced, even when show is called
        // twice in a row.
        dismissProgressDialog();
        // A finishing activity gets no dialog, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        mProgressDialog = new LoadingDialog(activity, "请稍候...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                // 所属 Activity 已销毁
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so a later call does not try the same dialog again.
            mProgressDialog = null;
        }
    }
}
