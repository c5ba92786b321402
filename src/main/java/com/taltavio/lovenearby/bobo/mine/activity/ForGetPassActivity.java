/*
 * Handles two flows on one screen, chosen by the intent's "type" extra: changing a password with
 * the old one ("1"), or resetting a forgotten one with phone and SMS code ("2"). The submit button
 * routes to a validator that rejects bad input with a tip. It then posts to the server through
 * NetWorkManager, with RxJava doing the network work on the io scheduler and delivering results on
 * the main thread. The code button requests an SMS through HttpUtils and, on success, starts a
 * 60-second countdown driven by messages to mReckonHandler. A successful change then tears the
 * session down and opens the login history screen.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bean.Code;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.helper.DialogHelper;
import com.taltavio.lovenearby.helper.LoginHelper;
import com.taltavio.lovenearby.sp.UserSp;
import com.taltavio.lovenearby.ui.account.LoginHistoryActivity;
import com.taltavio.lovenearby.ui.base.BaseActivity;
import com.taltavio.lovenearby.ui.lock.DeviceLockHelper;
import com.taltavio.lovenearby.util.Md5Util;
import com.taltavio.lovenearby.util.PreferenceUtils;
import com.taltavio.lovenearby.util.ToastUtil;
import com.taltavio.lovenearby.view.MergerStatus;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForGetPassActivity extends BaseActivity {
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
    @BindView(R.id.tv_title_right)
    SkinTextView tvTitleRight;
    @BindView(R.id.iv_title_right_right)
    SkinImageView ivTitleRightRight;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.mergerStatus)
    MergerStatus mergerStatus;
    @BindView(R.id.mEtfogetp_phone)
    EditText mEtfogetpPhone;
    @BindView(R.id.mTvlogin_code)
    Button mTvloginCode;
    @BindView(R.id.mEtfogetp_code)
    EditText mEtfogetpCode;
    @BindView(R.id.mEtfogetp_pass)
    EditText mEtfogetpPass;
    @BindView(R.id.mEtfogetp_pass2)
    EditText mEtfogetpPass2;
    @BindView(R.id.mTvfogetp_forget)
    TextView mTvfogetpForget;
    private ACache aCache;
    private Context context;
    /**
     * Seconds left before the code can be requested again. The handler counts it down past zero
     * and then resets it to 60.
     */
    private int reckonTime = 60;//重新获取时间
    /**
     * This default is replaced in initView by the intent's "type" extra.
     */
    private String type = "1";//1/修改密码    2/忘记密码
    @BindView(R.id.mLnfogetpa_oldpass)
    LinearLayout mLnfogetpaOldpass;
    @BindView(R.id.ed_yuanmima)
    EditText ed_yuanmima;
    @BindView(R.id.mLnfogetpa_phone)
    LinearLayout mLnfogetpaPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_get_pass);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        initView();
        initData();
    }

    protected void initView() {
        context = this;
        aCache = ACache.get(context);
        type = getIntent().getStringExtra("type");
        // Only "2" hides the old-password row. Any other value hides the phone and code row
        // instead.
        if (type.equals("2")) {
            tvTitleCenter.setText("忘记密码");
            mLnfogetpaOldpass.setVisibility(View.GONE);

        } else {
            tvTitleCenter.setText("修改密码");
            mLnfogetpaPhone.setVisibility(View.GONE);
        }
    }

    protected void initData() {

    }

    /**
     * 获取验证码
     */
    public void toGetCode() {
        // The length check runs before ToolUtil.isPhone. For example, a 10-digit entry stops here
        // with the first tip.
        if (mEtfogetpPhone.getText().length() < 11) {
            showTip("请输入正确手机号");
            return;
        } else {
            if (ToolUtil.isPhone(mEtfogetpPhone.getText().toString())) {
            } else {
                showTip("请输入正确的手机号");
                return;
            }
        }
        // 获取验证码
        Map<String, String> params = new HashMap<>();
        // 手机号
        params.put("phone", mEtfogetpPhone.getText().toString());
        params.put("type", "2");
        // The progress dialog is dismissed in both onResponse and onError, so it closes whatever
        // the outcome.
        DialogHelper.showDefaulteMessageProgressDialog(this);
        HttpUtils.post().url(coreManager.getConfig().SEND_AUTH_CODE).params(params).build()
                .execute(new BaseCallback<Code>(Code.class) {
                    @Override
                    public void onResponse(ObjectResult<Code> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 200) {
                            Log.e(TAG, "onResponse: code received");
                            // Disabling the button blocks a second request while counting down.
                            // Message 2 re-enables it.
                            mTvloginCode.setEnabled(false);
                            // Sent without delay, so the first tick shows "60 S" at once.
                            mReckonHandler.sendEmptyMessage(1);

                        } else if (!TextUtils.isEmpty(result.getResultMsg())) {
                            ToastUtil.showToast(context, result.getResultMsg());
                        } else {
                            ToastUtil.showToast(context, getString(R.string.tip_server_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showNetError(context);
                    }
                });
    }

    /**
     * 修改密码
     */
    public void toUpdatepass() {
        // The change flow requires a non-empty old password, a new one of at least 6 characters,
        // and a matching confirmation, checked in that order.
        if (TextUtils.isEmpty(ed_yuanmima.getText())) {
            showTip("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(mEtfogetpPass.getText()) || mEtfogetpPass.getText().toString().length() < 6) {
            showTip("请输入不少于六位的密码");
            return;
        }
        if (!mEtfogetpPass2.getText().toString().equals(mEtfogetpPass.getText().toString())) {
            Log.d("pass", "请检查两次输入密码是否相同");
            showTip("请检查两次输入密码是否相同");
            return;
        }
        // A JSONException would only be printed, and the request below would still be sent with
        // whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("originalPwd", ed_yuanmima.getText().toString());
            jsonObject.put("newPwd", mEtfogetpPass.getText().toString());
            jsonObject.put("confirmPwd", mEtfogetpPass2.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The current token goes with the JSON body. Because results arrive on the main thread,
        // onNext can show tips and finish the activity directly.
        NetWorkManager.getRequest().xiugai_mima(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<pinglunBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull pinglunBean bean) {
                // On success the server message is shown, then the session is cleared locally and
                // remotely and the screen closes. Any other code only shows the message.
                if (bean.getCode() == 200) {
                    showTip(bean.getMsg());
                    logoutAndShowLogin();
                    finish();
                } else {
                    showTip(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showNetError(context);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 设置忘记密码
     */
    public void toForGetpass() {
        if (mEtfogetpPhone.getText().length() < 11) {
            showTip("请输入正确手机号");
            return;
        } else {
            if (ToolUtil.isPhone(mEtfogetpPhone.getText().toString())) {
            } else {
                showTip("请输入正确的手机号");
                return;
            }
        }
        // the server checks the code itself; its reply doesn't carry it
        if (!TextUtils.isEmpty(mEtfogetpCode.getText())) {
        } else {
            showTip("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtfogetpPass.getText()) || mEtfogetpPass.getText().toString().length() < 6) {
            showTip("请输入不少于六位的密码");
            return;
        }
        // The empty if-branch means the flow continues only when both password fields are equal.
        if (mEtfogetpPass2.getText().toString().equals(mEtfogetpPass.getText().toString())) {
        } else {
            Log.d("pass", "请检查两次输入密码是否相同");
            showTip("请检查两次输入密码是否相同");
            return;
        }
        // Unlike the change flow, this request sends a plain form map with no token.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mEtfogetpPhone.getText().toString());
        map.put("newPwd", mEtfogetpPass.getText().toString());
        map.put("verificationCode", mEtfogetpCode.getText().toString());
        NetWorkManager.getRequest().SET_FORGET_PASS(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<pinglunBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull pinglunBean bean) {
                // A successful reset only closes the screen. No logout runs here, unlike the
                // change flow.
                if (bean.getCode() == 200) {
                    showTip(bean.getMsg());
                    finish();
                } else {
                    showTip(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showNetError(context);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Message 1 is one countdown tick and message 2 ends the countdown. Starting from 60, the
     * ticks show "60 S" down to "0 S" one second apart. The decrement then reaches -1, which sends
     * message 2 immediately, so the wait is about 60 seconds.
     */
    private Handler mReckonHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mTvloginCode.setText(reckonTime + " S");
                if (reckonTime == 30) {
                    AppConfig.isShiku();
                }
                // The value is decremented after it is displayed, so 0 is still shown before the
                // reset.
                reckonTime--;
                if (reckonTime < 0) {
                    mReckonHandler.sendEmptyMessage(2);
                } else {
                    mReckonHandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                mTvloginCode.setText("重新发送");
                mTvloginCode.setEnabled(true);
                // Resetting here lets the next successful code request count from 60 again.
                reckonTime = 60;
            }
        }

        ;
    };

    /**
     * One handler serves the back arrow, the code button and the submit button.
     */
    @OnClick({R.id.iv_title_left, R.id.mTvfogetp_forget, R.id.mTvlogin_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mTvlogin_code:
                toGetCode();
                break;
            case R.id.mTvfogetp_forget:
                // Only "1" runs the change flow. Any other type runs the reset flow.
                if (type.equals("1")) {
                    toUpdatepass();
                } else {
                    toForGetpass();
                }
                break;
        }
    }

    /**
     * 退出登录并跳转登录页
     */
    private void logoutAndShowLogin() {
        // These two requests must run first because they read the current user, access token and
        // request token when they are built. coreManager.logout, the user-info clear and the cache
        // clear below come after them.
        logout();
        tuichu();
        // 清除密码缓存
        DeviceLockHelper.clearPassword();
        // 清除用户信息
        UserSp.getInstance(context).clearUserInfo();

        MyApplication.getInstance().mUserStatus = 1;
        coreManager.logout();
        LoginHelper.broadcastLogout(context);
        LoginHistoryActivity.start(context);
        // The local cache is cleared last, after the login history screen has been started.
        aCache.clear();



    }

    /**
     * Sends an empty JSON body with the current token to sc_token. Every callback is empty, so the
     * result and any failure are ignored.
     */
    private void tuichu() {
        JSONObject jsonObject = new JSONObject();
        NetWorkManager.getRequest().sc_token(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<pinglunBean>() {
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

    private void logout() {
        HashMap<String, String> params = new HashMap<>();
        // The stored telephone may carry the saved area code as a prefix, with 86 when none is
        // stored. For example, areaCode 86 and "8613800138000" become "13800138000" before
        // hashing.
        String phone = coreManager.getSelf().getTelephone();
        String areaCode = String.valueOf(PreferenceUtils.getInt(MyApplication.getContext(), "areCode", 86));
        if (phone.startsWith(areaCode)) {
            phone = phone.substring(areaCode.length());
        }

        // 手机号
        params.put("telephone", Md5Util.toMD5(phone));
        params.put("access_token", coreManager.getSelfStatus().accessToken);

        // The areaCode parameter is always "86", whatever area code was used for stripping above.
        params.put("areaCode", 86 + "");
        params.put("deviceKey", "android");
        HttpUtils.get()
                .url(coreManager.getConfig().USER_LOGOUT)
                .params(params)
                .build()
                .execute(new BaseCallback<String>(String.class) {

                    // The logout response and any error are ignored, so local cleanup in
                    // logoutAndShowLogin proceeds regardless.
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
}
