/*
 * Shows the system notices for notice type "1" and lets the user mark one or all of them as read.
 * Getlist fetches notices into the shared list, which SysmsglistAdapter displays by reference, and
 * setsysadapter refreshes the ListView. Tapping a row flags it read locally and posts its id
 * through SetZhuangtai. The title-bar right button calls SetAll, which flags every row only after
 * the server answers 200. Each request shows a loading dialog and registers its subscription in
 * disposables, which onDestroy clears so late responses no longer reach the views.
 */
package com.taltavio.lovenearby.bobo.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.news.adapter.SysmsglistAdapter;
import com.taltavio.lovenearby.bobo.news.bean.TongzhiBean;
import com.taltavio.lovenearby.bobo.view.MyListview;
import com.taltavio.lovenearby.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMsgActivity extends BaseActivity {

    /**
     * Notice category sent as the "type" parameter by both the list and the mark-all requests;
     * SetZhuangtai's success branch also switches on it.
     */
    private String type = "1";


    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mLvsysmsg_list)
    MyListview mLvsysmsgList;



    /**
     * Set to this activity in initView; the requests use it for dialogs and toasts, and the
     * adapter uses it to inflate rows.
     */
    private Context context;
    private SysmsglistAdapter adapter;
    private Intent intent;
    /**
     * Single list instance created in initView and handed to the adapter; Getlist refills it in
     * place rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<TongzhiBean.DataBean> list;
    private String mid;
    /**
     * Holds the subscriptions of all three request types; cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sys_msg);
        ButterKnife.bind(this);
        context = this;
        mTvtitleName.setText("系统通知");
        // Must exist before any request runs, since every onNext and the adapter read it.
        list=new ArrayList<>();

        mTvtitleRight.setText("一键已读");
        mTvtitleRight.setVisibility(View.VISIBLE);

        // The ListView shows this view while the list is empty; tapping it retries the fetch, for
        // example after a network error left nothing loaded.
        emp = findViewById(R.id.listemp);
        mLvsysmsgList.setEmptyView(emp);
        emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Getlist();

            }
        });
    }

    private View emp;

    @Override
    protected void initData() {
        Getlist();
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing before the activity goes away keeps pending callbacks from touching the views
        // and loading dialog of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }







    /**
     * Creates the adapter on the first call only; later calls just notify it, which is enough
     * because it holds the same list object this activity mutates.
     */
    private void setsysadapter() {
        if (adapter==null){
            adapter = new SysmsglistAdapter(context,list);
            mLvsysmsgList.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        mLvsysmsgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is flagged read (2) before the server call, so its unread marker hides
                // at once; if the request then fails, the local flag stays 2.
                list.get(position).setIsRead(2);
                setsysadapter();
                SetZhuangtai(position);
            }
        });
    }

    @OnClick({R.id.mIvtitle_back, R.id.mTvtitle_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mTvtitle_right:
                SetAll();
                break;
        }
    }



    /**
     * Fetches notices of the current type; on code 200 it replaces the list contents and
     * refreshes, otherwise it shows the server message and leaves the old rows in place.
     */
    private void Getlist(){
        showLoading("正在加载...", context);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        NetWorkManager.getRequest().getTongZhilist(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TongzhiBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull TongzhiBean tongzhiBean) {
                        if (tongzhiBean.getCode() == 200) {
                            list.clear();
                            list.addAll(tongzhiBean.getData());
                            setsysadapter();
                        } else {
                            showTip(tongzhiBean.getMsg());
                        }
                        // On success this is called here and again in onComplete, so a normal
                        // response hides the dialog twice.
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });

    }
    /**
     * Reports one notice as read by its id, taken from list position i; the click handler has
     * already flagged the row locally, so success needs no list change.
     */
    private void SetZhuangtai(final int i){
        showLoading("正在加载...", context);
        // The id is turned into text because the request map holds only strings.
        mid = list.get(i).getId()+"";
        Map<String,String>map = new HashMap<>();
        map.put("noticeId",mid);
        NetWorkManager.getRequest().getzhuangtai(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TongzhiBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull TongzhiBean tongzhiBean) {
                        if (tongzhiBean.getCode() == 200) {
                            switch (type){
                                case "1":

                                    break;
                            }

                        } else {
                            showTip(tongzhiBean.getMsg());
                        }
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });

    }
    /**
     * Asks the server to mark every notice of this type read; only on code 200 are the local rows
     * flagged 2 and the list redrawn, so a failure leaves the unread markers as they were.
     */
    private void SetAll(){
        showLoading("正在加载...", context);
        Map<String,String>map = new HashMap<>();
        map.put("type",type);
        NetWorkManager.getRequest().SET_NEWALL(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeStringBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CodeStringBean codeStringBean) {
                        if (codeStringBean.getCode() == 200) {
                            for (int i = 0;i<list.size();i++){
                                list.get(i).setIsRead(2);
                            }
                            setsysadapter();
                        } else {
                            showTip(codeStringBean.getMsg());
                        }
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }
}
