// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): one entry of the share board. Written from the app's callers.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /** The label shown on the board, e.g. "微信" or "QQ". */
    public String mShowWord;
    public SHARE_MEDIA mPlatform;
}
