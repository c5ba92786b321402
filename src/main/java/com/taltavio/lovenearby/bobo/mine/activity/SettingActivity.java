/*
 * Shows the settings screen, sends each row to another screen and handles sign-out. onCreate binds
 * views with ButterKnife, hides the action bar, fills in the title and the app version, and wires
 * the push-settings row by hand. The other rows reach onClick through the @OnClick binding.
 * Sign-out goes through a confirmation dialog. Its confirm handler starts two server requests
 * without waiting for them, clears local login state, broadcasts the logout, opens the login
 * history screen and closes this one.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus1;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ApkUtil;
import com.taltavio.lovenearby.helper.LoginHelper;
import com.taltavio.lovenearby.sp.UserSp;
import com.taltavio.lovenearby.ui.account.LoginHistoryActivity;
import com.taltavio.lovenearby.ui.base.BaseActivity;
import com.taltavio.lovenearby.ui.lock.DeviceLockHelper;
import com.taltavio.lovenearby.util.Md5Util;
import com.taltavio.lovenearby.util.PreferenceUtils;
import com.taltavio.lovenearby.view.MergerStatus;
import com.taltavio.lovenearby.view.SelectionFrame;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * coreManager, used in sign-out for the current user, access token, config URLs and logout, is
 * inherited rather than declared here.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.mLnset_zhanghao)
    LinearLayout mLnsetZhanghao;
    @BindView(R.id.mLnset_heimingdan)
    LinearLayout mLnsetHeimingdan;
    @BindView(R.id.mLnset_yonghuxieyi)
    LinearLayout mLnsetYonghuxieyi;
    @BindView(R.id.mLnset_yinsi)
    LinearLayout mLnsetYinsi;
    @BindView(R.id.mTvset_banben)
    TextView mTvsetBanben;
    @BindView(R.id.mLnset_banben)
    LinearLayout mLnsetBanben;
    @BindView(R.id.lay_shoushi)
    LinearLayout lay_shoushi;
    @BindView(R.id.lay_tuisong)
    LinearLayout lay_tuisong;
    @BindView(R.id.mTvset_tuichu)
    TextView mTvsetTuichu;
    @BindView(R.id.iv_title_left)
    SkinImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    SkinTextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    SkinTextView tvTitleCenter;
    @BindView(R.id.pb_title_center)
    ProgressBar pbTitleCenter;
    @BindView(R.id.iv_title_right)
    SkinImageView ivTitleRight;
    @BindView(R.id.iv_title_right_right)
    SkinImageView ivTitleRightRight;
    @BindView(R.id.tv_title_right)
    SkinTextView tvTitleRight;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.mergerStatus)
    MergerStatus mergerStatus;
    private Context context;

    /**
     * Shared by every branch of onClick; each branch replaces it with a fresh Intent before
     * starting the target screen.
     */
    private Intent intent;



    /**
     * Per-context cache obtained in onCreate; it is wiped as one of the last sign-out steps.
     */
    private ACache aCache;
    private Boolean isGesture;
    private Boolean is_shoushiyanzheng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settingbobo);
        // Must follow setContentView so the @BindView fields and the @OnClick handler can find
        // their views; initData dereferences tvTitleCenter, mTvsetBanben and lay_tuisong, which
        // are still null before this call.
        ButterKnife.bind(this);

        context = this;
        aCache = ACache.get(context);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        initActionBar();
    }

    private void initActionBar() {
        // The layout has its own title row instead, whose left icon closes the screen through
        // onClick.
        getSupportActionBar().hide();
    }


    private void initData() {
        tvTitleCenter.setText("设置");
        mTvsetBanben.setText(ApkUtil.getVersionName(context));
        // lay_tuisong is not in the @OnClick list, so its listener is attached here instead;
        // without it the push-settings row would not respond.
        lay_tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, TuiSongSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initListener() {

    }


    /**
     * One handler for the title-bar back icon and the setting rows. mLnset_banben is bound but has
     * no case, so taps on the version row fall to default and do nothing.
     */
    @OnClick({R.id.iv_title_left, R.id.mLnset_zhanghao, R.id.mLnset_heimingdan, R.id.mLnset_yonghuxieyi, R.id.mLnset_yinsi,
            R.id.lay_shoushi, R.id.mLnset_banben, R.id.mTvset_tuichu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mLnset_zhanghao:
                intent = new Intent(context, ForGetPassActivity.class);
                // The type extra is put as the string "1", so the receiver must read it as a
                // string extra.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.mLnset_heimingdan:
                intent = new Intent(context, HeimingdanActivity.class);
                startActivity(intent);
                break;
            case R.id.mLnset_yonghuxieyi:
                // Both agreement rows open WebActivity and differ only in their url and title
                // extras.
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", AppConfig.YONGHU_XY);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.mLnset_yinsi:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", AppConfig.XIEYI_URL);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.lay_shoushi:
                intent = new Intent(context, ShouShiActivity.class);
                startActivity(intent);
                break;
            case R.id.mTvset_tuichu:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录提示
     */
    private void showExitDialog() {
        // Cancel leaves everything as it was; all sign-out work happens in confirmClick.
        SelectionFrame selectionFrame = new SelectionFrame(this);
        selectionFrame.setSomething(null, getString(R.string.sure_exit_account), new SelectionFrame.OnSelectionFrameClickListener() {
            @Override
            public void cancelClick() {
            }

            @Override
            public void confirmClick() {
                // The global flag and the EventBus event are set before any local state is
                // cleared.
                AppConstant.istuichu=1;
                EventBus.getDefault().post(new eventbus1("sp_xiaohui",""));
                // Both server calls read the current user and token through coreManager, so they
                // must start while that data is still in place, before UserSp is cleared and
                // coreManager.logout() runs. Neither call is awaited.
                logout();

                tuichu();
                // Local cleanup follows: the device-lock password, saved user info, the app-wide
                // status value (set to 1) and the core session.
                DeviceLockHelper.clearPassword();

                UserSp.getInstance(context).clearUserInfo();
                MyApplication.getInstance().mUserStatus = 1;
                coreManager.logout();

                // Other components are notified by broadcast, then the login history screen opens;
                // aCache is cleared and this activity finished last.
                LoginHelper.broadcastLogout(context);
                LoginHistoryActivity.start(SettingActivity.this);
                aCache.clear();
                finish();
            }
        });
        selectionFrame.show();
    }

    /**
     * Fire-and-forget request: an empty JSON body is sent with the current token on the io
     * scheduler. Every Observer callback is empty, so neither success nor failure changes the
     * sign-out flow.
     */
    private void tuichu() {
        JSONObject jsonObject = new JSONObject();
        NetWorkManager.getRequest().sc_token(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Calls the USER_LOGOUT endpoint with the hashed phone number, the access token, areaCode "86"
     * and deviceKey "android"; the callback ignores the result.
     */
    private void logout() {
        HashMap<String, String> params = new HashMap<>();
        String accountPhone = coreManager.getSelf().getTelephone();
        // The stored area code defaults to 86 when none is saved. Example: areCode 86 and
        // telephone "86123456" give "123456", which is then hashed; a telephone not starting with
        // "86" is hashed unchanged.
        String areCode = String.valueOf(PreferenceUtils.getInt(MyApplication.getContext(), "areCode", 86));
        if (accountPhone.startsWith(areCode)) {
            accountPhone = accountPhone.substring(areCode.length());
        }
        params.put("telephone", Md5Util.toMD5(accountPhone));
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("areaCode", String.valueOf(86));
        params.put("deviceKey","android");
        HttpUtils.get().url(coreManager
                .getConfig().USER_LOGOUT)
                .params(params)
                .build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
}
