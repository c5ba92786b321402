/*
 * Shows the user's blacklist in a ListView and lets the user remove one entry at a time. initView
 * sets the layout and binds views. initData sets the title, shows a loading indicator, starts the
 * list request and installs an empty view that refetches when tapped. Tapping a row asks for
 * confirmation and sends a removal request for that row's id; on success the whole list is fetched
 * again. Both requests run on the io scheduler, deliver on the main thread and register their
 * subscriptions in one CompositeDisposable that onDestroy clears.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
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
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.mine.adapter.HeimingdanAadapter;
import com.taltavio.lovenearby.bobo.mine.bean.HeiMingBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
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

public class HeimingdanActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mLvheimingdan)
    ListView mLvheimingdan;
    private Context context;
    /**
     * Holds every request subscription so onDestroy can cancel pending calls before their
     * callbacks touch views of a finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private HeimingdanAadapter aadapter;
    /**
     * Replaced wholesale by each successful fetch rather than edited in place; starts as an empty
     * list in initView.
     */
    private List<HeiMingBean.DataBean> list;
    private View emp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks up the views in
        // the content just set.
        setContentView(R.layout.activity_heimingdan);
        ButterKnife.bind(this);
        context = this;
        list = new ArrayList<>();

    }

    @Override
    protected void onDestroy() {
        // clear() disposes the current subscriptions but keeps the container usable; it runs
        // before the base class tears the activity down.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mTvtitleName.setText("黑名单");
        // This indicator is closed by Getlist's onError or onComplete, not by onNext.
        showLoading("正在加载...",context);
        Getlist();
        // The empty view is attached after the request starts; results are delivered through the
        // main thread, so it is in place before any adapter is set.
        emp = findViewById(R.id.listemp);
        mLvheimingdan.setEmptyView(emp);
        emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view shows no loading indicator, since Getlist does not
                // open one itself.
                Getlist();
            }
        });

    }

    private void setAdapter() {
        // A new adapter and item listener are installed on every successful fetch; the listener
        // reads the list field at click time, so a tap always uses the newest fetched list.
        aadapter=new HeimingdanAadapter(context,list);
        mLvheimingdan.setAdapter(aadapter);
        mLvheimingdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The message embeds the row's nick; only the no-argument dialog callback acts,
                // while the type variant does nothing.
                showDialog("提示", "是否将“" + list.get(position).getNick() + "”从黑名单中删除!", "text", new onDialogClick() {
                    @Override
                    public void onClick(String type) {

                    }
                    @Override
                    public void onClick() {
                        // The id becomes a String by concatenation, for example id 42 is sent as
                        // "42".
                        Sc_hmd(list.get(position).getId()+"");
                    }
                });

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mIvtitle_back})
    public void onClick() {
        finish();
    }

    /**
     * Sends one removal under the key "likedId", together with the token from NetWorkManager.
     */
    private void Sc_hmd(String likedId) {
        showLoading("正在加载...",context);
        Map<String, String> maps = new HashMap<>();
        maps.put("likedId", likedId);
        NetWorkManager.getRequest().sc_HMD(NetWorkManager.getToken(), maps).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        if (bean.getCode()==200){
                            showTip(bean.getMsg());
                            // On success the list is fetched again instead of dropping the row
                            // locally, so the screen shows the server's state.
                            Getlist();
                        }else {
                            showTip(bean.getMsg());
                        }

                        // Loading is hidden here for both outcomes; onComplete hides it again
                        // afterwards.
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

    private void Getlist() {


        // The request carries no parameters; only the token passed alongside identifies the user.
        HashMap<String, String> map = new HashMap<>();

        NetWorkManager.getRequest().getHMDlist(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeiMingBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull HeiMingBean bean) {
                        if (bean.getCode() == 200) {
                            list = bean.getData();
                            setAdapter();
                        } else {
                            // On a non-200 code the previous list and adapter stay as they were
                            // and only the server message is shown.
                            showTip(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // A failed list request only closes the indicator with no message, unlike
                        // Sc_hmd, which shows a network-error toast.
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });

    }
}
