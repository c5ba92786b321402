// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): its dialog helper. Written from the app's callers.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {

    /** Shows dialog unless it is null, already showing, or its activity is finishing. */
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            dialog.show();
        } catch (RuntimeException ignored) {
            // the window is gone
        }
    }
}
