// Stand-in for the Umeng push SDK (com.umeng.message, a vendor service not served by any
// registry): the activity a tapped vendor-channel notification opens. Written from the app's callers.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Hands the intent that opened it (the push payload, e.g. extra "body") to onMessage. */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** Called with the intent that carries the tapped notification's payload: opens the app and closes. */
    public void onMessage(Intent intent) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
