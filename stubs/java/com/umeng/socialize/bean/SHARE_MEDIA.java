// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): the share platforms the app names. Written from the app's callers.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    QQ("QQ");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** @return the platform as the share board shows it */
    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mPlatform = this;
        return platform;
    }
}
