// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, a vendor service not served by
// any registry): its Base64 helpers. Written from the app's callers.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    /** @param flags android.util.Base64 flags (2 = NO_WRAP) */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    /** @param flags android.util.Base64 flags (2 = NO_WRAP) */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
