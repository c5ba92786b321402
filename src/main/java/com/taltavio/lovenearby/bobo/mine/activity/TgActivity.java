/*
 * Promotion menu with two rows, each opening the in-app web page with a title and a URL, plus a
 * back arrow. One onClick, bound to all three ids, switches on the clicked view's id. Each web row
 * builds its URL from a base address in AppConfig, followed by "?" and the signed-in user's access
 * token.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.ui.base.CoreManager;

public class TgActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mLnset_chongzhi)
    LinearLayout mLnsetChongzhi;
    @BindView(R.id.mLnset_yaoqing)
    LinearLayout mLnsetYaoqing;
    /**
     * Set to this activity in initView and used to build intents and look up the user status.
     */
    private Context context;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tg);
        ButterKnife.bind(this);
        context = this;
        mTvtitleName.setText("啵啵推广");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mLnset_yaoqing,R.id.mLnset_chongzhi,R.id.mIvtitle_back})
    public void onClick(View view) {
        Intent enterIntent;

        // An id other than the three bound ones matches no case, and nothing happens.
        switch (view.getId()) {

            case R.id.mLnset_yaoqing:
                enterIntent = new Intent(context, WebActivity.class);
                enterIntent.putExtra("title", "邀请返现");
                // The token is fetched on each click and appended right after "?" as the whole
                // query string, with no parameter name.
                enterIntent.putExtra("url", AppConfig.YQFANXIAN_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                startActivity(enterIntent);
                break;
            case R.id.mLnset_chongzhi:
                enterIntent = new Intent(context, WebActivity.class);
                enterIntent.putExtra("title", "充值返现");
                enterIntent.putExtra("url", AppConfig.FANXIAN_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                startActivity(enterIntent);
                break;

            case R.id.mIvtitle_back:
                finish();
                break;
        }
    }

}
