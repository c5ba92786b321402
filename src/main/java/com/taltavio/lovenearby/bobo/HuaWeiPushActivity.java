/*
 * Push-notification click activity built on the Umeng base class: it shows its own layout and,
 * when the base hands it a message intent, logs the intent's body extra under the class name.
 */
package com.taltavio.lovenearby.bobo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.taltavio.lovenearby.R;

public class HuaWeiPushActivity extends UmengNotifyClickActivity {

    private static String TAG = HuaWeiPushActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_wei_push);
    }

    @Override
    public void onMessage( Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
    }
}
