// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): the share board tap listener. Written from the app's callers.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
