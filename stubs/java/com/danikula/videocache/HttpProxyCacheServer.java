// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): the local
// caching proxy for video URLs. Written from the app's callers; this one caches nothing.
package com.danikula.videocache;

import android.content.Context;

/** No local proxy runs here: every URL is played straight from its source. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** @return the URL to play: the source URL itself */
    public String getProxyUrl(String url) {
        return url;
    }
}
