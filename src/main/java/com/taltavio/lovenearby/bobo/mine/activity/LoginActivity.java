/*
 * Signs a user in by phone number plus either a password or an SMS code, switched on one screen.
 * The logintype flag decides what the second edit box means, which hint and toggle label show, and
 * whether the code button is visible. doLogin checks the phone and that the second field is
 * filled, then calls login with the key "password" or "code". login posts both values to the
 * configured login URL and saves the session fields from the reply with CoreManager.saveLogin;
 * only then does it open the main screen and close this one. Other taps open the forgot-password
 * or register screens, or request a code.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.ToastUtil;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.mEtlogin_phone)
    EditText mEtloginPhone;
    @BindView(R.id.mEtlogin_pass)
    EditText mEtloginPass;
    @BindView(R.id.mTvlogin_code)
    TextView mTvloginCode;
    @BindView(R.id.mTvlogin_logintype)
    TextView mTvloginLogintype;
    @BindView(R.id.mTvlogin_register)
    TextView mTvloginRegister;

    private ACache aCache;
    private Context context;

    /**
     * Starts true to match onCreate hiding the code button; only tologintype changes it.
     */
    private boolean logintype = true;//true:密码登录  false:验证码登录

    /**
     * Shows msg.what as a seconds count on the code button, so 5 becomes "5s". A value of 1 or
     * below puts back the resend label and makes the button clickable again.
     */
    private Handler textHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what <= 1) {
                mTvloginCode.setText("重新发送");
                mTvloginCode.setClickable(true);
            } else {
                mTvloginCode.setText(msg.what + "s");
            }

            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);
        context = this;
        aCache = ACache.get(context);
        // Hidden at start because the screen opens in password mode.
        mTvloginCode.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Each tap flips the mode. The same edit box holds either the password or the code, so only
     * the hint and labels change and any typed text stays.
     */
    public void tologintype(View view) {
        logintype = !logintype;
        if (logintype) {
            mTvloginCode.setVisibility(View.GONE);
            mEtloginPass.setHint("请输入密码");
            mTvloginLogintype.setText("验证码登录");
        } else {
            mTvloginCode.setVisibility(View.VISIBLE);
            mEtloginPass.setHint("请输入验证码");
            mTvloginLogintype.setText("账号密码登录");
        }
    }

    public void toForgetpass(View view) {
        Intent intent = new Intent(context, ForGetPassActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    public void toRegister(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    public void finish(View view) {
        finish();
    }

    //登录
    public void doLogin(View view) {
        // The phone is checked first in both modes, so a bad phone with an empty second field
        // reports the phone.
        if (!ToolUtil.isPhone(mEtloginPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }

        // Only emptiness is checked here; the server judges length and format.
        if (TextUtils.isEmpty(mEtloginPass.getText().toString())) {
            if (logintype) {
                showTip("请输入密码");
            } else {
                showTip("请输入验证码");
            }
            return;
        }

        if (logintype) {
            Do_login();
        } else {
            Do_CheckMsg();
        }

    }

    private void Do_CheckMsg() {
        login("code");
    }

    private void Do_login() {
        login("password");
    }

    /**
     * 手机号加密码（key "password"）或短信验证码（key "code"）登录；成功后保存会话，再进首页
     */
    private void login(String key) {
        // The second field goes under the given key, so one request shape serves both modes, e.g.
        // phone plus "code" = "123456".
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtloginPhone.getText().toString());
        params.put(key, mEtloginPass.getText().toString());
        HttpUtils.post().url(new CoreManager(context).getConfig().USER_LOGIN).params(params).build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        // Any code other than 200 shows the server's message and leaves the user
                        // on this screen.
                        if (result.getResultCode() != 200) {
                            showTip(result.getResultMsg());
                            return;
                        }
                        try {
                            // All four getString calls run before saveLogin is called, so a
                            // missing key throws first and no session is saved.
                            JSONObject data = new JSONObject(result.getData());
                            CoreManager.saveLogin(context, data.getString("access_token"), data.getString("userId"),
                                    data.getString("telephone"), data.getString("account"));
                        } catch (JSONException e) {
                            showTip(getString(R.string.tip_server_error));
                            return;
                        }
                        // Opens the main screen only after the session is stored. Calling finish
                        // removes this screen from the back stack.
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a generic toast; the entered text is kept.
                        ToastUtil.showNetError(context);
                    }
                });
    }

    //发送验证码
    public void toGetCode(View view) {
        // Hides the keyboard before the check, so even a bad phone number dismisses it.
        hideInput(mEtloginPhone);
        if (!ToolUtil.isPhone(mEtloginPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }

        // Hands over the code button and textHandler, whose messages set that button's text.
        sendAuthCode(mEtloginPhone.getText().toString(), "1", mTvloginCode, textHandler);
    }


}
