/*
 * Shows a vertically paged list of short videos. initview attaches a PagerSnapHelper, builds a
 * GoldPlazaAdapter over list, wires the click and scroll listeners, and then starts the first
 * GetshipinList request. Pull-to-refresh and load-more both call GetshipinList, and the index
 * field decides whether the response replaces the list or extends it. Playback goes through the
 * adapter's start1, guanbi and xiaohui, driven by three sources: the im_zhanting click, scroll
 * settling and eventbus1 messages. Each start1 call is gated on AppConstant.isbofang == 1. The
 * fragment registers with the default EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.adapter.GoldPlazaAdapter;
import com.taltavio.lovenearby.bobo.dynamic.bean.ShiPinBean;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus1;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dy_shipin extends BaseFragment {
    RecyclerView Rv_shipin;
    private int currentPosition;
    SmartRefreshLayout mRefreshLayout;
    private ImageView im_zhanting;
    /**
     * Passed to GoldPlazaAdapter's constructor, and the list reference is never reassigned after
     * initview. GetshipinList changes this same instance in place and then calls
     * notifyDataSetChanged.
     */
    private List<ShiPinBean.DataBean> list;
    private GoldPlazaAdapter goldPlazaAdapter;
    private PagerSnapHelper snapHelper;
    LinearLayoutManager layoutManager;
    private String goldPlazaId = "";
    /**
     * Response-shaped JSON whose data array holds five entries, each with duration, coverUrl,
     * photoUrl, headerUrl and userName strings. In the shown code only zhengli reads it.
     */
    String jsonData = "{\n" +
            "    \"msg\": \"操作成功！\",\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"duration\": \"9676\",\n" +
            "            \"coverUrl\": \"https://ali2.a.yximgs.com/upic/2021/04/05/21/BMjAyMTA0MDUyMTIwNDNfMTk1ODA1MzA2Ml80NzMxMzg4NzY3Nl8yXzM=_B622b7d5b033c8633aed55ad7fc2a1ea0.jpg?tag=1-1617870262-xpcwebbrilliant-0-nzyszt0s3j-6a3b0acf9c0f4a2f&clientCacheKey=3x34rr273zic9ve.jpg&di=8887692&bp=14944\",\n" +
            "            \"photoUrl\": \"https://v2.kwaicdn.com/upic/2021/04/05/21/BMjAyMTA0MDUyMTIwNDNfMTk1ODA1MzA2Ml80NzMxMzg4NzY3Nl8yXzM=_b_Bcb85707992ab8465d14b2214e688308c.mp4?pkey=AAXsiFfq3Jbpb6sXiPeyVijlSyTIZSoO3nBt0kEidmQ-uo4X_PRnXXpdWKoOUDsnh-iYiilqdRRBE7ZwwucABH-tsuOkuCpzmyJo2oQx23qOJO7YpXCtbg5mPLJBylxAjgw&tag=1-1617870262-xpcwebbrilliant-0-gvek0zxoq0-0827e52db7192853&clientCacheKey=3x34rr273zic9ve_b.mp4&tt=b&di=8887692&bp=14944\",\n" +
            "            \"headerUrl\": \"https://tx2.a.yximgs.com/uhead/AB/2021/03/25/07/BMjAyMTAzMjUwNzE5MjlfMTk1ODA1MzA2Ml8yX2hkMTI4Xzc0OQ==_s.jpg\",\n" +
            "            \"userName\": \"示例用户甲.\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"duration\": \"20133\",\n" +
            "            \"coverUrl\": \"https://ali2.a.yximgs.com/upic/2021/04/07/10/BMjAyMTA0MDcxMDU4MjdfMTUwOTg0MzUxOF80NzM4NTA3NDc2M18wXzM=_B47674dd541fa02ae883ba2f2e266315d.jpg?tag=1-1617870262-xpcwebbrilliant-0-ucx9yjrlce-d1c8082765b1adfd&clientCacheKey=3x2praveeffv3ei.jpg&di=8887692&bp=14944\",\n" +
            "            \"photoUrl\": \"https://v2.kwaicdn.com/upic/2021/04/07/10/BMjAyMTA0MDcxMDU4MjdfMTUwOTg0MzUxOF80NzM4NTA3NDc2M18wXzM=_b_Baf9102917d0e21767724f0b06c747cc7.mp4?pkey=AAUZ-rxZFpmYWekbHAnU4vr38NZc20T8LnSbHl9v7BTV9aJEeI1PpTsNRQl4WONJtE6tv4J_iwahKOQWKkRP0ACNqPHWk3UzU4Z3MzMbnC8AM43a5h9pTLGp-LiiC0t-Afg&tag=1-1617870262-xpcwebbrilliant-0-x0ktvdxzmh-22227e5ccb155a04&clientCacheKey=3x2praveeffv3ei_b.mp4&tt=b&di=8887692&bp=14944\",\n" +
            "            \"headerUrl\": \"https://ali2.a.yximgs.com/uhead/AB/2020/10/10/18/BMjAyMDEwMTAxODAzMzVfMTUwOTg0MzUxOF8yX2hkOTY1XzI0OA==_s.jpg\",\n" +
            "            \"userName\": \"观察者网\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"duration\": \"52400\",\n" +
            "            \"coverUrl\": \"https://tx2.a.yximgs.com/upic/2021/04/05/13/BMjAyMTA0MDUxMzI0NTdfMjI3ODIyODIwMl80NzI4MDgxNTYxNV8wXzM=_B54af19e089d0f8f6c4d867e7ec9b77cd.jpg?tag=1-1617870262-xpcwebbrilliant-0-taqii0pfkp-491cb767fd690b09&clientCacheKey=3xmfhpc9w478ydu.jpg&di=8887692&bp=14944\",\n" +
            "            \"photoUrl\": \"https://v2.kwaicdn.com/upic/2021/04/05/13/BMjAyMTA0MDUxMzI0NTdfMjI3ODIyODIwMl80NzI4MDgxNTYxNV8wXzM=_b_B13544b458cd4a4820dae62ee668e3f5b.mp4?pkey=AAWsRrGxrPkIhxEaLO_6kNeHkjz0sXqgGAOe1Vz-R8UNkvKyOdZXXmVC5Xkva1fJqfIvUn_d7QGrAAuAFGSj9W7kCQz8OeV80F2vKhi9H69Xe9pgWNImJ9xpnr-1UDAnfAI&tag=1-1617870262-xpcwebbrilliant-0-ff4ourxnrc-6bf5a11eeabf11f6&clientCacheKey=3xmfhpc9w478ydu_b.mp4&tt=b&di=8887692&bp=14944\",\n" +
            "            \"headerUrl\": \"https://ali2.a.yximgs.com/uhead/AB/2021/02/14/14/BMjAyMTAyMTQxNDQyMTRfMjI3ODIyODIwMl8yX2hkNjAyXzYzMA==_s.jpg\",\n" +
            "            \"userName\": \"示例用户乙\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"duration\": \"16000\",\n" +
            "            \"coverUrl\": \"https://ali2.a.yximgs.com/upic/2021/04/05/17/BMjAyMTA0MDUxNzU1NDBfMTM2MTUwMTk3MF80NzI5ODk4NzQ0MV8xXzM=_B264c201ff532a36e50a7e9e65888248f.jpg?tag=1-1617870262-xpcwebbrilliant-0-qqqn9aguqe-ca99559f13be605b&clientCacheKey=3xedjba8ucrju2c.jpg&di=8887692&bp=14944\",\n" +
            "            \"photoUrl\": \"https://v2.kwaicdn.com/upic/2021/04/05/17/BMjAyMTA0MDUxNzU1NDBfMTM2MTUwMTk3MF80NzI5ODk4NzQ0MV8xXzM=_b_B9ca7ef449da7afa036e7e710c3c3289c.mp4?pkey=AAV5-OXQl4Xzx1feJ9ska9mpnF1rm8FbhQV5VYZqiJhS4tueHG_SXsqYDHBqZX04_wNX6mHXwHoRbSrlW3TPEqTQrB9E5Y0ZsfPPwkLo_iAmszHv8XvNCknlpLBQxQKf7Qs&tag=1-1617870262-xpcwebbrilliant-0-kg0eaukxv3-025532a191435909&clientCacheKey=3xedjba8ucrju2c_b.mp4&tt=b&di=8887692&bp=14944\",\n" +
            "            \"headerUrl\": \"https://ali2.a.yximgs.com/uhead/AB/2021/01/22/10/BMjAyMTAxMjIxMDI2MTlfMTM2MTUwMTk3MF8yX2hkMjNfMzQ0_s.jpg\",\n" +
            "            \"userName\": \"示例用户丙\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"duration\": \"17800\",\n" +
            "            \"coverUrl\": \"https://tx2.a.yximgs.com/upic/2021/04/03/18/BMjAyMTA0MDMxODIxMTFfMTgyOTQ5NzU4OF80NzE1MDAxMjgzOF8yXzM=_B46cb3df0e625ba64e5318c526023fba9.jpg?tag=1-1617870262-xpcwebbrilliant-0-84go8hei44-327806effd1dc9aa&clientCacheKey=3xsne8kujakiz7e.jpg&di=8887692&bp=14944\",\n" +
            "            \"photoUrl\": \"https://v1.kwaicdn.com/upic/2021/04/03/18/BMjAyMTA0MDMxODIxMTFfMTgyOTQ5NzU4OF80NzE1MDAxMjgzOF8yXzM=_b_B72db542dc84f2bc40162c44948bd73cb.mp4?pkey=AAXnn00nx-nNCjulMre2n-0T7xvcYC9LxEpAgPHQSJhrCOeolGrAtPcPBu1_ogbBJlhFoqPUBZXPvC5N7wxjb-YKrWaQ02SMuCYlju0B-scM31ZOuIHUCdT5oVU33m9joP4&tag=1-1617870262-xpcwebbrilliant-0-cg3t0onrsk-b1cf604c2b80fb16&clientCacheKey=3xsne8kujakiz7e_b.mp4&tt=b&di=8887692&bp=14944\",\n" +
            "            \"headerUrl\": \"https://ali2.a.yximgs.com/uhead/AB/2020/09/30/19/BMjAyMDA5MzAxOTE3MjlfMTgyOTQ5NzU4OF8yX2hkOTA3XzcxOA==_s.jpg\",\n" +
            "            \"userName\": \"示例用户丁\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * All view setup happens in onCreateView, after the base class returns the inflated root.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResource() {
        // The layout must contain Rv_shipin, refreshLayout and im_zhanting, because onCreateView
        // looks all three up by id.
        return R.layout.fragment_shipin_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three lookups below must run before initview, which uses Rv_shipin and im_zhanting
        // straight away.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        Rv_shipin = inflate.findViewById(R.id.Rv_shipin);
        mRefreshLayout = inflate.findViewById(R.id.refreshLayout);
        im_zhanting = inflate.findViewById(R.id.im_zhanting);
        // Registered here and unregistered in onDestroyView. helloEventBus touches im_zhanting, so
        // events assume the view has been inflated.
        EventBus.getDefault().register(this);
        initview();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With index 0, onNext clears list before adding, so a pull refresh replaces the
            // content.
            index = 0;
            GetshipinList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Any non-zero index makes onNext append. The request sends only the token, so index
            // is the only thing that differs between refresh and load-more.
            index = 1;
            GetshipinList();
        });
            return inflate;
    }

    private void initview() {

        list = new ArrayList<>();
        // Makes the vertical list settle on one item at a time. The scroll listener later asks it
        // which child it settled on.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(Rv_shipin);
        GoldPlazaAdapter.OnItemClickListener onItemClickListener = new GoldPlazaAdapter.OnItemClickListener() {
            @Override
            public void onClick(String biao) {
                // The adapter reports a string: "xianshi" shows the overlay and any other value
                // hides it. Unlike the overlay click below, this path does not call start1 or
                // guanbi.
                if(biao.equals("xianshi")){
                    im_zhanting.setVisibility(View.VISIBLE);
                }else{
                    im_zhanting.setVisibility(View.GONE);
                }
            }

        };
        im_zhanting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click toggles im_zhanting. Hiding it goes with start1, but only when
                // AppConstant.isbofang is 1. Showing it goes with guanbi, the same pairing
                // helloEventBus uses.
                if (im_zhanting.getVisibility() == View.VISIBLE) {
                    im_zhanting.setVisibility(View.GONE);
                    if (goldPlazaAdapter != null && AppConstant.isbofang == 1) {
                        goldPlazaAdapter.start1();
                    }
                } else {
                    im_zhanting.setVisibility(View.VISIBLE);
                    if (goldPlazaAdapter != null) {
                        goldPlazaAdapter.guanbi();
                    }
                }
            }
        });

        goldPlazaAdapter = new GoldPlazaAdapter(list, getActivity(), onItemClickListener);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        Rv_shipin.setLayoutManager(layoutManager);
        Rv_shipin.setAdapter(goldPlazaAdapter);
        addListener();


        // list is a new empty ArrayList at this point, so either index value leaves it holding
        // only this response. The call comes last so that adapter and list already exist when
        // onNext runs.
        GetshipinList();

    }

    /**
     * MainThread delivery lets the handler change im_zhanting directly. "sp_stop" shows the
     * overlay and calls guanbi. "sp_start" hides it and calls start1 when AppConstant.isbofang is
     * 1. "sp_xiaohui" calls xiaohui and leaves the overlay alone. Any other value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread) //在ui线程执行
    public void helloEventBus(eventbus1 message) {
        Log.e("EventBus消息表示  ", message.getBiaoshi());
        Log.e("EventBus消息内容  ", message.getMsg());
        if (message.getBiaoshi().equals("sp_stop")) {
            im_zhanting.setVisibility(View.VISIBLE);
            if (goldPlazaAdapter != null) {
                goldPlazaAdapter.guanbi();
            }
        } else if (message.getBiaoshi().equals("sp_start")) {
            im_zhanting.setVisibility(View.GONE);
            if (goldPlazaAdapter != null && AppConstant.isbofang == 1) {
                goldPlazaAdapter.start1();
            }
        } else if (message.getBiaoshi().equals("sp_xiaohui")) {//销毁视频
            if (goldPlazaAdapter != null) {
                goldPlazaAdapter.xiaohui();
            }
        }

    }

    private void addListener() {
        Rv_shipin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当滑动时回调此方法
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 滑动停止，获取当前的item
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Every time scrolling settles, the overlay is hidden and start1 is tried,
                        // whatever state the overlay was in before.
                        im_zhanting.setVisibility(View.GONE);
                        if (goldPlazaAdapter != null && AppConstant.isbofang == 1) {
                            goldPlazaAdapter.start1();
                        }
                        // findSnapView returns the child that PagerSnapHelper settled on, and
                        // getChildAdapterPosition maps that child to its index in list.
                        View snapView = snapHelper.findSnapView(layoutManager);
                        int position = recyclerView.getChildAdapterPosition(snapView);//index
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // guanbi runs while the views still exist. Unregistering before super.onDestroyView stops
        // helloEventBus from reaching im_zhanting after the view is torn down.
        if (goldPlazaAdapter != null) {
            goldPlazaAdapter.guanbi();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 0 means the next successful response replaces list, and any other value means it is
     * appended. The refresh and load-more listeners set it before each request.
     */
    int index = 0;

    /**
     * 获取短视频列表
     */
    private void GetshipinList() {

        // The request runs on the io scheduler and callbacks arrive on the main thread. onNext
        // relies on this to change list and call notifyDataSetChanged.
        NetWorkManager.getRequest().postduanshipin(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io())               //订阅在io线程
                .unsubscribeOn(Schedulers.io())             //取消订阅在io线程
                .observeOn(AndroidSchedulers.mainThread())  //回调在主线程
                .subscribe(new Observer<ShiPinBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        hideLoading(getActivity());
                    }

                    @Override
                    public void onNext(@NonNull ShiPinBean shiPinBean) {
                        // Only code 200 changes list. For example, with three items shown, a
                        // load-more returning two leaves five, while a refresh returning two
                        // leaves two.
                        if (shiPinBean.getCode() == 200) {
                            if (index == 0) {
                                list.clear();
                                list.addAll(shiPinBean.getData());
                            } else {
                                list.addAll(shiPinBean.getData());

                            }
                            goldPlazaAdapter.notifyDataSetChanged();

                        } else {
                            // A failure message that contains "接口" is replaced with a fixed tip.
                            // Any other message is shown as received.
                            if (shiPinBean.getMsg().contains("接口")) {
                                showTip("暂无数据");
                            } else {
                                showTip(shiPinBean.getMsg());
                            }
                        }
                        // Runs on both branches so that the refresh header or load-more footer
                        // always closes. After a successful emission, onComplete calls it again.
                        refreshComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error, list and the adapter are left unchanged, and only the loading
                        // and refresh indicators are closed.
                        hideLoading(getActivity());
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(getActivity());
                        refreshComplete();
                    }
                });
    }

    /**
     * Parses jsonData's data array into DataBean objects and appends each one to list. optString
     * turns a missing key into an empty string. The method does not notify goldPlazaAdapter, so
     * the change shows only after a later notify. On a JSONException the trace is printed, and any
     * entries already appended stay.
     */
    public void zhengli() {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ShiPinBean.DataBean shiPinBeanDatumBean = new ShiPinBean.DataBean();
                shiPinBeanDatumBean.setDuration(jsonObject1.optString("duration"));
                shiPinBeanDatumBean.setCoverUrl(jsonObject1.optString("coverUrl"));
                shiPinBeanDatumBean.setPhotoUrl(jsonObject1.optString("photoUrl"));
                shiPinBeanDatumBean.setHeaderUrl(jsonObject1.optString("headerUrl"));
                shiPinBeanDatumBean.setUserName(jsonObject1.optString("userName"));
                list.add(shiPinBeanDatumBean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Finishes both refresh and load-more regardless of which one started, so a single helper
     * serves both listeners. postDelayed queues the work on Rv_shipin's handler for 200 ms later,
     * after the current callback has returned.
     */
    private void refreshComplete() {
        try {
            Rv_shipin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
