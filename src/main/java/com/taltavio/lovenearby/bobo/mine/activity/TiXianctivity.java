/*
 * Shows withdrawal records and the current balance in a paged, pull-to-refresh list filtered by a
 * month chosen in a wheel picker, and opens a web page to withdraw. Four paths set page and call
 * Getlist: onResume, pull-down, pull-up and confirming a month. Getlist requests pageNum, a page
 * size of 15 and the month off the main thread. On a 200 response, page 1 replaces the shared list
 * and updates the balance, while later pages append. The adapter is then created or notified, and
 * the refresh indicators stop after a short delay.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.mine.adapter.TiXianAdapter;
import com.taltavio.lovenearby.bobo.mine.bean.TiXianBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.ui.base.CoreManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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

public class TiXianctivity extends BaseActivity {
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mRetitle_re)
    RelativeLayout mRetitleRe;
    @BindView(R.id.mTvaccount_time)
    TextView mTvaccountTime;
    @BindView(R.id.mLnaccount_time)
    LinearLayout mLnaccountTime;
    @BindView(R.id.mLvaccount_list)
    ListView mLvaccountList;
    @BindView(R.id.tv_tixiannum)
    TextView tv_tixiannum;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created on the first successful load and only notified after that. It holds the same list
     * instance that Getlist clears and fills, so list must be mutated, never reassigned.
     */
    private TiXianAdapter accountAdapter;
    private List<TiXianBean.DataBean.RecordsBean> list;
    private Context context;
    private View emp;
    /**
     * Month filter sent as the date parameter. It is empty until a month is confirmed, then holds
     * a yyyy-MM string, and refreshing does not reset it.
     */
    String time="";
    /**
     * Pages are 1-based. A refresh resets to 1 and load-more increments before requesting; a
     * failed request steps back again.
     */
    int page=1;
    /**
     * Built on the first tap by createDialog, which also shows it; later taps reuse the same
     * instance.
     */
    DateTimeWheelDialog dateDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ti_xianctivity);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        context = this;
        // The ListView shows this view while the adapter is absent or empty, for example before
        // the first load or after a page-1 response with no records.
        emp = findViewById(R.id.listemp);
        ((TextView) emp.findViewById(R.id.mTv_nulldata)).setText("暂无数据");
        mLvaccountList.setEmptyView(emp);

        // Pull-down restarts from page 1, and onNext then replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
           page=1;
            Getlist();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so onNext sees page greater than 1 and appends.
            page++;
            Getlist();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the withdrawal web page, from
        // page 1 of the current month.
        page=1;
        Getlist();
    }

    private void setAdapter() {
        if (accountAdapter == null) {
            accountAdapter = new TiXianAdapter(list, context);
            mLvaccountList.setAdapter(accountAdapter);
        } else {
            accountAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initData() {
        mTvtitleName.setText("余额提现");
    }

    @OnClick({R.id.mIvtitle_back, R.id.mLnaccount_time,R.id.tv_tixian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mLnaccount_time:
                // createDialog already shows the new dialog, so show() is called only on later
                // taps.
                if (dateDialog == null)
                    dateDialog = createDialog(2);
                else
                    dateDialog.show();
                break;
            case R.id.tv_tixian:
                Intent enterIntent = new Intent(context, WebActivity.class);
                // The access token is appended as the entire query string.
                enterIntent.putExtra("url", AppConfig.tixian_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                enterIntent.putExtra("title", "提现");
                startActivity(enterIntent);
                break;
        }
    }

    private void Getlist(){
        Map<String, String> map = new HashMap<>();
        map.put("pageNum",page+"");
        map.put("pageSize","15");
        map.put("date",time);
        // The request runs on an io thread and results arrive on the main thread, so onNext can
        // update views directly.
        NetWorkManager.getRequest().Gettixianjilu(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TiXianBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TiXianBean bean) {
                        // A response with any other code changes nothing, and onComplete still
                        // stops the indicators.
                        if (bean.getCode() == 200) {
                            // Only page 1 updates the balance, from price. With 15 records on page
                            // 1 and 7 on page 2, a load-more leaves 22 rows and the balance
                            // unchanged.
                            if (page == 1) {
                                list.clear();
                                list.addAll(bean.getData().getRecords());
                                tv_tixiannum.setText(bean.getData().getPrice()+"");
                            } else {
                                list.addAll(bean.getData().getRecords());
                            }
                            // refreshComplete runs here and again from onComplete; each call just
                            // posts another stop.
                            setAdapter();
                            refreshComplete();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (page > 1) {
                            page--;
                        }
                        refreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        refreshComplete();
                    }
                });
    }

    @Override
    protected void initListener() {

    }


    /**
     * Stops both the refresh and load-more indicators 200 ms later, whichever one started the
     * load. The try/catch covers only posting the runnable.
     */
    private void refreshComplete() {
        try {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }, 200);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 新建时间选择器，类型由dialogTye参与决定
     * dialogTye 1~4 对应显示类型 0~3，其他值为 4
     */
    private DateTimeWheelDialog createDialog(int dialogTye) {
        // The picker range runs from 1 January 2021 at 00:00 to the current date and time.
        Calendar mStartCal = Calendar.getInstance();//开始时间
        mStartCal.set(Calendar.YEAR, 2021);
        mStartCal.set(Calendar.MONTH, 0);
        mStartCal.set(Calendar.DAY_OF_MONTH, 1);
        mStartCal.set(Calendar.HOUR_OF_DAY, 0);
        mStartCal.set(Calendar.MINUTE, 0);
        Date startDate = mStartCal.getTime();

        Calendar mEndCal = Calendar.getInstance();//结束时间
        // The end of the range is taken once, when the dialog is created. Because the dialog is
        // reused, later opens keep that first end time.
        Date endDate = mEndCal.getTime();



        DateTimeWheelDialog dialog = new DateTimeWheelDialog(TiXianctivity.this);
        // The dialog is shown before its title, display type, buttons and date range are set, so
        // all of that is applied to the visible dialog.
        dialog.show();
        dialog.setTitle("选择时间");

        // onClick passes 2, which maps to display type 1.
        int dialogType = 4;
        switch (dialogTye){
            case 1:
                dialogType = 0;
                break;
            case 2:
                dialogType = 1;
                break;
            case 3:
                dialogType = 2;
                break;
            case 4:
                dialogType = 3;
                break;

        }
        dialog.configShowUI(dialogType);
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @androidx.annotation.NonNull Date selectDate) {
                // Only year and month are kept from the selection; the day and time picked are
                // dropped.
                SimpleDateFormat simpleDmyFormat = new SimpleDateFormat("yyyy-MM");
                String month = simpleDmyFormat.format(selectDate);
                try {
                    simpleDmyFormat.parse(month);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The chosen month is stored as the filter and the list reloads from page 1.
                time=month;
                page=1;
                mTvaccountTime.setText(month);
                Getlist();
                return false;
            }
        });
        dialog.setDateArea(startDate, endDate, true);
        // Preselects the current date within the range set above.
        dialog.updateSelectedDate(new Date());

        return dialog;
    }
}
