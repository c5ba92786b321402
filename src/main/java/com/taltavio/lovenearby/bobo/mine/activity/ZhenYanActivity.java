/*
 * Shows a layout with one tappable container that opens RenzhengActivity and closes this screen.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;

public class ZhenYanActivity extends BaseActivity {
    LinearLayout lay_tijiao;
    /**
     * The layout is set here in onCreate after super, while the three init hooks stay empty.
     * Calling finish() after startActivity removes this screen from the back stack, so pressing
     * back skips it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhen_yan);
        lay_tijiao=findViewById(R.id.lay_tijiao);
        lay_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhenYanActivity.this, RenzhengActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
