/*
 * Shows a paged list of users fetched from the server and filtered by location, sort type, the
 * fragment's type argument, city and gender. GetList sends the current filter and page state, and
 * its callback merges the result into the list that the adapter shares. Pull to refresh, load
 * more, a tap on the empty view, an EventBus event and a "getfrilistdata" broadcast all lead to
 * GetList; the broadcast first updates the filter fields. Tapping a row calls GetNum, which asks
 * the server how many views are left today and then opens the details screen, shows a prompt,
 * shows a VIP popup or shows a tip.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.adapter.FriendListAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.ToastUtil;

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

public class TuiJianFragment extends BaseFragment {
    Unbinder unbinder;
    private View emp;
    @BindView(R.id.mLvtuijian_list)
    ListView mLvtuijianList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Every request asks for 20 rows. pagenum starts at 1, returns to 1 on refresh or filter
     * change, and grows by one on load more, which a failed load more takes back.
     */
    private int pagessize = 20;
    private int pagenum = 1;
    private String cityname = "";
    private String cityId = "";
    /**
     * Replaced in onInitView by the "type" argument. "1" shows a loading dialog at start, and "3"
     * skips the empty view and shows rl_img when a request fails with nothing loaded.
     */
    String Fragmenttype = "1";
    String sortType = "1";

    private Context context;
    private List<TuijianListBean.DataDTO.RecordsDTO> list;
    private FriendListAdapter friendListAdapter;
    private Dialog dialog;
    IntentFilter filter;

    /**
     * Sent as gender; it stays empty until a broadcast carries a "xingbie" extra.
     */
    private String xingbie = "";

    @BindView(R.id.im_vip)
    ImageView im_vip;
    private PopWindows popWindows;

    @BindView(R.id.rl_img)
    RelativeLayout rl_img;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        context = getActivity();
        list = new ArrayList<>();
        cityname = "";
        // The arguments must carry a "type" string, because the equals calls here and in
        // onCreateView make no null check.
        Fragmenttype = getArguments().getString("type");
        // Registered here and unregistered in onDestroy; the receiver below follows the same
        // pairing.
        EventBus.getDefault().register(this);
        if (Fragmenttype.equals("1")) {
            showLoading("正在加载...", context);
        }

        // The first page is requested at once, using the initial filters: empty city and gender,
        // and sortType "1".
        GetList();

        filter = new IntentFilter("getfrilistdata");
        // Not exported, so only broadcasts from inside the app reach the receiver.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Returning to page 1 makes onNext clear the list before adding, so a refresh replaces the
        // rows instead of appending them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pagenum = 1;
            GetList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pagenum++;
            GetList();
        });
        im_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                // The VIP page gets the access token as the query string after "?"; showpop's
                // button builds the same URL.
                intent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(getContext()).accessToken);
                intent.putExtra("title", "VIP");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(eventbus eventbus) {
        // Only events tagged "haoyou_shuaxin" reload, and they always start again from the first
        // page.
        if (eventbus.getBiaoshi().equals("haoyou_shuaxin")) {
            pagenum = 1;
            GetList();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (Fragmenttype.equals("3")) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // If onInitView has not run yet, Fragmenttype still holds its initial "1" here. For type
        // "3", emp stays null.
        if (!Fragmenttype.equals("3")){
            emp = view.findViewById(R.id.listemp);
            emp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads with the current pagenum, which is not reset here.
                    GetList();
                }
            });
        }
        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_tui_jian;
    }

    /**
     * The adapter is created once over the shared list, and later calls only notify it. The row
     * click callback is set again on every call, replacing the previous one.
     */
    private void setAdapter() {
        if (friendListAdapter == null) {
            friendListAdapter = new FriendListAdapter(getActivity(), list);
            mLvtuijianList.setAdapter(friendListAdapter);
        } else {
            friendListAdapter.notifyDataSetChanged();
        }
        friendListAdapter.OnListclick(new FriendListAdapter.Click() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void dianji(int position) {
                // position indexes into list, so the row is read from whatever the list holds when
                // GetNum runs.
                GetNum(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and EventBus registrations made in onInitView.
        getContext().unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Inflates the dialog layout and shows it in the dialogss style; tapping outside the dialog
     * dismisses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showcaozuodialog() {
        View view = LayoutInflater.from(getActivity().getApplication()).inflate(R.layout.firlistdialog, null);
        //自定义风格
        dialog = new Dialog(getActivity(), R.style.dialogss);
        //点击屏幕dialog消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        //显示dialog
        dialog.show();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "flag" says which filter changed: "type" sets sortType, and "city" sets cityId and
            // clears cityname. Any non-null "xingbie" extra sets gender, whatever the flag.
            if ("type".equals(intent.getStringExtra("flag"))) {
                sortType = intent.getStringExtra("type");
            }
            if (!(intent.getStringExtra("xingbie") == null)) {
                xingbie = intent.getStringExtra("xingbie");
            }
            if ("city".equals(intent.getStringExtra("flag"))) {
                cityId = intent.getStringExtra("city");
                cityname = "";
                Log.e("TAG", "onReceive: " + intent.getStringExtra("city"));
            }
            // A filter change starts again from page 1 and empties the list. The adapter is
            // notified so the old rows disappear before the new request is sent.
            pagenum = 1;
            list.clear();
            setAdapter();
            // The reload is posted as message 1, so GetList runs later from the handler's queue
            // and not inside onReceive.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only message 1 triggers a load; other messages go straight to the default handling.
            if (msg.what == 1) {
                GetList();
            }
            super.handleMessage(msg);
        }
    };


    private void GetList() {
        Log.e("TAG", "onReceive: getlisr");
        Map<String, String> map = new HashMap<>();
        // Coordinates are sent as text. For example, a refresh sends pageNum "1" and pageSize "20"
        // together with the current sortType, type, city and gender.
        map.put("latitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("longitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());
        map.put("pageNum", "" + pagenum);
        map.put("pageSize", "" + pagessize);
        map.put("sortType", "" + sortType);
        map.put("type", Fragmenttype);
        map.put("cityId", cityId);
        map.put("cityName", cityname);
        map.put("gender", xingbie);
        NetWorkManager.getRequest().DO_GETFRIEND(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TuijianListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TuijianListBean bean) {
                        // On 200, page 1 clears the list first, so a refresh replaces the rows and
                        // later pages append. For example, 20 rows on screen plus a page 2 of 20
                        // rows gives 40.
                        if (bean.getCode() == 200) {
                            if (pagenum == 1) {
                                list.clear();
                            }
                            mLvtuijianList.setVisibility(View.VISIBLE);
                            rl_img.setVisibility(View.GONE);
                                    list.addAll(bean.getData().getRecords());
                            // A total below 1 attaches emp as the list's empty view. For type "3",
                            // emp is null.
                            if (bean.getData().getTotal()<1){
                                mLvtuijianList.setEmptyView(emp);
                            }
                            setAdapter();
                        } else if (Fragmenttype.equals("3") && list.size()==0) {
                            mLvtuijianList.setVisibility(View.GONE);
                            rl_img.setVisibility(View.VISIBLE);
                        } else {
                            mLvtuijianList.setVisibility(View.VISIBLE);
                            rl_img.setVisibility(View.GONE);
                            showTip(bean.getMsg());
                        }
                        // Rolls back the page on failure, so the next load more asks for the same
                        // page again: a failed page 3 sets pagenum to 2, and the next load more
                        // requests page 3.
                        if (bean.getCode() != 200 && pagenum > 1) {
                            pagenum--;
                        }
                        // Runs on both success and failure paths. It hides the loading dialog even
                        // when none was shown, and it ends any refresh or load more animation.
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same rollback as for a failed server response, so a network error on
                        // load more does not skip a page.
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void GetNum(int position) {
        Map<String, String> map = new HashMap<>();
        // The userId comes from the clicked row, so position must still be a valid index into
        // list.
        map.put("userId", "" + list.get(position).getId());
        NetWorkManager.getRequest().GET_FRINUM(NetWorkManager.getToken(), map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuanxianBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QuanxianBean bean) {
                        if (bean.getCode() == 200) {
                            // The server's count text is parsed as an int. A count from 1 to 4
                            // prompts with the remaining number and opens details when the user
                            // confirms. Exactly "0" with isVip "2" shows the VIP popup. Any other
                            // count in range, such as 0 with a different isVip or -2, shows the
                            // used-up tip. Counts above 4, and -1, open details directly.
                            if (Integer.parseInt(bean.getData().getCount()) <= 4 && !(Integer.parseInt(bean.getData().getCount()) == -1)) {
                                if (Integer.parseInt(bean.getData().getCount()) > 0) {
                                    showDialog("提示", "今日还剩" + bean.getData().getCount() + "次机会", "text", new BaseActivity.onDialogClick() {
                                        @Override
                                        public void onClick() {
                                            // Builds the same extras as the direct branch below,
                                            // reading the row at the time of the click.
                                            String id = "" + list.get(position).getId();
                                            Intent intent = new Intent(context, FriendDetailsActivity.class);
                                            intent.putExtra("type", "2");
                                            intent.putExtra("name", list.get(position).getNick());
                                            intent.putExtra("juli", list.get(position).getDistance() + "km");
                                            intent.putExtra("time", list.get(position).getMinute());
                                            intent.putExtra("nianji", list.get(position).getAge() + "岁·" + list.get(position).getConstellation());
                                            intent.putExtra("hangye", list.get(position).getProfession());
                                            intent.putExtra("city", list.get(position).getCityName());
                                            intent.putExtra("id", id);
                                            intent.putExtra("zhenyan", list.get(position).getIsAuthentication() + "");
                                            intent.putExtra("img", list.get(position).getImg());
                                            intent.putExtra("skid", list.get(position).getAccount());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onClick(String text) {

                                        }
                                    });
                                } else if (bean.getData().getCount().equals("0") && bean.getData().getIsVip().equals("2")){
                                    showpop();
                                }else{
                                    showTip("今日次数已用完");
                                }
                            } else {
                                // Reached for counts above 4 or exactly -1; no prompt is shown and
                                // the details screen opens at once.
                                String id = "" + list.get(position).getId();
                                Intent intent = new Intent(context, FriendDetailsActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("name", list.get(position).getNick());
                                intent.putExtra("juli", list.get(position).getDistance() + "km");
                                intent.putExtra("time", list.get(position).getMinute());
                                intent.putExtra("nianji", list.get(position).getAge() + "岁·" + list.get(position).getConstellation());
                                intent.putExtra("hangye", list.get(position).getProfession());
                                intent.putExtra("city", list.get(position).getCityName());
                                intent.putExtra("id", id);
                                intent.putExtra("zhenyan", list.get(position).getIsAuthentication() + "");
                                intent.putExtra("img", list.get(position).getImg());
                                intent.putExtra("skid", list.get(position).getAccount());
                                context.startActivity(intent);
                            }
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error only shows a toast; nothing opens and no state changes.
                        ToastUtil.showNetError(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends both the refresh and the load more states 200 ms later, posted through the list view,
     * whichever of the two started the request.
     */
    private void refreshComplete() {
        //刷新完成
        mLvtuijianList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, 200);//结束刷新回调
    }

    private void showpop(){
        // The popup is anchored to the list. Its close view only dismisses it, and its kaitong
        // view opens the VIP page and then dismisses it.
        popWindows = new PopWindows(2,getActivity(),mLvtuijianList,"升级VIP可查看详细信息");
        popWindows.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });
        popWindows.kaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(getContext()).accessToken);
                intent.putExtra("title", "VIP");
                startActivity(intent);
                popWindows.dismiss();
            }
        });
    }
}
