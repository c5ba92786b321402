/*
 * Shows a gesture-lock screen that checks a pattern stored in preferences and finishes on a match.
 * initView reads the stored on/off flag, and only when it is set does it show the group and call
 * setGestureListener, which loads the saved answer into a GestureLockLayout in verify mode with
 * five tries. Each miss decrements mTriesLeft, shows the count, shakes the views and vibrates.
 * Reaching the layout's limit, or confirming the forgot dialog, posts a logout event and finishes.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.util.GestureLockLayout;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;

import de.greenrobot.event.EventBus;

public class YanZhengActivity extends BaseActivity {
    public CoreManager coreManager;
    /**
     * 九宫格手势锁
     */
    GestureLockLayout mGestureLockLayout;
    /**
     * 手势验证失败时的提示文本
     */
    TextView hintTV;
    /**
     * 用户名称
     */
    TextView name;
    TextView tv_wangji;
    Group group;
    private Context mContext;

    /**
     * 剩余可尝试手势次数
     */
    private int mTriesLeft = 5;

    /**
     * 验证失败时的抖动动画
     */
    private Animation animation;
    private ACache aCache;
    private String type;
    private Boolean isGesture;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_yan_zheng);
        mGestureLockLayout = findViewById(R.id.gestureLock);
        hintTV = findViewById(R.id.hintTV);
        name = findViewById(R.id.name);
        tv_wangji = findViewById(R.id.tv_wangji);
        group = findViewById(R.id.group);
        mContext = this;
        aCache = ACache.get(mContext);
        type = getIntent().getStringExtra("type");
        // If the flag is false, the group keeps the visibility set by the layout and
        // setGestureListener is never called.
        isGesture = PreferenceUtils.getBoolean("isgesturelock_key", false);
        if (isGesture) {
            group.setVisibility(View.VISIBLE);
            setGestureListener();
        }
        tv_wangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the stored pattern and both gesture flags before logging out,
                // so no lock is set afterward. Only the no-argument callback acts; the String
                // overload is empty.
                showDialog("重置手势", "退出当前账号后，请前往设置页面重置手势","text", new onDialogClick() {
                    @Override
                    public void onClick() {
                        PreferenceUtils.commitString(YanZhengActivity.this,"gesturelock_key","");
                        PreferenceUtils.commitBoolean(YanZhengActivity.this,"isgesturelock_key",false);
                        PreferenceUtils.commitBoolean(YanZhengActivity.this, Constants.is_shoushiyanzheng, false);
                        logoutAndFinish();
                    }

                    @Override
                    public void onClick(String content) {

                    }
                });

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
    private void setGestureListener() {
        String gestures = PreferenceUtils.getString(mContext, "gesturelock_key", "");
        // With no saved pattern, no answer is set and only a toast is shown, but the layout is
        // still configured and put into verify mode.
        if (!TextUtils.isEmpty(gestures)) {
            mGestureLockLayout.setAnswer(gestures);
        } else {
            Toast.makeText(mContext, "没有设置过手势密码", Toast.LENGTH_SHORT).show();
        }
        mGestureLockLayout.setDotCount(3);
        mGestureLockLayout.setMode(GestureLockLayout.VERIFY_MODE);
        // Kept equal to the initial mTriesLeft of 5 so the remaining-tries hint matches the layout's
        // limit.
        mGestureLockLayout.setTryTimes(5);
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mGestureLockLayout.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onGestureSelected(int id) {

            }

            @Override
            public void onGestureFinished(boolean success) {
                if (success) {
                    finish();
                } else {
                    hintTV.setVisibility(View.VISIBLE);
                    // mTriesLeft counts down from 5, so the first miss shows 4. It is only display
                    // text, and the layout's try count decides when the boundary callback fires.
                    mTriesLeft--;
                    hintTV.setText("你还有" + mTriesLeft + "次机会");
                    hintTV.startAnimation(animation);
                    mGestureLockLayout.startAnimation(animation);
                    ToolUtil.setVibrate(mContext);
                }
                // The reset runs after both outcomes and is delayed so the shake animation can
                // play first.
                resetGesture();
            }

            @Override
            public void onGestureTryTimesBoundary() {
                // Touch is turned off before logging out so no further pattern can be drawn while
                // the activity finishes.
                mGestureLockLayout.setTouchable(false);
                logoutAndFinish();
            }
        });
    }


    private void logoutAndFinish() {
        // Posts a "loginout" event on the default EventBus. The logout itself is left to
        // subscribers of this event, and this screen only closes.
        EventBus.getDefault().post(new eventbus("loginout",""));
        finish();
    }

    /**
     * Consumes both the down and up events of the back key when type is "buguanbi", so back cannot
     * dismiss the screen. A null type falls through because equals is called on the literal.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && ("buguanbi".equals(type)))
        {
            return true;
        }else{
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * 手势结束后延时复位，给动画留出时间
     */
    private void resetGesture() {
        // The Handler uses the looper of the calling UI thread. After 300 ms the layout is
        // cleared, even when finish() has already been called on success.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureLockLayout.resetGesture();
            }
        }, 300);
    }
}
