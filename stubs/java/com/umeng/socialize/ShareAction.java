// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): builds and sends one share. Written from the app's callers. No WeChat/QQ SDK exists
// here, so the share goes to the system share sheet (ACTION_SEND) titled with the platform's name.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * share(): the listener hears onStart, then (posted on the main thread) onResult once the share
 * sheet was opened, or onError when no app can take the share. open(config): a list dialog of the
 * display platforms; a tap goes to the board listener, or shares to that platform when none is set.
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA media = platform;
        if (callback != null) {
            callback.onStart(media);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, web.toText());
        }
        Throwable error = null;
        try {
            activity.startActivity(Intent.createChooser(send, media != null ? media.toSnsPlatform().mShowWord : null));
        } catch (RuntimeException e) {
            error = e;
        }
        if (callback != null) {
            UMShareListener listener = callback;
            Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) {
                    listener.onResult(media);
                } else {
                    listener.onError(media, failure);
                }
            });
        }
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = displayList[i].toSnsPlatform().mShowWord;
        }
        new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            SHARE_MEDIA media = displayList[which];
            if (boardListener != null) {
                boardListener.onclick(media.toSnsPlatform(), media);
            } else {
                platform = media;
                share();
            }
        }).show();
    }
}
