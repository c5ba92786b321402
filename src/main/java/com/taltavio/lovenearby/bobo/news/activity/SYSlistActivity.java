/*
 * Shows a list of notices of one kind, passed in as the intent extra "type", and lets the user
 * mark them read one at a time or all at once. initView sets up the list and title bar, initData
 * loads the notices and installs a tappable empty view that retries the load, and initListener
 * handles item taps. Each of the three network calls shows a loading dialog first, runs on the io
 * scheduler, delivers on the main thread and registers its Disposable in disposables, which
 * onDestroy clears. The shared list is the only data store: loads replace its contents and read
 * actions update its items in place.
 */
package com.taltavio.lovenearby.bobo.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.DetailsActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.mine.activity.MineListActivity;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.news.adapter.SysmsglistAdapter;
import com.taltavio.lovenearby.bobo.news.bean.TongzhiBean;
import com.taltavio.lovenearby.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SYSlistActivity extends BaseActivity {
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mLvsysmsg_list)
    ListView mLvsysmsgList;
    @BindView(R.id.mIv_nulldata)
    ImageView mIvNulldata;
    private Context context;
    private Intent intent;
    /**
     * Handed to the adapter once; it is cleared and refilled rather than reassigned, so the
     * adapter created in setAdapter keeps seeing current data.
     */
    private List<TongzhiBean.DataBean> list;
    private SysmsglistAdapter adapter;
    /**
     * Holds the id of the last tapped notice as a string, built in SetZhuangtai for the noticeId
     * parameter.
     */
    private String mid;
    private View emp;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced in initView by the intent extra; it is sent as the request parameter when loading
     * and when marking all read, and it picks the screen opened after a single notice is marked
     * read.
     */
    private String type = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_s_y_slist);
        ButterKnife.bind(this);
        context = this;
        list = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        mTvtitleRight.setText("一键已读");
        mTvtitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mTvtitleName.setText(getIntent().getStringExtra("title"));
        Getlist();
        emp = findViewById(R.id.listemp);
        // ListView shows emp whenever it has no adapter or the adapter is empty, so it is visible
        // until the first successful load and again when a load returns no items; tapping it
        // retries the load.
        mLvsysmsgList.setEmptyView(emp);
        emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Getlist();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the adapter only on the first call; later calls just notify it, which shows changes
     * only because list is mutated in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new SysmsglistAdapter(context, list);
            mLvsysmsgList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mLvsysmsgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is marked read and redrawn right away, without waiting for the server
                // reply; if that call fails, an error toast shows while the row stays marked read
                // until the list is reloaded.
                SetZhuangtai(position);
                list.get(position).setIsRead(2);
                setAdapter();
            }
        });
    }

    private void Getlist() {
        showLoading("正在加载...", context);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        NetWorkManager.getRequest().getTongZhilist(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TongzhiBean>() {
                    // hideLoading runs in onNext, onError and onComplete, so the dialog closes on
                    // success, on a non-200 reply and on error.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull TongzhiBean tongzhiBean) {

                        // Only code 200 replaces the list contents; any other code keeps the
                        // current items and shows the server message instead.
                        if (tongzhiBean.getCode() == 200) {
                            list.clear();
                            list.addAll(tongzhiBean.getData());
                            setAdapter();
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

    private void SetZhuangtai(int posi) {
        showLoading("正在加载...", context);
        // posi is read again inside onNext, so it must still index the same notice when the reply
        // comes back.
        mid = "" + list.get(posi).getId();
        Map<String, String> params = new HashMap<>();
        params.put("noticeId", mid);
        NetWorkManager.getRequest().getzhuangtai(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io())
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
                            // The screen opened depends on this activity's type, not on the item:
                            // type "1" stays here, "2" opens MineListActivity with type "2", and
                            // "3", "4" and "5" open DetailsActivity for the tapped item's dynamic
                            // id; any other type opens nothing.
                            switch (type) {
                                case "1":
                                    break;
                                case "2":
                                    intent = new Intent(context, MineListActivity.class);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                    break;
                                case "3":
                                case "4":
                                case "5":
                                    intent = new Intent(context, DetailsActivity.class);
                                    intent.putExtra("id", "" + list.get(posi).getDynamicId());
                                    startActivity(intent);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every request still in flight, so no callback touches views or the
        // loading dialog after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The back icon closes the screen; the right-hand title text, made visible in initView, marks
     * every notice of this type read.
     */
    @OnClick({R.id.mIvtitle_back, R.id.mTvtitle_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                this.finish();
                break;
            case R.id.mTvtitle_right:
                SetAll();
                break;
        }
    }

    private void SetAll() {
        showLoading("正在加载...", context);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        NetWorkManager.getRequest().SET_NEWALL(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeStringBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull CodeStringBean codeStringBean) {

                        // On success every loaded item gets read state 2, the same value a single
                        // tap sets, and the list is redrawn without reloading from the server.
                        if (codeStringBean.getCode() == 200) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIsRead(2);
                            }
                            setAdapter();
                        } else {
                            showTip(codeStringBean.getMsg());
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

}
