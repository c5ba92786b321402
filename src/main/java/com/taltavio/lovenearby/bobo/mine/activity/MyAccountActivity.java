/*
 * Shows the signed-in user's account: two balances fetched from the server and a paged list of
 * records filtered by month. GetAccount fills the two balance labels on every onResume, so they
 * are fetched again after returning from the recharge web page or the withdrawal screen. GetList
 * sends pagenum, a page size and eventDate. Pull-to-refresh resets pagenum to 1, load-more raises
 * it, and picking a month in the wheel dialog sets eventDate and reloads from page 1. All
 * subscriptions go into one CompositeDisposable that onDestroy disposes, and the shared list is
 * cleared on page 1 and appended on later pages before the adapter is updated.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeMapDataean;
import com.taltavio.lovenearby.bobo.mine.adapter.MyAccountAdapter;
import com.taltavio.lovenearby.bobo.mine.bean.MyAccountlistBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mRetitle_re)
    RelativeLayout mRetitleRe;
    @BindView(R.id.mTvaccount_bobi)
    TextView mTvaccountBobi;
    @BindView(R.id.mLnaccount_bobi)
    LinearLayout mLnaccountBobi;
    @BindView(R.id.mTvaccount_yue)
    TextView mTvaccountYue;
    @BindView(R.id.mLnaccount_yue)
    LinearLayout mLnaccountYue;
    @BindView(R.id.mTvaccount_time)
    TextView mTvaccountTime;
    @BindView(R.id.mLnaccount_time)
    LinearLayout mLnaccountTime;
    @BindView(R.id.mLvaccount_list)
    ListView mLvaccountList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Context context;
    private MyAccountAdapter accountAdapter;
    private Intent intent;
    /**
     * Rows shown by the ListView; after initView it is only cleared and appended, never
     * reassigned, so the instance handed to the adapter stays the one GetList fills.
     */
    private List<MyAccountlistBean.DataDTO.RecordsDTO> list;
    /**
     * 1-based page index sent as pageNum; the value 1 marks a fresh load that replaces the
     * existing rows.
     */
    private int pagenum = 1;
    private View emp;
    /**
     * Month filter in yyyy-MM form, sent as the date parameter; it starts as the current month and
     * is replaced by whatever the dialog picks.
     */
    String eventDate;
    /**
     * Reassigned: yyyy-MM in initData, then yyyy in createDialog.
     */
    private SimpleDateFormat formatter;
    /**
     * Captured in initData; createDialog reads its year for the upper limit, so the dialog can
     * only be built after initData has run.
     */
    private Date curDate;
    /**
     * Holds every network subscription so that onDestroy can cancel them all and no callback
     * updates views after the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        context = this;
        // Placeholder inside the layout; setEmptyView makes the ListView show it while there are
        // no rows or no adapter has been set yet.
        emp = findViewById(R.id.listemp);
        ((TextView) emp.findViewById(R.id.mTv_nulldata)).setText("暂无数据");
        mLvaccountList.setEmptyView(emp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume rather than once, so balances changed on another screen are fetched
        // again.
        GetAccount();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mTvtitleName.setText("我的账户");
        formatter = new SimpleDateFormat("yyyy-MM");
        curDate = new Date(System.currentTimeMillis());
        // eventDate must be set here before GetList, which sends it as the date parameter.
        eventDate = formatter.format(curDate);
        mTvaccountTime.setText(eventDate);
        GetList();
        // Pull-to-refresh restarts at page 1, so onNext clears the old rows before adding the new
        // ones.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pagenum = 1;
            GetList();
        });
        // Load-more asks for the next page; if that request fails, onError steps pagenum back.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pagenum++;
            GetList();
        });
    }

    /**
     * Ends both the refresh and the load-more animation, since either may be running. It is called
     * from onError and from onComplete, so the spinner stops on success and on failure, 200 ms
     * later.
     */
    private void refreshComplete() {
        mLvaccountList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, 200);
    }

    /**
     * The first successful page creates the adapter over list; later pages only notify, because
     * list is changed in place.
     */
    private void setAdapter() {
        if (accountAdapter == null) {
            accountAdapter = new MyAccountAdapter(list, context);
            mLvaccountList.setAdapter(accountAdapter);
        } else {
            accountAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.mIvtitle_back, R.id.mLnaccount_bobi, R.id.mLnaccount_yue, R.id.mLnaccount_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mLnaccount_bobi:
                intent = new Intent(context, WebActivity.class);
                // The access token is appended as the whole query string after the recharge URL.
                intent.putExtra("url", AppConfig.Chongzhi_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                intent.putExtra("title", "啵币充值");
                startActivity(intent);
                break;
            case R.id.mLnaccount_yue:
                intent = new Intent(this, TiXianctivity.class);
                startActivity(intent);
                break;
            case R.id.mLnaccount_time:
                // The first tap builds the dialog, and createDialog already shows it; later taps
                // show the cached dialog again, so its date range is computed only once.
                if (dateDialog == null) {
                    dateDialog = createDialog(2);
                } else {
                    dateDialog.show();
                }
                break;
        }
    }

    DateTimeWheelDialog dateDialog = null;

    /**
     * Builds a month picker whose earliest moment is midnight on the first day of the year fixed
     * in calStart. calEnd is the present time with its year set to curDate's year, so the latest
     * selectable moment is about now.
     */
    private DateTimeWheelDialog createDialog(int type) {
        formatter = new SimpleDateFormat("yyyy");
        Calendar calStart = Calendar.getInstance();
        calStart.set(Calendar.YEAR, 2021);
        calStart.set(Calendar.MONTH, 0);
        calStart.set(Calendar.DAY_OF_MONTH, 1);
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        Date minDate = calStart.getTime();
        Calendar calEnd = Calendar.getInstance();
        Log.e("TAG", "createDialog: " + Integer.parseInt(formatter.format(curDate)));
        calEnd.set(Calendar.YEAR, Integer.parseInt(formatter.format(curDate)));
        Date maxDate = calEnd.getTime();
        int showType;
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(this);
        dialog.show();
        dialog.setTitle("选择时间");
        // Map the requested type onto the wheel dialog's display mode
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
            // Any type outside 1 to 4 falls back to mode 4; the only caller passes 2, which gives
            // mode 1.
            default:
                showType = 4;
                break;
        }
        dialog.configShowUI(showType);
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @NonNull Date date) {
                // Keeps only the year and month of the picked date, so any day in March becomes
                // yyyy-03. The list then reloads from page 1 for that month.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                eventDate = simpleDateFormat.format(date);
                try {
                    simpleDateFormat.parse(eventDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTvaccountTime.setText(eventDate);
                pagenum = 1;
                GetList();
                return false;
            }
        });
        dialog.setDateArea(minDate, maxDate, true);
        // Preselects the current date within the allowed range.
        dialog.updateSelectedDate(new Date());

        return dialog;
    }

    /**
     * Fetches both balances. A code other than 200 shows the server message and leaves the labels
     * unchanged, and a transport failure shows the network-error toast.
     */
    private void GetAccount() {
        NetWorkManager.getRequest().GetMyAccount(NetWorkManager.getToken()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CodeMapDataean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull CodeMapDataean mapDataean) {
                if (mapDataean.getCode() != 200) {
                    showTip(mapDataean.getMsg());
                    return;
                }
                // Both values are read from the response's data map by key; the first is
                // concatenated with "" before it is displayed.
                mTvaccountBobi.setText((String) mapDataean.getData().get("noWithdrawalBobi") + "");
                mTvaccountYue.setText((CharSequence) mapDataean.getData().get("withdrawalBobiPrice"));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showNetError(context);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests 15 records per page for pagenum and eventDate. Page 1 replaces the rows and later
     * pages are appended, so a refresh followed by two load-mores asks for pages 1, 2 and 3 and
     * shows up to 45 rows.
     */
    private void GetList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pagenum + "");
        params.put("pageSize", "15");
        params.put("date", eventDate);
        NetWorkManager.getRequest().GetMyAccountList(NetWorkManager.getToken(), params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyAccountlistBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull MyAccountlistBean listBean) {
                // A non-200 code shows the message and keeps the current rows untouched.
                if (listBean.getCode() != 200) {
                    showTip(listBean.getMsg());
                    return;
                }
                if (pagenum == 1) {
                    list.clear();
                }
                list.addAll(listBean.getData().getRecords());
                setAdapter();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed load-more steps back, so the next one asks for the same page.
                if (pagenum > 1) {
                    pagenum--;
                }
                refreshComplete();
            }

            @Override
            public void onComplete() {
                // Stops the refresh or load-more indicator after a successful response.
                refreshComplete();
            }
        });
    }
}
