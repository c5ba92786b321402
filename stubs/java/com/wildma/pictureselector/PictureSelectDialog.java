// Stand-in for PictureSelector (com.wildma.pictureselector, not served by any registry): the
// selector's dialog, which the app only declares as a field type. Written from the app's callers.
package com.wildma.pictureselector;

import android.app.Dialog;
import android.content.Context;

public class PictureSelectDialog extends Dialog {

    public PictureSelectDialog(Context context, int theme) {
        super(context, theme);
    }
}
