/*
 * A two-column city picker. The city list is fetched from the network and its top-level entries
 * fill the left list; tapping one of them fills the right list with that entry's cities. Picking a
 * city, the located-city row or the mTVaddress_quanguo entry sends a broadcast carrying a city id,
 * a name and the flag "city", then closes the screen. The "type" extra from the launching intent
 * decides the broadcast action and whether the located-city row is shown. leftlist and rightlist
 * are the lists the two adapters are built over, so they are changed in place and then refreshed
 * with notifyDataSetChanged.
 */
package com.taltavio.lovenearby.bobo.friend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.friend.adapter.AddressLeftAdapter;
import com.taltavio.lovenearby.bobo.friend.adapter.AddressRightAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.CityBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.mLvaddress_left)
    ListView mLvaddressLeft;
    @BindView(R.id.mLvaddress_right)
    ListView mLvaddressRight;
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mTVaddress_name)
    TextView mTVaddressName;
    @BindView(R.id.mLnaddress_name)
    LinearLayout mLnaddressName;
    @BindView(R.id.mTVaddress_quanguo)
    TextView mTVaddressQuanguo;
    private Context context;
    private List<CityBean.DataDTO> leftlist;
    private List<CityBean.DataDTO.ListDTO> rightlist;
    private AddressLeftAdapter leftAdapter;
    private AddressRightAdapter rightAdapter;
    /**
     * Overwritten in initView by the intent's "type" extra. "1", "2" and "3" select
     * getfrilistdata, getuseradd and getregister, and only "1" keeps the located-city row visible.
     */
    private String type="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reused by onClick for each broadcast; every case that sends one assigns a fresh Intent
     * first.
     */
    Intent intents;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // mTvtitleName is bound by ButterKnife.bind in initView, so initView has to have run
        // before this.
        mTvtitleName.setText("选择城市");
        GetList();

    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        context = this;
        leftlist = new ArrayList<>();
        rightlist = new ArrayList<>();
        // Concatenating with "" turns a null city name into the text "null" instead of failing.
        mTVaddressName.setText(""+ MyApplication.getInstance().getBdLocationHelper().getCityName());
        // The launching intent has to carry a "type" string, because the equals call below and the
        // click handlers dereference it.
        type=getIntent().getStringExtra("type");
        if(!type.equals("1")){
            mLnaddressName.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the left adapter on the first call and only refreshes it on later calls. The item
     * listener is set again on every call and replaces the previous one.
     */
    private void setadapter() {
        if (leftAdapter == null) {
            leftAdapter = new AddressLeftAdapter(leftlist, context);
            mLvaddressLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        mLvaddressLeft.setOnItemClickListener((parent, view, position, id) -> {
            leftAdapter.click(position);
            leftAdapter.notifyDataSetChanged();
            // For example, tapping position 2 clears rightlist and refills it with
            // leftlist.get(2).getList(). rightlist is mutated rather than reassigned because it is
            // the instance given to AddressRightAdapter.
            rightlist.clear();
            rightlist.addAll(leftlist.get(position).getList());
            setmLvaddressRight();
        });
    }

    /**
     * Uses the same create-once-then-notify pattern as setadapter, for the right column.
     */
    private void setmLvaddressRight() {
        if (rightAdapter == null) {
            rightAdapter = new AddressRightAdapter(rightlist, context);
            mLvaddressRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        mLvaddressRight.setOnItemClickListener((parent, view, position, id) -> {
            // Concatenating with "" makes strings of the id and the name; a null name becomes
            // "null".
            String cityid = "" + rightlist.get(position).getId();
            String cityname = "" + rightlist.get(position).getName();
            // The broadcast action depends on which screen opened the city picker
            Intent intent=null;
            // type must be "1", "2" or "3" here, since no other value assigns intent before
            // putExtra uses it.
            if (type.equals("1")) {
                intent=new Intent("getfrilistdata");
            }else if (type.equals("2")) {
                intent=new Intent("getuseradd");
            } else if (type.equals("3")){
                intent=new Intent("getregister");
            }
            intent.putExtra("city", cityid);
            intent.putExtra("cityname", cityname);
            intent.putExtra("flag", "city");
            Log.e("TAG", "onReceive: id" + rightlist.get(position).getId());
            context.sendBroadcast(intent);
            finish();


        });
    }

    /**
     * Runs the request on an io thread and delivers the result on the main thread, where the
     * adapters and views may be touched.
     */
    private void GetList() {
        NetWorkManager.getRequest().GET_CITY()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CityBean cityBean) {
                        // Only code 200 adds data, and it is appended to what leftlist already
                        // holds. Any other code shows the server's message instead.
                        if (cityBean.getCode()==200){
                            leftlist.addAll(cityBean.getData());
                            setadapter();
                        }else {
                            showTip(cityBean.getMsg());
                        }
                        // Runs for both success and failure codes, so the loading indicator is
                        // hidden either way.
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are shown and logged, and the loading indicator is hidden as it is
                        // in onNext.
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                        Log.e("TAG", "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick({R.id.mIvtitle_back,R.id.mLnaddress_name,R.id.mTVaddress_quanguo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mLnaddress_name:
                 // This row is visible only when type is "1", so its action is fixed to
                 // getfrilistdata. It sends an empty city id together with the located city's
                 // name.
                 intents=new Intent("getfrilistdata");
                intents.putExtra("city","");
                intents.putExtra("cityname",""+ MyApplication.getInstance().getBdLocationHelper().getCityName());
                intents.putExtra("flag", "city");
                context.sendBroadcast(intents);
                finish();

                break;
            case R.id.mTVaddress_quanguo:
                 // An empty city id with a fixed name, sent with the action of this "type", as a
                 // listed city is.
                 intents=new Intent(type.equals("2") ? "getuseradd" : type.equals("3") ? "getregister" : "getfrilistdata");
                intents.putExtra("city","");
                intents.putExtra("cityname","全国");
                intents.putExtra("flag", "city");
                context.sendBroadcast(intents);
                finish();
                break;

        }
    }
}
