/*
 * Provides a profile editing screen that loads the user's current profile into a form and sends
 * the edited profile back to the server. The form is filled in several ways: the birth date comes
 * from a wheel dialog, the city comes back by broadcast after AddressActivity, sex, expectation
 * and hobby come from popup lists, and the avatar is picked, cropped and uploaded. The fields img,
 * cityid and sex are set by GetUserInfo, can be overwritten by these pickers, and are read by
 * SaveUserInfo. A "type" extra of "html" changes several steps: it shows the sex row, uses a fixed
 * birth date, skips loading the old avatar, sends sex on save and blocks leaving until the profile
 * is saved. A successful save caches img, nick and cityname, broadcasts "UPDATEUSER" and closes
 * the screen.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.wildma.pictureselector.PictureSelectDialog;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.friend.activity.AddressActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeBean;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.mine.adapter.XingquPopAdapter;
import com.taltavio.lovenearby.bobo.mine.api.UserInfoApi;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.view.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 *修改资料
 */
public class UpdateUserActivity extends BaseActivity {

    @BindView(R.id.mLnuserup_riqi)
    LinearLayout mLnuserupRiqi;
    @BindView(R.id.mLnuserup_chengshi)
    LinearLayout mLnuserupChengshi;
    @BindView(R.id.mLnuserup_xingbie)
    LinearLayout mLnuserupXingbie;
    @BindView(R.id.mLnuserup_qiwang)
    LinearLayout mLnuserupQiwang;
    @BindView(R.id.mLnuserup_aihao)
    LinearLayout mLnuserupAihao;
    @BindView(R.id.mCvuserup_img)
    CircleImageView mCvuserupImg;
    @BindView(R.id.mEtUser_nick)
    EditText mEtUserNick;
    @BindView(R.id.mTvUser_city)
    TextView mTvUserCity;
    @BindView(R.id.mTvuserup_xingbie)
    TextView mTvuserupXingbie;
    @BindView(R.id.mTvuserup_qiwang)
    TextView mTvuserupQiwang;
    @BindView(R.id.mEtUser_shengao)
    EditText mEtUserShengao;
    @BindView(R.id.mEtUser_tizhong)
    EditText mEtUserTizhong;
    @BindView(R.id.mEtUser_jieshao)
    EditText mEtUserJieshao;
    @BindView(R.id.mEtUser_zhiye)
    EditText mEtUserZhiye;
    @BindView(R.id.mEtUser_weixin)
    EditText mEtUserWeixin;
    @BindView(R.id.mTvuserup_riqi)
    TextView mTvuserupRiqi;
    /**
     * Shows the introduction length as "n/200" and is updated by the TextWatcher in initListener.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.mTvuserup_xingqu)
    TextView mTvuserupXingqu;
    /**
     * Made visible together with the sex row, and only in "html" mode.
     */
    @BindView(R.id.mIvuserup_xingbie)
    View mIvuserupXingbie;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    /**
     * Holds the Call returned by the avatar upload in updateFile.
     */
    private Call<ResponseBody> call_tupian;

    private PictureSelectDialog mSelectPictureDialog;
    /**
     * Avatar URL, which starts as "" so the save check refuses to send until it holds a value. A
     * profile whose image getStr turns into "" still blocks saving until a new photo is uploaded.
     */
    private String img ="";
    private XingquPopAdapter popAdapter;
    /**
     * Last hobby tapped in the hobby popup. It is kept across openings and copied to the form only
     * when the confirm button is pressed.
     */
    private String xingqu;
    /**
     * Text index into sexlist, where "0" is the first entry and any other value selects the second
     * entry in showsex. GetUserInfo overwrites it with the server's value, and a tap in showsex
     * sets it to "0" or "1".
     */
    private String sex ="0";
    /**
     * Sent as "cityId" on save. It is set from the profile and replaced when the receiver gets a
     * city broadcast.
     */
    private String cityid;
    /**
     * Last expectation tapped in its popup, applied to the form only on confirm.
     */
    private String qiwang;
    private List<String> xingqulist;
    private List<String> qiwanglist;
    private List<String> sexlist;
    /**
     * Recreated each time a popup opens. The listeners dismiss whichever window this field holds
     * at that moment.
     */
    private PopWindows popWindows;
    private Context context;
    /**
     * Value of the "type" extra. "html" switches on the first-fill behaviour used in initView,
     * GetUserInfo, SaveUserInfo, onClick and onKeyDown.
     */
    private String type;
    private ACache aCache;
    private UserInfoApi userInfoApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, or there are no views to bind.
        setContentView(R.layout.activity_update_user);
        ButterKnife.bind(this);
        context = this;
        try {
            type = getIntent().getStringExtra("type");
        }catch (Exception E){}
        // In "html" mode the sex row and its marker view are made visible. Other modes leave them
        // as the layout defines them.
        if(type.equals("html")){
            mLnuserupXingbie.setVisibility(View.VISIBLE);
            mIvuserupXingbie.setVisibility(View.VISIBLE);
        }
        xingqulist = new ArrayList<>();
        qiwanglist = new ArrayList<>();
        sexlist = new ArrayList<>();
        aCache = ACache.get(context);
        // Hobby choices shown by showaihao, in list order. The tapped position indexes this list.
        xingqulist.add("健康运动");
        xingqulist.add("社交聚会");
        xingqulist.add("我是吃货");
        xingqulist.add("看电影");
        xingqulist.add("玩游戏");
        xingqulist.add("旅行休闲");
        xingqulist.add("逛街购物");
        xingqulist.add("其他");

        // Expectation choices shown by showqiwang.
        qiwanglist.add("看脸");
        qiwanglist.add("有趣");
        qiwanglist.add("大方");
        qiwanglist.add("关爱我");
        qiwanglist.add("看感觉");
        qiwanglist.add("无所谓");

        // The order matters: index 0 and index 1 are the values stored in the sex field and used
        // to preselect in showsex.
        sexlist.add("女");
        sexlist.add("男");
        // Catches the "getuseradd" broadcast that carries the chosen city. The registration is
        // paired with unregisterReceiver in onDestroy.
        filter = new IntentFilter("getuseradd");
        registerReceiver(receiver, filter);
        // Runs after the lists and the receiver are ready. The profile arrives through a callback
        // and fills the form later.
        GetUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void initData() {
        // The right title button acts as the save button and is only made visible here.
        mTvtitleName.setText("编辑信息");
        mTvtitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mEtUserJieshao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 200 characters is cut back to the first 200. Calling setText fires
                // this watcher again with length 200, which then updates the counter. For example,
                // pasting to 230 characters leaves 200, shows the tip and sets the counter to
                // "200/200".
                int length = s.length();
                if(length <=200){
                    tv_num.setText(s.length()+"/200");
                }else {
                    mEtUserJieshao.setText(s.toString().substring(0,200));
                    showTip("内容长度不能超过200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String flag = intent.getStringExtra("flag");
            // Broadcasts whose flag is not "city" are ignored.
            if(flag.equals("city")){
                mTvUserCity.setText(intent.getStringExtra("cityname"));
                // The display name comes from "cityname" and the id saved to the server from
                // "city".
                cityid = intent.getStringExtra("city");
                Log.e("TAG", "onReceive: "+intent.getStringExtra("city"));
            }
        }
    };
    IntentFilter filter;



    @OnClick({R.id.mIvtitle_back, R.id.mLnuserup_riqi, R.id.mLnuserup_chengshi, R.id.mLnuserup_xingbie, R.id.mLnuserup_qiwang, R.id.mLnuserup_aihao, R.id.mCvuserup_img,R.id.mTvtitle_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
              // In "html" mode the back icon does not close the screen. The same rule applies to
              // the hardware back key in onKeyDown.
              if(type.equals("html")){
                  showTip("请先保存资料");
              }else {
                  finish();
              }
                break;
            case R.id.mLnuserup_riqi:
                // The first tap only creates the dialog, because createDialog already calls show.
                // Later taps show the same instance again.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                }else {
                    dateDialog.show();
                }
                break;
            case R.id.mLnuserup_chengshi:
               Intent intent = new Intent(this,AddressActivity.class);
               // After the city is chosen, it comes back through the receiver, not through an
               // activity result.
               intent.putExtra("type", "2");
               startActivity(intent);
                break;
            case R.id.mLnuserup_xingbie:
                showsex();
                break;
            case R.id.mLnuserup_qiwang:
                showqiwang();
                break;
            case R.id.mLnuserup_aihao:
                showaihao();
                break;
            case R.id.mCvuserup_img:
                qidong();
                break;
            case R.id.mTvtitle_right:
                // Checks run in this order and stop at the first empty value with a tip. Sex,
                // hobby, expectation and introduction are not required.
                if(img.equals("")){
                    showTip("请选择头像");
                    return;
                }
                if(mEtUserNick.getText().toString().trim().equals("")){
                    showTip("昵称不能为空");
                    return;
                }
                if(mTvuserupRiqi.getText().toString().trim().equals("")){
                    showTip("请选择出生日期");
                    return;
                }
                if(mEtUserZhiye.getText().toString().trim().equals("")){
                    showTip("请输入职业");
                    return;
                }
                if(mTvUserCity.getText().toString().trim().equals("")){
                    showTip("请选择城市");
                    return;
                }
                if(mEtUserWeixin.getText().toString().trim().equals("")){
                    showTip("请输入微信号");
                    return;
                }
                if(mEtUserShengao.getText().toString().trim().equals("")){
                    showTip("请输入身高");
                    return;
                }
                if(mEtUserTizhong.getText().toString().trim().equals("")){
                    showTip("请输入体重");
                    return;
                }
                SaveUserInfo();
                break;
        }
    }
    /**
     * Loads the current profile and fills the form. It also sets img, cityid and sex, which
     * SaveUserInfo sends back unchanged unless the user edits them.
     */
    private void GetUserInfo() {
        userInfoApi = new UserInfoApi(this.context);
        userInfoApi.GetUser("", new UserInfoApi.Apihui() {
            @Override
            public void sucss(FriUserBean result) {

                // "html" mode puts a fixed default date in the field instead of the server's
                // birthday.
                if(type.equals("html")){
                    mTvuserupRiqi.setText("1998-01-01");
                }else {
                    mTvuserupRiqi.setText(getStr(result.getData().getBirthday()));
                }
                mEtUserNick.setText(getStr(result.getData().getNick()));
                mEtUserZhiye.setText(getStr(result.getData().getProfession()));
                mTvUserCity.setText(getStr(result.getData().getCityName()));
                mEtUserWeixin.setText(getStr(result.getData().getVxCode()));
                // Units are removed so the fields hold bare numbers, and SaveUserInfo appends them
                // again. For example, "170cm" is shown as "170" and saved as "170cm".
                mEtUserShengao.setText(getStr(result.getData().getHeight()).replace("cm",""));
                mEtUserTizhong.setText(getStr(result.getData().getWeight()).replace("kg",""));
                mTvuserupXingqu.setText(getStr(result.getData().getHobby()));
                mTvuserupQiwang.setText(getStr(result.getData().getExpectedPerson()));
                mEtUserJieshao.setText(getStr(result.getData().getIntroduction()));
                // A new timestamp signature gives Glide a new cache key on each load, so a changed
                // image at the same URL is fetched again.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // The old avatar is not displayed in "html" mode, but img is still set from the
                // profile below.
                if(!type.equals("html")){
                    Glide.with(context).load(result.getData().getImg())
                            .signature(new StringSignature(timestamp))
                            .into(mCvuserupImg);
                }
                img = getStr(result.getData().getImg());
                // String concatenation turns the server's city id and sex values into the text
                // form that SaveUserInfo sends.
                cityid = result.getData().getCityid()+"";
                sex = result.getData().getSex()+"";
            }

            @Override
            public void erry(String result) {
                showTip(result);
            }
        });


    }

    /**
     * Returns "" for null, "暂无" or "0" and returns any other input unchanged. For example, a
     * height of "0" leaves the field blank instead of showing "0".
     */
    public String getStr(String str){
        String result ="";
        try {
            if(str == null || str.equals("暂无")||str.equals("0")){

            }else {
                result = str;
            }
        }catch (Exception ex){

        }
        return  result;
    }

    private void SaveUserInfo() {
        // The loading indicator is hidden in onNext or onError, whichever ends the request.
        showLoading("正在修改...",context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("birthday",mTvuserupRiqi.getText().toString());
            jsonObject.put("cityId",cityid);
            jsonObject.put("expectedPerson",mTvuserupQiwang.getText().toString());
            // Units are added back to the bare numbers the user typed. For example, a height field
            // holding "170" is sent as "170cm".
            jsonObject.put("height",mEtUserShengao.getText().toString()+"cm");
            jsonObject.put("hobby",mTvuserupXingqu.getText().toString());
            jsonObject.put("img",img);
            jsonObject.put("introduction",mEtUserJieshao.getText().toString());
            jsonObject.put("nick",mEtUserNick.getText().toString());
            jsonObject.put("profession",mEtUserZhiye.getText().toString());
            jsonObject.put("vxCode",mEtUserWeixin.getText().toString());
            jsonObject.put("weight",mEtUserTizhong.getText().toString()+"kg");
            // Sex is only sent in "html" mode. In other modes the server receives no sex key.
            if(type.equals("html")){
                jsonObject.put("sex",sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on an RxJava io thread, and the result is delivered on the main thread
        // so the views can be touched.
        NetWorkManager.getRequest().SET_USREDE(NetWorkManager.getToken(),
                NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CodeBean result) {

           // Only code 200 counts as success. It caches the avatar, nick and city name, tells
           // listeners of "UPDATEUSER" with flag "user", then closes the screen. Any other code
           // shows the server's message and keeps the form open.
           if(result.getCode() == 200){
               showTip("修改成功");
               aCache.put("img",img);
               aCache.put("nick",mEtUserNick.getText().toString());
               aCache.put("cityname",mTvUserCity.getText().toString());
               Intent intent = new Intent("UPDATEUSER");
               intent.putExtra("flag","user");
               context.sendBroadcast(intent);
               finish();
           }else {
               showTip(result.getMsg());
           }
                hideLoading(context);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showTip("修改错误");
                hideLoading(context);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Opens the shared popup with the hobby list. Tapping marks an item through Dianji and
     * remembers it, confirm copies it to the hobby text, and cancel leaves the form unchanged.
     */
    private void showaihao() {
        popWindows = new PopWindows(2, this, mTvuserupQiwang);
        popAdapter = new XingquPopAdapter(context, xingqulist);
        popWindows.xxingqu.setAdapter(popAdapter);
        popWindows.xxingqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popAdapter.Dianji(position);
                    popAdapter.notifyDataSetChanged();
                    xingqu = xingqulist.get(position);
            }
        });
        popWindows.xquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
        popWindows.xqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xingqu != null) {
                    mTvuserupXingqu.setText(xingqu);
                }
                popWindows.dismiss();
            }
        });
    }
    /**
     * Works like showaihao but for expectations, and titles the popup "期望对象".
     */
    private void showqiwang() {
        popWindows = new PopWindows(2, this, mIvtitleBack);
        popAdapter = new XingquPopAdapter(this, qiwanglist);
        popWindows.xqtitle.setText("期望对象");
        popWindows.xxingqu.setAdapter(popAdapter);
        popWindows.xxingqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popAdapter.Dianji(position);
                popAdapter.notifyDataSetChanged();
                qiwang = qiwanglist.get(position);
            }
        });
        popWindows.xquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
        popWindows.xqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qiwang != null) {
                    mTvuserupQiwang.setText(qiwang);
                }
                popWindows.dismiss();
            }
        });
    }
    /**
     * Unlike the other popups, the current sex is preselected, and tapping an item applies it and
     * closes the popup at once. Confirm and cancel only close it.
     */
    private void showsex() {
        popWindows = new PopWindows(2, this, mIvtitleBack);
        popAdapter = new XingquPopAdapter(this, sexlist);
        popWindows.xqtitle.setText("性别");
        popWindows.xxingqu.setAdapter(popAdapter);
        if(sex.equals("0")){
            popAdapter.Dianji(0);
        }else {
            popAdapter.Dianji(1);
        }
        popAdapter.notifyDataSetChanged();
        popWindows.xxingqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popAdapter.Dianji(position);
                popAdapter.notifyDataSetChanged();
                // Stores the tapped index as "0" or "1" so it matches the sexlist order.
                sex=position+"";
                if(position == 0){
                    mTvuserupXingbie.setText("女");
                }else {
                    mTvuserupXingbie.setText("男");
                }
                popWindows.dismiss();
            }
        });
        popWindows.xquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
        popWindows.xqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
    }
    /**
     * Created lazily on the first tap of the date row and reused afterwards.
     */
    DateTimeWheelDialog dateDialog = null;
    /**
     * 创建DateTimeWheelDialog
     *
     * @param type 1-4 映射为显示样式 0-3，其他值为 4
     * @return
     */
    private DateTimeWheelDialog createDialog(int type) {
        // The lower bound is the first of January of the year set here, at midnight. The upper
        // bound is the current moment with only its year replaced.
        Calendar nowTime = Calendar.getInstance();
        nowTime.set(Calendar.YEAR, 1955);
        nowTime.set(Calendar.MONTH, 0);
        nowTime.set(Calendar.DAY_OF_MONTH, 1);
        nowTime.set(Calendar.HOUR_OF_DAY, 0);
        nowTime.set(Calendar.MINUTE, 0);
        Date minDate = nowTime.getTime();
        nowTime = Calendar.getInstance();
        nowTime.set(Calendar.YEAR, 2022);
        Date maxDate = nowTime.getTime();

        DateTimeWheelDialog dateTimeDialog = new DateTimeWheelDialog(this);
        dateTimeDialog.show();
        dateTimeDialog.setTitle("选择时间");
        // Maps 1 to 0, 2 to 1, 3 to 2 and 4 to 3, and uses 4 for any other input. The date row
        // passes 3, so the show type is 2.
        int showType = 4;
        switch (type) {
            case 1:
                showType = 0;
                break;
            case 2:
                showType = 1;
                break;
            case 3:
                showType = 2;
                break;
            case 4:
                showType = 3;
                break;
        }
        dateTimeDialog.configShowUI(showType);
        dateTimeDialog.setCancelButton("取消", null);
        dateTimeDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @androidx.annotation.NonNull Date date) {
                // The chosen date is written to the birth date field as yyyy-MM-dd text, which is
                // the form SaveUserInfo sends.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String day = format.format(date);
                try {
                    format.parse(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTvuserupRiqi.setText(day);

                return false;
            }
        });

        dateTimeDialog.setDateArea(minDate, maxDate, true);   //年份起止区间
        dateTimeDialog.updateSelectedDate(new Date());                      //默认选中日期

        return dateTimeDialog;

    }




    /**
     * 启动方法
     */
    public void qidong(){
        // Asks for one photo, with the camera allowed, no preview, and a square 1:1 crop. The
        // cropped result arrives in onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setShowCamera(true)
                .setCrop(true) //启动裁切
                .setCropXY(1, 1) //选择框大小比例
                .start(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CROP_REQUEST_CODE with RESULT_OK is handled, and the path is read from the
        // "CAMEAR_PATH" extra. The local file is shown at once and then uploaded.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.CROP_REQUEST_CODE) {
            String path = data.getStringExtra("CAMEAR_PATH");
            // requireNonNull throws if the crop result carries no "CAMEAR_PATH" extra.
            File file = new File(Objects.requireNonNull(data.getStringExtra("CAMEAR_PATH")));
            mCvuserupImg.setImageURI(Uri.parse(path));
            updateFile(file);
        }
    }


    /**
     * Sends an empty parameter map and a one-file list. On success img becomes the returned data's
     * text, so the next save sends the uploaded URL instead of the old one.
     */
    private void updateFile( File photo) {
        HashMap<String, String> maps = new HashMap<>();
        List<File> files = new ArrayList<>();
        files.add(photo);
        call_tupian = UserInfoNetHelper.getTouXiao(maps, files, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {
                img = result.getData().toString();
                Log.e("TAG", "onResult: "+img );
                String timestamp = String.valueOf(System.currentTimeMillis());
                // Replaces the local preview set in onActivityResult with the uploaded image,
                // using a fresh timestamp signature so Glide does not reuse a cached copy.
                Glide.with(context).load(img)
                        .signature(new StringSignature(timestamp))
                        .into(mCvuserupImg);
            }

            @Override
            public void onResultError(String result) {
                // On an error result img keeps its previous value, so a save still sends the
                // earlier avatar.
                showTip(result+"oooooooo");

            }
            @Override
            public void onFailure(String err) {
                showTip(err+"1111111111");

            }
        });
    }



    /**
     * 返回
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen only outside "html" mode. It is consumed by returning
        // false in both cases, and all other keys go to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(type.equals("html")){
                showTip("请先保存资料");
            }else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
