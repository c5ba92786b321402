/*
 * Drives the notice tab from two requests: GET_SYSNUM for unread counts per category and
 * GET_SYSLIST for each category's latest notice. Both run on an io thread and deliver on the main
 * thread. Categories are keyed by the strings "1" to "5", and that numbering links a row's click
 * target, the list type it opens and the type field of a notice. Both loads start from onResume
 * when the tab is visible and from onHiddenChanged when it is shown, so switching tabs refreshes
 * the rows as well as coming back from another screen. Errors from either request are dropped,
 * leaving the last shown values.
 */
package com.taltavio.lovenearby.bobo.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.news.activity.SYSlistActivity;
import com.taltavio.lovenearby.bobo.news.activity.SysMsgActivity;
import com.taltavio.lovenearby.bobo.news.bean.SYSBean;
import com.taltavio.lovenearby.bobo.news.bean.SysnumBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The messages tab: one row per notice category (system, liked me, likes, comments, dynamics) with
 * its latest notice, time and unread count. Views are bound by TongzhiFragment_ViewBinding. The
 * counts and texts are fetched again each time the tab is shown or resumed.
 */
public class TongzhiFragment extends BaseFragment {
    /**
     * These fields are not assigned in this class; every setText below relies on them having been
     * bound before a reply arrives.
     */
    LinearLayout mLnTongzhiSys;
    LinearLayout mLnTongzhiLoveme;
    LinearLayout mLnTongzhiDianzan;
    LinearLayout mLnTongzhiPinglun;
    LinearLayout mLnTongzhiDongtai;
    TextView mTvTongzhiTime;
    TextView mTvTongzhiCon;
    TextView mTvxihuanTime;
    TextView mTvxihuanCon;
    TextView mTvdianzanTime;
    TextView mTvdianzanCon;
    TextView mTvpinglunTime;
    TextView mTvpinglunCon;
    TextView mTvdongtaiTime;
    TextView mTvdongtaiCon;
    /**
     * Unread badges, one per category in the same order as the rows: system, liked me, likes,
     * comments, dynamics.
     */
    TextView tv_xt_num;
    TextView tv_xh_num;
    TextView tv_dz_num;
    TextView tv_pl_num;
    TextView tv_dt_num;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_tongzhi;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden when its host resumes; the check skips
        // loading for a tab the user cannot see, and onHiddenChanged covers it once it is shown.
        if (!isHidden()) {
            GetNum();
            GetList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden tab does not call onResume, so this is the path that refreshes on a tab
        // switch.
        if (!hidden) {
            GetNum();
            GetList();
        }
    }

    /**
     * The system row opens SysMsgActivity, which loads type "1" itself; the other rows open
     * SYSlistActivity with their type and title.
     */
    void onClick(View v) {
        // The type strings used here must match the type values GetList dispatches on, so each row
        // opens the list of the same category it summarizes.
        switch (v.getId()) {
            case R.id.mLnTongzhi_sys:
                startActivity(new Intent(getActivity(), SysMsgActivity.class));
                break;
            case R.id.mLnTongzhi_Loveme:
                openList("2", "喜欢我的");
                break;
            case R.id.mLnTongzhi_dianzan:
                openList("3", "点赞");
                break;
            case R.id.mLnTongzhi_pinglun:
                openList("4", "评论");
                break;
            case R.id.mLnTongzhi_dongtai:
                openList("5", "动态");
                break;
        }
    }

    /**
     * Passes the category as the string extra "type" and the heading as "title"; these keys must
     * match what SYSlistActivity reads.
     */
    private void openList(String type, String title) {
        Intent intent = new Intent(getActivity(), SYSlistActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * A badge shows only a count above 0.
     */
    private void setNum(TextView tv, int num) {
        // The text is set even when the badge is hidden; e.g. 3 shows "3", while 0 or a negative
        // count hides the badge.
        tv.setText("" + num);
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    private void GetNum() {
        NetWorkManager.getRequest().GET_SYSNUM(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SysnumBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SysnumBean sysnumBean) {
                        // A non-200 code or missing data shows the server message and leaves the
                        // badges as they were.
                        if (sysnumBean.getCode() == 200 && sysnumBean.getData() != null) {
                            SysnumBean.DataBean data = sysnumBean.getData();
                            setNum(tv_xt_num, data.getXtNum());
                            setNum(tv_xh_num, data.getXhNum());
                            setNum(tv_dz_num, data.getDzNum());
                            setNum(tv_pl_num, data.getPlNum());
                            setNum(tv_dt_num, data.getDtNum());
                        } else {
                            showTip(sysnumBean.getMsg());
                        }
                    }

                    // Network errors are dropped without a tip, so the badges keep their previous
                    // numbers.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills each row with the latest notice of its type; a type without notices shows blank text.
     */
    private void GetList() {
        // Runs independently of GetNum; the two replies may arrive in either order, since they
        // touch different views.
        NetWorkManager.getRequest().GET_SYSLIST(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SYSBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SYSBean sysBean) {
                        // Unlike GetNum, a failed reply is dropped silently, with no tip.
                        if (sysBean.getCode() != 200 || sysBean.getData() == null) {
                            return;
                        }
                        // Rows are updated item by item, so if two notices share a type the later
                        // one in the list wins.
                        for (SYSBean.DataBean bean : sysBean.getData()) {
                            // A switch on a String compares with equals, so only the exact texts
                            // "1" to "5" match; e.g. " 2" or "6" updates no row.
                            switch (bean.getType()) {
                                case "1":
                                    mTvTongzhiCon.setText(bean.getContent());
                                    mTvTongzhiTime.setText(bean.getCreateTime());
                                    break;
                                case "2":
                                    mTvxihuanCon.setText(bean.getContent());
                                    mTvxihuanTime.setText(bean.getCreateTime());
                                    break;
                                case "3":
                                    mTvdianzanCon.setText(bean.getContent());
                                    mTvdianzanTime.setText(bean.getCreateTime());
                                    break;
                                case "4":
                                    mTvpinglunCon.setText(bean.getContent());
                                    mTvpinglunTime.setText(bean.getCreateTime());
                                    break;
                                case "5":
                                    mTvdongtaiCon.setText(bean.getContent());
                                    mTvdongtaiTime.setText(bean.getCreateTime());
                                    break;
                            }
                        }
                    }

                    // As in GetNum, a failed request leaves the rows as they were.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
