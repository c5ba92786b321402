/*
 * toGetCode requests a verification code by passing the phone number, a code type, the countdown
 * label and textHandler to sendAuthCode; the handler's messages carry the seconds left.
 * registerxieyi flips the agreement flag that doRegister requires. doRegister runs its checks in
 * order and stops at the first failure with a tip. It then posts code, idcard, mobile and password
 * to USER_REGISTER and closes the screen only when the result code is 200.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.ToastUtil;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Registration form: checks the entered fields locally, then registers them with the server.
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mEtregister_name)
    EditText mEtregisterUsercode;
    @BindView(R.id.mEtregister_phone)
    EditText mEtregisterPhone;
    @BindView(R.id.mEtregister_code)
    EditText mEtregisterCode;
    @BindView(R.id.mTvlogin_code)
    TextView mTvloginCode;
    @BindView(R.id.mEtregister_password)
    EditText mEtregisterPassword;
    @BindView(R.id.mEtregister_password2)
    EditText mEtregisterPassword2;
    @BindView(R.id.mIvRegister_xieyi)
    ImageView mIvRegisterXieyi;

    /**
     * Agreement flag; it stays false until the user taps the agreement icon, and doRegister
     * refuses to submit while it is false.
     */
    private boolean xieyitype = false;
    private Context context;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_registerbobo);
        ButterKnife.bind(this);
        context = this;
        mTvtitleName.setText("用户注册");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * message.what is read as the seconds remaining. A value of 1 or less restores the resend text
     * and makes the label clickable again, while a larger value such as 42 shows "42s".
     */
    private Handler textHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what <= 1) {
                mTvloginCode.setText("重新发送");
                mTvloginCode.setClickable(true);
            } else
                mTvloginCode.setText(message.what + "s");
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.mIvtitle_back)
    public void onClick() {
        finish();
    }


    public void toGetCode(View view) {
        // The phone number is checked before a code is requested, so no request goes out for a
        // malformed number.
        if (!ToolUtil.isPhone(mEtregisterPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }
        sendAuthCode(mEtregisterPhone.getText().toString(), "3", mTvloginCode, textHandler);
    }

    /**
     * The icon is chosen from the old value before the flag is flipped, so tapping an unchecked
     * box shows the selected image and sets the flag to true.
     */
    public void registerxieyi(View view) {
        if (xieyitype) {
            mIvRegisterXieyi.setImageResource(R.mipmap.weixuan);
        } else {
            mIvRegisterXieyi.setImageResource(R.mipmap.xuan);
        }
        xieyitype = !xieyitype;
    }

    public void doRegister(View view) {
        if (TextUtils.isEmpty(mEtregisterUsercode.getText())) {
            showTip("请输入身份证号");
            return;
        }
        if (!ToolUtil.isPhone(mEtregisterPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtregisterCode.getText())) {
            showTip("请输入验证码");
            return;
        }
        // The password must be non-empty and at least six characters long, then match the
        // confirmation. For example, "12345" stops with the minimum-length tip, while "123456"
        // against "123457" stops with the mismatch tip.
        if (!TextUtils.isEmpty(mEtregisterPassword.getText()) && mEtregisterPassword.getText().toString().length() >= 6) {
            if (!mEtregisterPassword2.getText().toString().equals(mEtregisterPassword.getText().toString())) {
                Log.d("pass", "请检查两次输入密码是否相同");
                showTip("请检查两次输入密码是否相同");
                return;
            }

        } else {
            showTip("请输入最少六位密码");
            return;
        }

        if (!xieyitype) {
            showTip("请同意协议");
            return;
        }
        // The text of mEtregisterUsercode is sent under the idcard key.
        Map<String, String> params = new HashMap<>();
        params.put("code", mEtregisterCode.getText().toString());
        params.put("idcard", mEtregisterUsercode.getText().toString());
        params.put("mobile", mEtregisterPhone.getText().toString());
        params.put("password", mEtregisterPassword.getText().toString());

        // The loading indicator shown here is hidden again in both onResponse and onError.
        showLoading("正在注册", context);
        HttpUtils.post().url(new CoreManager(context).getConfig().USER_REGISTER).params(params).build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        hideLoading(context);
                        showTip(result.getResultMsg());
                        // Any other code keeps the form open with the server's message shown, so
                        // the user can correct the input and submit again.
                        if (result.getResultCode() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        hideLoading(context);
                        ToastUtil.showNetError(context);
                    }
                });
    }
}
