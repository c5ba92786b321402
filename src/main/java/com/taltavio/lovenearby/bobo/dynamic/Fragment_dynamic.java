/*
 * Shows a feed of posts in a RecyclerView inside a NestedScrollView, with pull-to-refresh,
 * load-more, an image banner, a header text and a button for creating a post. onCreateView binds
 * the views and reads the fragment arguments to pick a mode: "main" loads the general feed through
 * GetList, and any other type loads one user's posts through GetDeList. Loading runs as a chain:
 * GetBannerList finishes first, then GetkefuAndList fetches the header text and page 1. The fetch
 * methods, the refresh and load-more listeners and the EventBus handler share the fields pagenum,
 * index, type and id. They also share list, which backs the adapter; a like tap changes list
 * locally before Setdianzan sends the request.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.activity.DetailsActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.ReleaseDynamicActivity;
import com.taltavio.lovenearby.bobo.dynamic.adapter.DynamicAdaptertext;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_dianzan;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.friend.adapter.ViewPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.KeFu;
import com.taltavio.lovenearby.bobo.friend.bean.dynamic_banner;
import com.taltavio.lovenearby.bobo.friend.bean.dynamic_list;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.bobo.view.bannerutil.ImageNetAdapter;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The EventBus registration made in onCreateView is undone in onDestroyView, so the two must stay
 * paired if either lifecycle method changes.
 */
public class Fragment_dynamic extends BaseFragment {
    private List<String> titleList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.im_kefu)
    ImageView im_kefu;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_kefuname)
    TextView tv_kefuname;
    @BindView(R.id.mIvmain_releasedy)
    ImageView mIvmainReleasedy;
    @BindView(R.id.mLnDyfragment_top)
    LinearLayout mLnDyfragmentTop;
    /**
     * The empty-state view; onCreateView sets its text, and the code below never changes its
     * visibility.
     */
    private View emp;
    @BindView(R.id.mNsDyfragment_ns)
    NestedScrollView mNsDyfragmentNs;
    private ViewPagerAdapter mAdapter;
    /**
     * Built in onCreateView around the list instance; the fetch callbacks change that same
     * instance with clear and addAll, then call notifyDataSetChanged through setadapter.
     */
    private DynamicAdaptertext adapter;
    private RecyclerView mLvdynamicList;
    /**
     * Adapter positions index straight into this list, so every click handler in setadapter reads
     * list.get(posi) at click time.
     */
    private List<dynamic_list.DataBean.RecordsBean> list;
    /**
     * Starts as an empty list and is replaced by the response data only when the banner call
     * returns code 200.
     */
    private List<dynamic_banner.DataBean> bannerlist;

    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * pageSize is fixed at 10 and pagenum is 1-based. Example: a load-more from page 1 sets
     * pagenum to 2 and requests page 2; if that request fails, onError puts pagenum back to 1.
     * index is the filter sent as "type" by GetList: 1, 2 or 3 from showpop, or a number parsed
     * from a "dy_shaixuan" event.
     */
    private int pageSize = 10, pagenum = 1, index = 1;
    /**
     * Both popups are rebuilt on each open and kept only so their own listeners can dismiss them.
     */
    private PopWindows popWindows;
    private PopWindows popWindowRe;

    Unbinder unbinder;
    private Context context;
    private ACache aCache;
    /**
     * The user whose posts GetDeList requests, taken from the "id" argument when type is not
     * "main"; otherwise it stays empty.
     */
    private String id = "";

    /**
     * These defaults apply when no arguments are given; a Bundle replaces both with its "type" and
     * "intype" strings.
     */
    private String type = "main";
    private String intype = "2";

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        initTabLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view comes from BaseFragment. ButterKnife binds every @BindView field against
        // it, so those fields must not be touched before this line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        aCache = ACache.get(getActivity());

        // The lists are created before the adapter so that it receives a non-null list.
        list = new ArrayList<>();
        bannerlist = new ArrayList<>();

        // The RecyclerView is looked up by hand rather than bound by ButterKnife.
        mLvdynamicList = rootView.findViewById(R.id.mLvdynamic_list);
        mLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mLvdynamicList.setLayoutManager(mLinearLayoutManager);
        adapter = new DynamicAdaptertext(list, context);
        mLvdynamicList.setAdapter(adapter);

        tv_kefuname.setText("\u5575\u5575\u5ba2\u670d");

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            intype = bundle.getString("intype");
        }

        emp = rootView.findViewById(R.id.listemp);
        TextView nulldata = emp.findViewById(R.id.mTv_nulldata);
        nulldata.setText("\u6682\u65e0\u6570\u636e");
        EventBus.getDefault().register(this);

        // Example: type "main" shows both the top bar and the release button. Type "user" with
        // intype "1" shows only the release button and reads id, and with intype "2" it hides
        // both. Any exception raised while choosing the mode is caught here and leaves the top bar
        // hidden.
        try {
            if (type.equals("main")) {
                mLnDyfragmentTop.setVisibility(View.VISIBLE);
                mIvmainReleasedy.setVisibility(View.VISIBLE);
            } else {
                if (intype.equals("1")) {
                    mIvmainReleasedy.setVisibility(View.VISIBLE);
                } else {
                    mIvmainReleasedy.setVisibility(View.GONE);
                }
                mLnDyfragmentTop.setVisibility(View.GONE);
                id = bundle.getString("id");
            }
        } catch (Exception e) {
            mLnDyfragmentTop.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // The loading indicator shown here is hidden by the banner and list callbacks.
        // GetBannerList starts the chain that loads the list, so the list is never requested
        // directly from onCreateView.
        showLoading("\u6b63\u5728\u52a0\u8f7d...", context);
        GetBannerList();
        // Resetting pagenum to 1 makes the fetch callback clear the list and scroll to the top.
        // Load-more instead increments pagenum, so the next page's records are appended.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pagenum = 1;
            if (type.equals("main")) {
                GetList();
            } else {
                GetDeList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pagenum++;
            if (type.equals("main")) {
                GetList();
            } else {
                GetDeList();
            }
        });
        return rootView;
    }

    /**
     * This only clears focus from the list. Data loading starts in onCreateView, not here.
     */
    @Override
    protected void lazyLoad() {
        mLvdynamicList.clearFocus();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Refreshes the adapter and registers four click listeners on each call, replacing the ones
     * set on earlier calls. Row taps and comment taps both open DetailsActivity with the post's
     * id. Image taps open MultiImagePreviewActivity at the tapped position.
     */
    private void setadapter() {
        adapter.notifyDataSetChanged();

        adapter.LnClick(new DynamicAdaptertext.LntopOnclick() {
            @Override
            public void click(int posi) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", "" + list.get(posi).getDynamicId());
                startActivity(intent);
            }
        });

        adapter.ImgClick(new DynamicAdaptertext.ImgOnclick() {
            @Override
            public void click(ArrayList<String> images, int position) {
                Log.e("", "click: =\u70b9\u51fb\u4e86\u56fe\u7247" + position);
                Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                intent.putExtra("images", images);
                intent.putExtra("position", position);
                intent.putExtra("change_selected", false);
                startActivity(intent);
            }
        });

        // Updates the post locally before the request. Example: with likeNum 5 and ifLike true,
        // likeNum becomes 4, the current member's entry is removed from likedList and ifLike turns
        // false. Then Setdianzan sends the dynamicId, and its result only decides whether a tip is
        // shown.
        adapter.DZOnclick(new DynamicAdaptertext.DZOnclick() {
            @Override
            public void dzOnclick(int posi) {
                List<dynamic_list.DataBean.RecordsBean.LikedListDTO> listdz = list.get(posi).getLikedList();

                if (list.get(posi).isIfLike()) {
                    list.get(posi).setLikeNum(list.get(posi).getLikeNum() - 1);
                    if (listdz.size() > 0) {
                        for (int i = 0; i < listdz.size(); i++) {
                            // The member id is read from ACache as a string and parsed to an int
                            // for each comparison. Only the first matching entry is removed; if
                            // none matches, likeNum still drops by one.
                            if (listdz.get(i).getId() == Integer.parseInt("" + aCache.getAsString("memberid"))) {
                                listdz.remove(i);
                                break;
                            }
                        }
                        list.get(posi).setLikedList(listdz);
                    }
                } else {
                    list.get(posi).setLikeNum(list.get(posi).getLikeNum() + 1);

                    // For a new like, an entry with the member's id and cached image is appended
                    // to likedList, so the adapter can show it at once.
                    dynamic_list.DataBean.RecordsBean.LikedListDTO listDTO = new dynamic_list.DataBean.RecordsBean.LikedListDTO();
                    listDTO.setId(Integer.parseInt("" + aCache.getAsString("memberid")));
                    listDTO.setImg(aCache.getAsString("img"));
                    listdz.add(listDTO);
                    list.get(posi).setLikedList(listdz);
                }

                list.get(posi).setIfLike(!list.get(posi).isIfLike());
                adapter.notifyDataSetChanged();
                Setdianzan(list.get(posi).getDynamicId() + "");
            }
        });
        adapter.PLOnclick(new DynamicAdaptertext.PLOnclick() {
            @Override
            public void plOnclick(int posi) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", "" + list.get(posi).getDynamicId());
                startActivity(intent);
            }
        });
    }

    /**
     * Sends {"dynamicId": id} to the like endpoint. The same request is sent whether the tap liked
     * or unliked the post. A response code other than 200 shows the server's message, and each
     * terminal callback hides the loading indicator.
     */
    private void Setdianzan(String id) {
        showLoading("\u6b63\u5728\u52a0\u8f7d...", context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dynamicId", id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so they can touch views; every network call in this class follows this pattern.
        NetWorkManager.getRequest().setDianZan(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<dynamic_dianzan>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull dynamic_dianzan baseRespones) {
                        hideLoading(context);
                        if (baseRespones.getCode() != 200) {
                            showTip(baseRespones.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Fills titleList with a single title.
     */
    private void initTabLayout() {
        titleList = new ArrayList<>();

        titleList.add("\u52a8\u6001");
    }

    /**
     * Sets up the banner's gallery effect and indicator, loads the pictures and installs the click
     * handler. It is called only after a banner response arrives, even a failed one, so bannerlist
     * may still be empty at this point.
     */
    private void inibanner() {
        banner.setBannerGalleryEffect(18, 10);

        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));

        // Pictures are added in bannerlist order, so a banner position matches the bannerlist
        // index used by the click handler.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < bannerlist.size(); i++) {
            data.add(bannerlist.get(i).getPicture());
        }
        banner.setAdapter(new ImageNetAdapter(data));
        banner.setIndicator(new RoundLinesIndicator(getActivity()));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // An empty url only logs the position. Otherwise WebActivity opens with url + "?"
                // + accessToken + "&userId=" + memberID; for url U, token T and member M that
                // gives "U?T&userId=M".
                if (bannerlist.get(position).getUrl().equals("")) {
                    Log.e("TAG", "OnBannerClick: " + position);
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", bannerlist.get(position).getUrl() + "?" + CoreManager.requireSelfStatus(getContext()).accessToken + "&userId=" + AppConstant.memberID);
                    intent.putExtra("title", "\u8be6\u60c5");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * ButterKnife wires this to the release button, which opens the popup for choosing a post
     * type.
     */
    @OnClick({R.id.mIvmain_releasedy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvmain_releasedy:
                showpopRe();
                break;
        }
    }

    /**
     * Fetches the banner and then always moves on to GetkefuAndList. A response of any code calls
     * inibanner after starting the list load. A network error skips inibanner, so the banner is
     * left unset but the feed still loads.
     */
    private void GetBannerList() {
        NetWorkManager.getRequest().getBannerlist(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<dynamic_banner>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull dynamic_banner baseRespones) {
                        if (baseRespones.getCode() == 200) {
                            bannerlist = baseRespones.getData();
                        } else {
                            showTip(baseRespones.getMsg());
                        }
                        GetkefuAndList();
                        inibanner();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                        GetkefuAndList();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Loads the notice and the first page of posts, whatever the banner call gave.
     */
    private void GetkefuAndList() {
        pagenum = 1;
        Getkefu();
        if (type.equals("main")) {
            GetList();
        } else {
            GetDeList();
        }
    }

    /**
     * Requests one page of the general feed. It sends the current latitude and longitude, page
     * size 10, pagenum as "current" and index as "type". On code 200, page 1 first clears the list
     * and scrolls the outer NestedScrollView to the top, then the records are appended.
     */
    private void GetList() {
        showLoading("\u6b63\u5728\u52a0\u8f7d...", context);
        Map<String, String> map = new HashMap<>();
        map.put("userLatitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("userLongitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());
        map.put("size", "" + pageSize);
        map.put("current", "" + pagenum);
        map.put("type", "" + index);

        NetWorkManager.getRequest().GET_DT_list(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<dynamic_list>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull dynamic_list baseRespones) {
                        if (baseRespones.getCode() == 200) {
                            if (pagenum == 1) {
                                list.clear();
                                mNsDyfragmentNs.scrollTo(0, 0);
                            }
                            list.addAll(baseRespones.getData().getRecords());
                            setadapter();
                        } else {
                            showTip(baseRespones.getMsg());
                        }
                        hideLoading(context);
                        refreshComplete();
                    }

                    // Rolling pagenum back after a failed load-more makes the next pull retry the
                    // same page instead of skipping it; page 1 stays at 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Requests one page of a single user's posts. The parameter names differ from GetList
     * ("latitude", "pageNum" and so on), userId is sent and index is not. Unlike GetList, it does
     * not show the loading indicator and hides any open one as soon as it subscribes.
     */
    private void GetDeList() {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("longitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pagenum);
        map.put("userId", id);

        NetWorkManager.getRequest().GET_DTUS_list(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<dynamic_list>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        hideLoading(context);
                    }

                    @Override
                    public void onNext(@NonNull dynamic_list baseRespones) {
                        if (baseRespones.getCode() == 200) {
                            if (pagenum == 1) {
                                list.clear();
                                mNsDyfragmentNs.scrollTo(0, 0);
                            }
                            list.addAll(baseRespones.getData().getRecords());
                            setadapter();
                        } else {
                            showTip(baseRespones.getMsg());
                        }
                        refreshComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Fetches the header text with an empty query map. On code 200 the content goes into tv_text;
     * a non-200 response or an error leaves tv_text unchanged.
     */
    private void Getkefu() {
        HashMap<String, String> map = new HashMap<>();
        NetWorkManager.getRequest().GET_dt_kefu(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeFu>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        hideLoading(context);
                    }

                    @Override
                    public void onNext(@NonNull KeFu baseRespones) {
                        if (baseRespones.getCode() == 200) {
                            tv_text.setText(baseRespones.getData().getContent());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Both finishRefresh and finishLoadMore are called because the fetch callbacks do not track
     * which gesture started the request. They are posted 200 ms later on the list view.
     */
    private void refreshComplete() {
        try {
            mLvdynamicList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }, 200);
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    /**
     * Without unregistering, EventBus would keep this fragment and deliver events that reload data
     * into views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. "dy_shuaxin" and "zl_shuaxin" both reload page 1.
     * "dy_shaixuan" first sets index from the event message with Integer.parseInt, so a
     * non-numeric message throws NumberFormatException before any reload. Any other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(eventbus post) {
        if (post.getBiaoshi().equals("dy_shuaxin")) {
            Log.d("helloEventBus", "11111111");
            pagenum = 1;
            if (type.equals("main")) {
                GetList();
            } else {
                GetDeList();
            }
        } else if (post.getBiaoshi().equals("zl_shuaxin")) {
            pagenum = 1;
            if (type.equals("main")) {
                GetList();
            } else {
                GetDeList();
            }
        } else if (post.getBiaoshi().equals("dy_shaixuan")) {
            pagenum = 1;
            index = Integer.parseInt(post.getMsg());
            if (type.equals("main")) {
                GetList();
            } else {
                GetDeList();
            }
        }
    }

    /**
     * Builds the filter popup (mode 1) anchored to the top bar and highlights the option matching
     * index. Tapping an option changes index at once, and wancheng reloads page 1 with it.
     * firclose only dismisses the popup, so an option picked before closing still stays in index.
     */
    private void showpop() {
        popWindows = new PopWindows(1, getActivity(), mLnDyfragmentTop, "\u7b5b\u9009");
        popWindows.tv_xihuan.setVisibility(View.VISIBLE);

        // Mapping: index 1 highlights tuijian, 2 highlights juli and 3 highlights tv_xihuan, using
        // the bg_xuanzhong_corners background with white text while the others get black text on
        // white.
        if (index == 1) {
            popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tuijian.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
            popWindows.juli.setBackgroundResource(R.color.white);
            popWindows.tv_xihuan.setBackgroundResource(R.color.white);
        } else if (index == 2) {
            popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.juli.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.tuijian.setBackgroundResource(R.color.white);
            popWindows.tv_xihuan.setBackgroundResource(R.color.white);
            popWindows.juli.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
        } else if (index == 3) {
            popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tuijian.setBackgroundResource(R.color.white);
            popWindows.juli.setBackgroundResource(R.color.white);
            popWindows.tv_xihuan.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
            popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.white));
        }

        popWindows.firclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindows.isShowing()) {
                    popWindows.dismiss();
                }
            }
        });

        popWindows.wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload runs only while the popup is showing, and pagenum is reset first so
                // the result replaces the list rather than being appended.
                if (popWindows.isShowing()) {
                    pagenum = 1;
                    if (type.equals("main")) {
                        GetList();
                    } else {
                        GetDeList();
                    }
                    popWindows.dismiss();
                }
            }
        });
        popWindows.tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tuijian.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                popWindows.juli.setBackgroundResource(R.color.white);
                popWindows.tv_xihuan.setBackgroundResource(R.color.white);
                index = 1;
            }
        });

        popWindows.juli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.juli.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tuijian.setBackgroundResource(R.color.white);
                popWindows.tv_xihuan.setBackgroundResource(R.color.white);
                popWindows.juli.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                index = 2;
            }
        });
        popWindows.tv_xihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_xihuan.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tuijian.setBackgroundResource(R.color.white);
                popWindows.juli.setBackgroundResource(R.color.white);
                popWindows.tv_xihuan.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                index = 3;
            }
        });
    }

    /**
     * Builds the popup for choosing a post type (mode 3). tuwen opens ReleaseDynamicActivity with
     * type "0" and shipin with type "2". Each choice, and closere, dismisses the popup.
     */
    private void showpopRe() {
        popWindowRe = new PopWindows(3, getActivity(), mLnDyfragmentTop, "\u7b5b\u9009");
        popWindowRe.tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReleaseDynamicActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                popWindowRe.dismiss();
            }
        });
        popWindowRe.shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReleaseDynamicActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                popWindowRe.dismiss();
            }
        });

        popWindowRe.closere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowRe.dismiss();
            }
        });
    }
}
