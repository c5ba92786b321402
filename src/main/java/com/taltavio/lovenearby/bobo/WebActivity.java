/*
 * Shows one web page whose title and url come from the starting intent, in a WebView with a
 * progress bar and a title bar. initView fills the title bar, flags recharge and VIP pages as pay
 * pages and, for the invite page, adds a share button that opens a WeChat/QQ share board; initData
 * configures the WebView and installs the client that routes dial, close and WeChat pay links;
 * initListener drives the progress bar. The isPayPage flag is shared by the page commit, resume
 * and url-routing code to keep the back stack empty on payment pages, so back closes the screen.
 */
package com.taltavio.lovenearby.bobo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    @BindView(R.id.mWV_web)
    WebView mWVWeb;
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.WebProgress)
    me.jingbin.progress.WebProgress WebProgress;
    private Context context;
    private UMShareListener mShareListener;
    SHARE_MEDIA share_media;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        context = this;
        // The privacy policy and user agreement pages show no progress bar; the title extra is
        // also the switch for the invite share button below.
        if (getIntent().getStringExtra("title").equals("隐私政策")||getIntent().getStringExtra("title").equals("用户协议")){
            WebProgress.setVisibility(View.GONE);
        }
        mTvtitleName.setText(getIntent().getStringExtra("title"));

        // Kept for share links and for the reload in onResume.
        url = getIntent().getStringExtra("url");
        // Recharge and VIP pages start with isPayPage set, so their history is cleared on each page
        // commit.
        if (url.startsWith(AppConfig.Chongzhi_URL)||url.startsWith(AppConfig.VIP_URL)){
            isPayPage=true;
        }
        // platforms gets WeChat at index 0 and QQ at index 1; the share code picks by those
        // indexes.
        if (getIntent().getStringExtra("title").equals("邀请好友")) {
            mTvtitleRight.setVisibility(View.VISIBLE);
            mTvtitleRight.setText("分享");
            mTvtitleRight.setTextColor(getResources().getColor(R.color.app_blue));
            platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
            platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
            mTvtitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
              tanchuang();
                }
            });
        }

        mWVWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载结束之后调用，获取当前webView的标题
                // 网页没有标题时使用标题栏的文字
                if (TextUtils.isEmpty(view.getTitle())) {
                    title=mTvtitleName.getText().toString();
                } else {
                    title= view.getTitle();
                }
            }
        });
    }




    /**
     * Shares the page url to the platform at index 0 of platforms, so it needs the invite branch
     * of initView to have filled that list.
     */
    public void shareUrl() {

        UMWeb web = new UMWeb(url);
        web.setTitle(mTvtitleName.getText().toString());//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setDescription("注册并认证完成即送会员");//描述

        new ShareAction(WebActivity.this).withMedia(web)
                .setPlatform(platforms.get(0).mPlatform)
              .setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Only ever set to true in this class, so once a page counts as a pay page it stays so for the
     * life of this activity.
     */
    private boolean isPayPage = false;

private ShareAction mShareAction;
    /**
     * Opens a centered share board listing WeChat and QQ; the click callback matches the tapped
     * item by its display word and shares the same url, title, icon and description, using
     * platforms index 0 for WeChat and 1 for QQ.
     */
    public void tanchuang() {
        //要显示的平台的列表，将会显示在分享面板中
        mShareAction = new ShareAction(this)
               .setDisplayList(
                        SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ
                )
                //设置点击面板元素监听。
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            Toast.makeText(WebActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            Toast.makeText(WebActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("微信")) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(mTvtitleName.getText().toString());//标题
                            web.setThumb(new UMImage(WebActivity.this, R.mipmap.icon));  //缩略图
                            web.setDescription("注册并认证完成即送会员");//描述
                            new ShareAction(WebActivity.this).withMedia(web).setPlatform(platforms.get(0).mPlatform)
                                    .setCallback(shareListener).share();


                        } else if (snsPlatform.mShowWord.equals("QQ")) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(mTvtitleName.getText().toString());//标题
                            web.setThumb(new UMImage(WebActivity.this, R.mipmap.icon));  //缩略图
                            web.setDescription("注册并认证完成即送会员");//描述
                            new ShareAction(WebActivity.this).withMedia(web)
                                    .setPlatform(platforms.get(1).mPlatform)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        mShareAction.open(config);
    }

    private String title = "";
    private String url = "";
    /**
     * Filled only for the invite page; shareUrl and the share board read it by index.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();

    @Override
    protected void initData() {
        //设置颜色
        WebProgress.setColor(getResources().getColor(R.color.xuanzhong), getResources().getColor(R.color.xuanzhongbian));

        // WebSettings 操作
        mWVWeb.getSettings().setJavaScriptEnabled(true);
        mWVWeb.getSettings().setUseWideViewPort(true);
        mWVWeb.getSettings().setLoadWithOverviewMode(true);
        mWVWeb.setHapticFeedbackEnabled(false);
        mWVWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWVWeb.getSettings().setDomStorageEnabled(true);
        // Pages may call window.open without a user tap.
        mWVWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //证书出错时取消加载
        mWVWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        //兼容8.0版本
        mWVWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstring) {
                Log.d("网址打印1111", urlstring);

                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(urlstring);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        //拦截拨号、关闭页面、微信支付和充值链接
        mWVWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstring) {
                Log.d("网址打印", urlstring);

                if (urlstring.startsWith("tel:")) {        //调用拨号程序
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlstring));
                    startActivity(intent);
                    return true;
                }if (urlstring.startsWith("app:finish")) {
                    finish();
                    return true;
                } else if (urlstring.startsWith("weixin://wap/pay?")) {        //调起微信支付
                    isPayPage=true;
                    Intent in = new Intent();
                    in.setAction("android.intent.action.VIEW");
                    in.setData(Uri.parse(urlstring));
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        showTip("请先安装微信");
                    }
                    mWVWeb.clearHistory();

                      return true;
                }
                // A link to a recharge or VIP page is not loaded; the current page stays and its
                // history is cleared.
                if (urlstring.startsWith(AppConfig.Chongzhi_URL)||urlstring.startsWith(AppConfig.VIP_URL)) {
                      mWVWeb.clearHistory();
                    return true;
                }




                return false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // While isPayPage is set, each newly visible page wipes history, so back then closes
                // the screen instead of returning to earlier pages.
                if (isPayPage){
                    mWVWeb.clearHistory();
                    Log.e("", "onPageCommitVisible: 1111111111111111111");
                }
                 super.onPageCommitVisible(view, url);
                  }
        });

        //要加载的页面
        mWVWeb.loadUrl(getIntent().getStringExtra("url"));
        // The bar is shown before progress callbacks start and hidden by onProgressChanged at 100.
        WebProgress.show();
        Log.e("TAG", "initData: " + getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        // The chrome client is separate from the WebViewClient, so setting it here does not
        // replace the url routing installed in initData.
        mWVWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Example: 40 sets the bar to 40, and 100 hides it.
                if (newProgress == 100) {
                    WebProgress.hide();
                } else {
                    WebProgress.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }


    /**
     * The title-bar back icon closes the screen at once, unlike the hardware back key, which first
     * walks WebView history.
     */
    @OnClick(R.id.mIvtitle_back)
    public void onClick() {
        finish();
    }


    @Override
    protected void onResume() {
        Log.e("", "onPageCommitVisible: 22222222222222");
        // Only the recharge/VIP pages and a page back from a pay link start over.
        if (isPayPage) {
            // loadUrl only starts the load, so this clearHistory runs before the new page commits;
            // onPageCommitVisible clears again once it shows.
            mWVWeb.loadUrl(url);
            mWVWeb.clearHistory();
        }
        Log.e("", "onPageCommitVisible: 22222222222222");

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero ignores auto-repeat from a held key, so holding back steps back
        // once. Example: on a pay page the history was cleared, canGoBack is false, and back
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mWVWeb.canGoBack()) {
                mWVWeb.goBack();
                return true;
            } else {
                finish();
                mWVWeb.clearHistory();

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
