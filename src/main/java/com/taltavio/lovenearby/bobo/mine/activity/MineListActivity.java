/*
 * Shows one paged list of user records chosen by the "type" intent extra. Values "1" and "4" load
 * through GET_LOOKMELOOK with type "1" or "2", and values "2" and "3" through GET_LIKEMELIKE with
 * "1" or "2". Records from code-200 answers are appended to one list that FriendListAdapter reads,
 * while pagenum is reset by pull-to-refresh and advanced by load-more. Tapping a row asks
 * GET_FRINUM for a count, and by that count the code opens FriendDetailsActivity, asks for
 * confirmation first, offers the VIP popup or shows a tip. Each request's Disposable goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.adapter.FriendListAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.ui.base.CoreManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineListActivity extends BaseActivity {

    /**
     * Set to this activity in initView and used for loading dialogs and intents, including inside
     * request callbacks that run after the answer arrives.
     */
    private Context context;
    /**
     * Copied from the "type" intent extra in initView; each switch here compares it with "1" to
     * "4" and has no default, so any other value starts no request.
     */
    private String type = "";
    /**
     * Sent as pageSize on every request. pagenum starts at 1, goes back to 1 on pull-to-refresh
     * and steps back by one when a load-more fails.
     */
    private int pagessize = 20;
    private int pagenum = 1;
    /**
     * Created once in initView and given to FriendListAdapter by setAdapter, which later only
     * calls notifyDataSetChanged with no new list, so rows change only through this same object.
     * GetNum also reads rows from it by position.
     */
    private List<TuijianListBean.DataDTO.RecordsDTO> list;
    private FriendListAdapter adapter;
    private PopWindows popWindows;
    /**
     * Each request adds its Disposable here in onSubscribe, so onDestroy can cancel all of them
     * with one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mLvMinelist)
    ListView mLvMinelist;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.im_vip)
    ImageView imVip;
    /**
     * Empty-state view with id listemp; tapping it repeats the initial load for the current type.
     */
    private View emp;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.mIv_nulldata)
    ImageView mIvNulldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_list);
        // Must run after setContentView so the annotated views exist, because the rest of initView
        // uses them.
        ButterKnife.bind(this);
        context = this;
        list = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // Each case picks an endpoint and its argument: "1" maps to GetLookmeLook("1"), "2" to
        // GetLikeMe("1"), "3" to GetLikeMe("2") and "4" to GetLookmeLook("2"); the loading dialog
        // shown here is closed by that request's onNext or onError.
        switch (type) {
            case "1"://异性访客
                showLoading("正在加载...", context);
                mTvtitleName.setText("异性访客");
                GetLookmeLook("1");
                break;
            case "2"://喜欢我的
                showLoading("正在加载...", context);
                mTvtitleName.setText("喜欢我的");
                GetLikeMe("1");
                break;
            case "3"://我喜欢的
                showLoading("正在加载...", context);
                mTvtitleName.setText("我喜欢的");
                GetLikeMe("2");
                break;
            case "4"://我看过的
                mTvtitleName.setText("我看过的");
                showLoading("正在加载...", context);
                GetLookmeLook("2");
                break;
        }
        emp = findViewById(R.id.listemp);
        // Only types "3" and "4" get the empty view now; for "1" GetLookmeLook hides the list and
        // shows rlImg when no rows arrive, and for "2" GetLikeMe attaches emp after a successful
        // answer.
        if (!type.equals("1") && !type.equals("2")) {
            mLvMinelist.setEmptyView(emp);
        }
        // Repeats the initView request without resetting pagenum or clearing list, so the retry
        // asks for the current page again and appends to any rows already held.
        emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "1"://异性访客
                        showLoading("正在加载...", context);
                        mTvtitleName.setText("异性访客");
                        GetLookmeLook("1");
                        break;
                    case "2"://喜欢我的
                        showLoading("正在加载...", context);
                        mTvtitleName.setText("喜欢我的");
                        GetLikeMe("1");
                        break;
                    case "3"://我喜欢的
                        showLoading("正在加载...", context);
                        mTvtitleName.setText("我喜欢的");
                        GetLikeMe("2");
                        break;
                    case "4"://我看过的
                        mTvtitleName.setText("我看过的");
                        showLoading("正在加载...", context);
                        GetLookmeLook("2");
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            pagenum = 1;
            list.clear();
            // The ListView must hear of the emptied list at once, not only when the answer comes.
            setAdapter();
            // Same endpoint and argument mapping as in initView.
            switch (type) {
                case "1"://异性访客
                    GetLookmeLook("1");
                    break;
                case "2"://喜欢我的
                    GetLikeMe("1");
                    break;
                case "3"://我喜欢的
                    mTvtitleName.setText("我喜欢的");
                    GetLikeMe("2");
                    break;
                case "4"://我看过的
                    GetLookmeLook("2");
                    break;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            pagenum++;
            switch (type) {
                case "1"://异性访客
                    showLoading("正在加载...", context);
                    GetLookmeLook("1");
                    break;
                case "2"://喜欢我的
                    mTvtitleName.setText("喜欢我的");
                    GetLikeMe("1");
                    break;
                case "3"://我喜欢的
                    mTvtitleName.setText("我喜欢的");
                    GetLikeMe("2");
                    break;
                case "4"://我看过的
                    showLoading("正在加载...", context);
                    GetLookmeLook("2");
                    break;
            }
        });
        imVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(context, WebActivity.class);
                // Opens the VIP page in WebActivity with the current access token appended after
                // "?" as the query string.
                webIntent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                webIntent.putExtra("title", "VIP");
                startActivity(webIntent);
            }
        });
    }

    @OnClick({R.id.mIvtitle_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending requests from delivering callbacks that
        // would touch this activity's views.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * On the first call this builds the adapter and attaches it to the ListView; later calls only
     * notify it. The row-click callback is set again on every call and passes the tapped position
     * to GetNum.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new FriendListAdapter(this, list);
            mLvMinelist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.OnListclick(new FriendListAdapter.Click() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void dianji(int position) {
                GetNum(position);
            }
        });
    }

    /**
     * 异性访客/我看过的
     * type 1异性访客  2我看过
     */
    private void GetLookmeLook(String type) {
        Map map = new HashMap();
        map.put("latitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("longitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());
        map.put("pageNum", "" + pagenum);
        map.put("pageSize", "" + pagessize);
        map.put("type", type);
        // Work runs on the io scheduler and results come back on the main thread, so onNext can
        // change list and the views directly.
        NetWorkManager.getRequest().GET_LOOKMELOOK(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TuijianListBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull TuijianListBean bean) {
                        // Only code 200 appends records; any other code shows the server message
                        // and leaves list as it was.
                        if (bean.getCode() == 200) {
                            list.addAll(bean.getData().getRecords());
                            setAdapter();
                        } else {
                            showTip(bean.getMsg());
                        }
                        // Here type is the method's parameter, not the field, so both "1" and "2"
                        // hide the ListView and show rlImg whenever list is still empty. One
                        // example is a refresh that cleared it and got no records or a non-200
                        // code.
                        if (type.equals("1") && list.size() == 0) {
                            mLvMinelist.setVisibility(View.GONE);
                            rlImg.setVisibility(View.VISIBLE);
                        } else if (type.equals("2") && list.size() == 0) {
                            mLvMinelist.setVisibility(View.GONE);
                            rlImg.setVisibility(View.VISIBLE);
                        } else {
                            mLvMinelist.setVisibility(View.VISIBLE);
                            rlImg.setVisibility(View.GONE);
                        }
                        hideLoading(context);
                        // Ends whichever of refresh or load-more is running, on success as well as
                        // on failure.
                        refreshComplete();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * type 1喜欢我 2我喜欢
     */
    private void GetLikeMe(String s) {
        Map map = new HashMap();
        map.put("latitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("longitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());
        map.put("pageNum", "" + pagenum);
        map.put("pageSize", "" + pagessize);
        map.put("type", s);
        NetWorkManager.getRequest().GET_LIKEMELIKE(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TuijianListBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull TuijianListBean bean) {
                        // A success shows the list and makes emp its empty view, so an empty
                        // result shows emp. Any non-200 code hides the list and shows rlImg, even
                        // when earlier pages are loaded.
                        if (bean.getCode() == 200) {
                            list.addAll(bean.getData().getRecords());
                            setAdapter();
                            mLvMinelist.setVisibility(View.VISIBLE);
                            rlImg.setVisibility(View.GONE);
                            mLvMinelist.setEmptyView(emp);
                        } else {
                            mLvMinelist.setVisibility(View.GONE);
                            rlImg.setVisibility(View.VISIBLE);
                            showTip(bean.getMsg());
                        }
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void refreshComplete() {
        // Calls both finish methods after 200 ms, posted on the ListView, because the callers do
        // not record which gesture started the request.
        mLvMinelist.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, 200);
    }

    /**
     * 我的权限
     */
    private void GetNum(int i) {
        showLoading("正在加载", context);
        Map map = new HashMap();
        // i is the adapter position of the tapped row and indexes list; it is read again when the
        // confirm dialog is accepted.
        map.put("userId", "" + list.get(i).getId());
        NetWorkManager.getRequest().GET_FRINUM(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuanxianBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull QuanxianBean bean) {
                        if (bean.getCode() == 200) {
                            // The branch depends on the parsed count. From 1 to 4, a dialog shows
                            // the remaining chances and opens details on confirm. At 0, isVip "2"
                            // brings the VIP popup and any other value a tip. At -1 or above 4,
                            // details open at once. E.g. "3" shows the dialog, "0" with isVip "1"
                            // shows the tip and "7" opens directly; "-2" also ends in the tip.
                            if (Integer.parseInt(bean.getData().getCount()) <= 4 && Integer.parseInt(bean.getData().getCount()) != -1) {
                                if (Integer.parseInt(bean.getData().getCount()) > 0) {
                                    showDialog("提示", "今日还剩" + bean.getData().getCount() + "次机会", "text", new onDialogClick() {
                                        @Override
                                        public void onClick(String s) {
                                        }

                                        @Override
                                        public void onClick() {
                                            // Same extras as the direct branch below:
                                            // FriendDetailsActivity gets the row's fields under
                                            // these keys, with "km" added to the distance and age
                                            // joined to constellation.
                                            String id = list.get(i).getId() + "";
                                            Intent intent = new Intent(context, FriendDetailsActivity.class);
                                            intent.putExtra("type", "2");
                                            intent.putExtra("name", list.get(i).getNick());
                                            intent.putExtra("juli", list.get(i).getDistance() + "km");
                                            intent.putExtra("time", list.get(i).getMinute());
                                            intent.putExtra("nianji", list.get(i).getAge() + "岁·" + list.get(i).getConstellation());
                                            intent.putExtra("hangye", list.get(i).getProfession());
                                            intent.putExtra("city", list.get(i).getCityName());
                                            intent.putExtra("id", id);
                                            intent.putExtra("zhenyan", list.get(i).getIsAuthentication() + "");
                                            intent.putExtra("img", list.get(i).getImg());
                                            intent.putExtra("skid", list.get(i).getAccount());
                                            context.startActivity(intent);
                                        }
                                    });
                                } else if (bean.getData().getCount().equals("0") && bean.getData().getIsVip().equals("2")) {
                                    showpop();
                                } else {
                                    showTip("今日次数已用完");
                                }
                            } else {
                                String id = list.get(i).getId() + "";
                                Intent intent = new Intent(context, FriendDetailsActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("name", list.get(i).getNick());
                                intent.putExtra("juli", list.get(i).getDistance() + "km");
                                intent.putExtra("time", list.get(i).getMinute());
                                intent.putExtra("nianji", list.get(i).getAge() + "岁·" + list.get(i).getConstellation());
                                intent.putExtra("hangye", list.get(i).getProfession());
                                intent.putExtra("city", list.get(i).getCityName());
                                intent.putExtra("id", id);
                                intent.putExtra("zhenyan", list.get(i).getIsAuthentication() + "");
                                intent.putExtra("img", list.get(i).getImg());
                                intent.putExtra("skid", list.get(i).getAccount());
                                context.startActivity(intent);
                            }
                        } else {
                            showTip(bean.getMsg());
                        }
                        // Closes the loading dialog for any delivered answer, whatever its code;
                        // onError does the same.
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showpop() {
        // Builds a new popup on every call, passing mIvtitleBack as its view. Its close button
        // only dismisses it, while kaitong opens the same VIP page as imVip and then dismisses it.
        popWindows = new PopWindows(2, this, mIvtitleBack, "升级VIP可查看详细信息");
        popWindows.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
        popWindows.kaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                webIntent.putExtra("title", "VIP");
                startActivity(webIntent);
                popWindows.dismiss();
            }
        });
    }
}
