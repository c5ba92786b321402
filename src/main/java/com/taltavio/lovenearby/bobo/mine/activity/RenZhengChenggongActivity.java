/*
 * Shows a success screen with its title text hidden. The back image closes the screen, and
 * tv_chakan opens PhotoBoxActivity and then closes this screen. initListener uses the views found
 * in initView, so initView must run first.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;

public class RenZhengChenggongActivity extends BaseActivity {

    TextView mTvtitle_name, tv_chakan;
    ImageView mIvtitle_back;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ren_zheng_chenggong);
        ButterKnife.bind(this);
        context = this;
        // These views are fetched with findViewById after ButterKnife.bind; the bind call fills
        // none of them.
        mTvtitle_name = findViewById(R.id.mTvtitle_name);
        mIvtitle_back = findViewById(R.id.mIvtitle_back);
        tv_chakan = findViewById(R.id.tv_chakan);
        //---------------------初始化title
        mTvtitle_name.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mIvtitle_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored in initView as the intent's source.
                Intent intent=new Intent(context,PhotoBoxActivity.class);
                startActivity(intent);
                // Finishing after the start removes this screen, so going back from
                // PhotoBoxActivity skips it.
                finish();
            }
        });
    }

    /**
     * This screen loads no data.
     */
    @Override
    protected void initData() {

    }
}
