/*
 * Lets the user draw a new unlock pattern twice and saves it when both drawings match. initView
 * sets up the preview grid and the drawing grid, then initEvents registers the reset listener that
 * drives the flow. A too-short pattern or a mismatch clears the grid after a short delay. A first
 * drawing is echoed in the preview, and a confirmed one is written to preferences before the
 * screen closes.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.util.GestureLockDisplayView;
import com.taltavio.lovenearby.bobo.util.GestureLockLayout;
import com.taltavio.lovenearby.bobo.util.StatusBarUtil;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingShouShiActivity extends AppCompatActivity {
    GestureLockDisplayView mLockDisplayView;
    TextView mSettingHintText;
    GestureLockLayout mGestureLockLayout;
    TextView hintTV;
    TextView reSet;
    private Context mContext;
    private Animation animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, since a window feature cannot be applied once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_shi_yan_zheng);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        initView();
    }

    protected void initView() {

        mLockDisplayView = findViewById(R.id.display_view);
        mSettingHintText = findViewById(R.id.setting_hint);
        mGestureLockLayout = findViewById(R.id.gesture_view);
        hintTV = findViewById(R.id.hintTV);
        mContext = this;

        mLockDisplayView.setDotCount(3);
        mLockDisplayView.setDotSelectedColor(Color.parseColor("#01367A"));
        mLockDisplayView.setDotUnSelectedColor(Color.parseColor("#999999"));

        mGestureLockLayout.setDotCount(3);

        // Patterns with fewer than four connected dots are rejected through
        // onConnectCountUnmatched; in RESET_MODE the listener below handles the first drawing and
        // the confirming one.
        mGestureLockLayout.setMinCount(4);
        mGestureLockLayout.setMode(GestureLockLayout.RESET_MODE);
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        initEvents();


    }

    private void initEvents() {

        mGestureLockLayout.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {

            @Override
            public void onConnectCountUnmatched(int connectCount, int minCount) {
                // Example: connecting 3 dots with minCount 4 puts the minimum, 4, in the hint and
                // clears the grid.
                mSettingHintText.setText("最少连接" + minCount + "个点");
                resetGesture();
            }

            @Override
            public void onFirstPasswordFinished(List<Integer> answer) {

                Log.e("TAG","第一次密码");

                mSettingHintText.setText("确认解锁图案");
                // Echoes the first drawing in the small preview so the user can repeat it.
                mLockDisplayView.setAnswer(answer);
                resetGesture();
            }

            @Override
            public void onSetPasswordFinished(boolean equals, List<Integer> answer) {

                Log.e("TAG","第二次密码");
                if (equals) {
                    // The pattern is stored as the list's toString form, such as "[1, 2, 3, 4]",
                    // together with two flags that turn gesture verification on.
                    PreferenceUtils.commitString(SettingShouShiActivity.this, "gesturelock_key", answer.toString());
                    PreferenceUtils.commitBoolean(SettingShouShiActivity.this, "isgesturelock_key", true);
                    PreferenceUtils.commitBoolean(SettingShouShiActivity.this, Constants.is_shoushiyanzheng, true);

                    finish();
                } else {
                    // On mismatch the hint appears, the device vibrates and both the hint and the
                    // grid shake before the grid clears; the preview keeps the first drawing.
                    hintTV.setVisibility(View.VISIBLE);
                    ToolUtil.setVibrate(mContext);
                    hintTV.startAnimation(animation);
                    mGestureLockLayout.startAnimation(animation);
                    resetGesture();
                }
            }
        });
    }

    private void resetGesture() {
        // Delayed 300 ms so the drawn pattern stays visible briefly before it clears; the Handler
        // binds to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureLockLayout.resetGesture();
            }
        }, 300);

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    /**
     * Restarts from the first drawing: the listener is removed while state resets, the preview is
     * emptied, the mode is set again and initEvents registers the listener anew.
     */
    public void onViewClicked(View v) {
        mGestureLockLayout.setOnLockResetListener(null);
        mSettingHintText.setText("绘制解锁图案");
        mLockDisplayView.setAnswer(new ArrayList<Integer>());
        mGestureLockLayout.resetGesture();
        mGestureLockLayout.setMode(GestureLockLayout.RESET_MODE);
        hintTV.setVisibility(View.INVISIBLE);
        initEvents();
    }
}
