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

    private boolean logintype = true;//true:密码登录  false:验证码登录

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
        startActivity(new Intent(context, ForGetPassActivity.class));
    }

    public void toRegister(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    public void finish(View view) {
        finish();
    }

    //登录
    public void doLogin(View view) {
        startActivity(new Intent(context, MainActivity.class));
        if (!ToolUtil.isPhone(mEtloginPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }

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

    }

    private void Do_login() {


    }

    //发送验证码
    public void toGetCode(View view) {
        hideInput(mEtloginPhone);
        if (!ToolUtil.isPhone(mEtloginPhone.getText().toString())) {
            showTip("请输入正确手机号");
            return;
        }

        mTvloginCode.setClickable(false);
        JSONObject jsonaddress = new JSONObject();
        try {
            jsonaddress.put("phone", mEtloginPhone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
