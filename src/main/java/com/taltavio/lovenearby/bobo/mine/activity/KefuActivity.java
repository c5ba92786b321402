/*
 * Help screen that fetches a support email and chat contact from the server and copies either to
 * the clipboard when the user taps it. initView sets the layout, binds views and gets the ACache
 * instance. initData sets the title and starts the fetch, whose success fills the two contact text
 * views. One onClick handles every bound click and branches on the view id.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.mine.bean.BangZhu;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class KefuActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mLnkefu_youxiang)
    LinearLayout mLnkefuYouxiang;
    @BindView(R.id.mLnkefu_weixin)
    LinearLayout mLnkefuWeixin;
    @BindView(R.id.mTvset_banben)
    TextView mTvsetBanben;
    @BindView(R.id.mLnkefu_guanfang)
    LinearLayout mLnkefuGuanfang;
    @BindView(R.id.mTvkefu_youxiang)
    TextView mTvkefuYouxiang;
    @BindView(R.id.mTvkefu_weixin)
    TextView mTvkefuWeixin;
    private Context context;
    private ACache aCache;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_kefu);
        ButterKnife.bind(this);
        context = this;
        aCache = ACache.get(context);
    }

    @Override
    protected void initData() {
        mTvtitleName.setText("在线帮助");
        Getlist();
    }

    /**
     * Each contact has two tappable ids, so a tap on either the outer or the inner layout copies
     * the same text; mLnkefu_guanfang is accepted but has no action.
     */
    @OnClick({R.id.lay_weixin, R.id.lay_youxiang, R.id.mLnkefu_weixin, R.id.mLnkefu_youxiang, R.id.mIvtitle_back, R.id.mLnkefu_guanfang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_weixin:
            case R.id.mLnkefu_weixin:
                // Copies whatever the text view shows now, so before the fetch succeeds this is
                // the layout's own text.
                ToolUtil.copy(context, mTvkefuWeixin.getText().toString());
                showTip("复制成功");
                break;
            case R.id.lay_youxiang:
            case R.id.mLnkefu_youxiang:
                ToolUtil.copy(context, mTvkefuYouxiang.getText().toString());
                showTip("复制成功");
                break;
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mLnkefu_guanfang:
                break;
        }
    }

    private void Getlist() {
        // The indicator opened here is closed only by onError or onComplete.
        showLoading("正在加载...", context);

        HashMap<String, String> map = new HashMap<>();

        NetWorkManager.getRequest().getBangZhu(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BangZhu>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BangZhu bean) {
                        if (bean.getCode() == 200) {
                            // Both values come from the same data object returned with code 200.
                            mTvkefuYouxiang.setText(bean.getData().getEmail());
                            mTvkefuWeixin.setText(bean.getData().getChatConsumer());
                        } else {
                            // On any other code the text views keep their current text and only
                            // the message is shown.
                            showTip(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // A failed request only closes the indicator; no error is shown.
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });

    }

    @Override
    protected void initListener() {

    }

}
