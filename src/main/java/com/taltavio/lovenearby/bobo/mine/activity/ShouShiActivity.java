/*
 * Gesture settings screen with a switch for gesture verification and a row that opens gesture
 * setup. onResume reloads two things from preferences: the verification flag and whether a gesture
 * exists. It syncs the switch to the flag and shows the row only when a gesture exists. The
 * switch's click handler then acts on those loaded values, either saving the flag or opening
 * another screen. Returning from that screen runs onResume again, which resyncs the switch with
 * what is stored.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;

/**
 * 手势
 */
public class ShouShiActivity extends BaseActivity {

    /**
     * Looked up in initView; the listeners set in initListener use them, so initListener needs
     * initView to have run first.
     */
    SkinImageView iv_title_left;
    SkinTextView tv_title_center;
    Switch sw_shoushi;
    LinearLayout lay_chongzhi;
    /**
     * isGesture and is_shoushiyanzheng are reloaded on every resume.
     */
    private Boolean isGesture;
    /**
     * Both flags are boxed and stay null until onResume runs. The click handler unboxes them, so
     * it relies on a resume having loaded them first.
     */
    private Boolean is_shoushiyanzheng;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shou_shi);

        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        sw_shoushi = findViewById(R.id.sw_shoushi);
        lay_chongzhi = findViewById(R.id.lay_chongzhi);

        tv_title_center.setText("手势设置");


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The row is visible only when a gesture is stored (see onResume), and it opens the setup
        // screen to replace that gesture.
        lay_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouShiActivity.this, SettingShouShiActivity.class);
                startActivity(intent);
            }
        });

        // The saved flag, not the switch's own state, decides the action. Turning off saves false
        // at once. Turning on with a gesture saves true, then opens verification with type
        // "guanbi"; with none it opens gesture setup, which saves true once a gesture is set.
        sw_shoushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_shoushiyanzheng) {
                    is_shoushiyanzheng = false;
                    // The Switch has already toggled itself on the click; this sets it off
                    // explicitly so it matches the saved value.
                    sw_shoushi.setChecked(false);

                    PreferenceUtils.commitBoolean(ShouShiActivity.this, Constants.is_shoushiyanzheng, is_shoushiyanzheng);


                } else {
                    is_shoushiyanzheng = true;
                    // With no stored gesture, the true flag stays in memory only and is not saved.
                    // The next onResume overwrites it from preferences, so the switch then shows
                    // whatever the setup screen stored.
                    if(isGesture){
                        PreferenceUtils.commitBoolean(ShouShiActivity.this, Constants.is_shoushiyanzheng, is_shoushiyanzheng);
                        Intent mIntent = new Intent(ShouShiActivity.this, YanZhengActivity.class);
                        mIntent.putExtra("type", "guanbi");
                        startActivity(mIntent);
                    }else{
                        Intent intent = new Intent(ShouShiActivity.this, SettingShouShiActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        is_shoushiyanzheng = PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false);
        sw_shoushi.setChecked(is_shoushiyanzheng);

        // Read under the key "isgesturelock_key" with default false. When it is false the reset
        // row is set to GONE, so it takes no layout space.
        isGesture = PreferenceUtils.getBoolean("isgesturelock_key", false);
        if(isGesture){
            lay_chongzhi.setVisibility(View.VISIBLE);
        }else{
            lay_chongzhi.setVisibility(View.GONE);
        }
    }
}
