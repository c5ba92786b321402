/*
 * Shows a friend-finding screen: a three-page ViewPager of TuiJianFragment instances, told apart
 * only by a "type" argument of "1", "2" or "3", linked to a TabLayout, plus a filter popup, a
 * location label and a closable banner. onCreateView binds the views, builds the pages and tabs,
 * registers a receiver for the "getfrilistdata" action and starts the current-user request.
 * onActivityCreated runs afterwards and gives every tab a custom layout. The popup keeps its
 * choices in sortType and xingbie and broadcasts them on the same action when confirmed, while a
 * "city" broadcast on that action updates the location label. The user request stores the member
 * id and image and may open profile or gesture-lock screens.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.friend.activity.AddressActivity;
import com.taltavio.lovenearby.bobo.friend.adapter.MyFragmentPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.adapter.ViewPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.mine.activity.SettingShouShiActivity;
import com.taltavio.lovenearby.bobo.mine.activity.UpdateUserActivity;
import com.taltavio.lovenearby.bobo.mine.api.UserInfoApi;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.bobo.util.DensityUtils;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：    交友界面
 */
public class Fragment_friend extends BaseFragment {

    @BindView(R.id.mVpfriend_vp)
    ViewPager view_pager;//viewpager
    private List<String> titleList;//标题集合
    Unbinder unbinder;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    @BindView(R.id.mRvgame_close)
    RelativeLayout mRvgameClose;
    @BindView(R.id.mIvgame_close)
    ImageView mIvgameClose;

    @BindView(R.id.mTvmain_weizhi)
    TextView mTvmainWeizhi;//位置
    @BindView(R.id.mIvmain_shaixuan)
    ImageView mIvmainShaixuan;//筛选
    private PopWindows popWindows;
    private Context context;
    /**
     * Sort choice, either "1" (tuijian) or "2" (juli). It starts at "1", changes the moment either
     * popup button is tapped, and is sent as the "type" extra on confirm.
     */
    private String sortType = "1";
    /**
     * An empty string is the starting value and is also what tv_quanbu sets. It means no gender
     * filter.
     */
    private String xingbie = "";//1是男，0是女
    /**
     * The three page fragments are kept in fields only so initTabLayout can put them into
     * fragmentList in tab order.
     */
    private TuiJianFragment tuiJianFragment1;
    private TuiJianFragment tuiJianFragment2;
    private TuiJianFragment tuiJianFragment3;
    IntentFilter filter;
    /**
     * This adapter is never set on view_pager. onActivityCreated uses it only for the tab count
     * and titles when it builds the custom tab views.
     */
    private ViewPagerAdapter mAdapter;
    @BindView(R.id.mTLfriend_tab)
    TabLayout tab_layout;
    private UserInfoApi userInfoApi;
    /**
     * Cache for the member id and avatar image, filled by the GetUser success callback.
     */
    private ACache aCache;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding has to happen before initTabLayout, because that method uses tab_layout and
        // view_pager right away.
        unbinder = ButterKnife.bind(this, view);
        // context must be set before initTabLayout, which passes it to Fragment.instantiate.
        context = getActivity();
        initTabLayout();
        filter = new IntentFilter("getfrilistdata");
        // The receiver is registered on the hosting activity. onDestroy unregisters it, so the two
        // calls must stay paired or the second one fails.
        getActivity().registerReceiver(receiver, filter);
        GetUser();
        aCache = ACache.get(getContext());
        return view;
    }

    /**
     * Builds the pages and titles in two parallel lists. The adapter matches title i with fragment
     * i, so both lists must keep the same order and the same length of three.
     */
    private void initTabLayout() {
        titleList = new ArrayList<>();
        titleList.add("推荐");
        titleList.add("新人");
        titleList.add("VIP");

        Bundle args1 = new Bundle();
        args1.putString("type", "1");
        Bundle args2 = new Bundle();
        args2.putString("type", "2");
        Bundle args3 = new Bundle();
        args3.putString("type", "3");
        // Fragment.instantiate creates the fragment by class name and attaches args1 as its
        // arguments. The pages can therefore read their "type" value ("1", "2", "3") after being
        // recreated.
        tuiJianFragment1 = (TuiJianFragment) Fragment.instantiate(context, TuiJianFragment.class.getName(), args1);
        tuiJianFragment2 = (TuiJianFragment) Fragment.instantiate(context, TuiJianFragment.class.getName(), args2);
        tuiJianFragment3 = (TuiJianFragment) Fragment.instantiate(context, TuiJianFragment.class.getName(), args3);
        fragmentList = new ArrayList<>();
        fragmentList.add(tuiJianFragment1);
        fragmentList.add(tuiJianFragment2);
        fragmentList.add(tuiJianFragment3);

        // setupWithViewPager below fills the TabLayout again from the adapter's page titles, so
        // these tabs are replaced rather than added to.
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(0)));
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(1)));
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(2)));

        //Fragment中嵌套fragment必须使用getChildFragmentManager()
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
        //viewpager设置适配器
        view_pager.setAdapter(mMyFragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive. Even from the first or last page,
        // both other pages stay within range, so no page is destroyed while swiping.
        view_pager.setOffscreenPageLimit(3);
        //绑定viewpiager
        tab_layout.setupWithViewPager(view_pager);
        view_pager.setCurrentItem(0);

        //TabLayout的滑动监听
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        Fragment tab1 = fragmentList.get(0);

                        break;
                    case 1:
                        Fragment tab2 = fragmentList.get(1);
                        break;
                    case 2:
                        Fragment tab3 = fragmentList.get(2);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_friendbobo;
    }

    @OnClick({R.id.mIvmain_shaixuan, R.id.mTvmain_weizhi, R.id.mIvgame_close, R.id.mRvgame_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvmain_shaixuan:
                showpop();
                break;
            case R.id.mIvgame_close:
                // The close icon hides the whole banner container, not just itself.
                mRvgameClose.setVisibility(View.GONE);
                break;
            case R.id.mTvmain_weizhi:
                Intent intent_location = new Intent(context, AddressActivity.class);
                intent_location.putExtra("type", "1");
                startActivity(intent_location);
                break;
        }
    }



    /**
     * Listens on the same action that the filter's confirm button sends. Only a "city" flag acts
     * here, so the fragment's own "type" broadcasts reach it and change nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String flag = intent.getStringExtra("flag");
            if (flag.equals("city")) {
                // The label shows the "cityname" extra, while the log line below prints the "city"
                // extra.
                mTvmainWeizhi.setText(intent.getStringExtra("cityname"));
                Log.e("TAG", "onReceive: " + intent.getStringExtra("city"));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getContext().unregisterReceiver(receiver);

    }

    //筛选
    private void showpop() {
        // A new popup is built on every tap. Its highlighted choices are restored from sortType
        // and xingbie rather than kept by the popup.
        popWindows = new PopWindows(1, Fragment_friend.this.getActivity(), mIvmainShaixuan, "筛选");
        // The sex row and its label are made visible for this popup before its buttons are
        // painted.
        popWindows.lay_sex.setVisibility(View.VISIBLE);
        popWindows.tv_xingbie.setVisibility(View.VISIBLE);
        //推荐，距离切换
        if (sortType.equals("1")) {
            // The selected button gets white text on bg_xuanzhong_corners, and the other gets
            // black text on white. Every toggle below uses this same pattern.
            popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tuijian.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
            popWindows.juli.setBackgroundResource(R.color.white);
        } else if (sortType.equals("2")) {
            popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.juli.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.tuijian.setBackgroundResource(R.color.white);
            popWindows.juli.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
        }
        //帅哥，美女切换
        if (xingbie.equals("0")) {
            popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.tv_nv.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
            popWindows.tv_nan.setBackgroundResource(R.color.white);
            popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tv_quanbu.setBackgroundResource(R.color.white);
            popWindows.tv_quanbu.setTextColor(context.getResources().getColor(R.color.black));
        } else if (xingbie.equals("1")) {
            popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.white));
            popWindows.tv_nv.setBackgroundResource(R.color.white);
            popWindows.tv_nan.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
            popWindows.tv_quanbu.setBackgroundResource(R.color.white);
            popWindows.tv_quanbu.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.black));
            popWindows.tv_quanbu.setBackgroundResource(R.color.white);
            popWindows.tv_nan.setBackgroundResource(R.color.white);
            popWindows.tv_nv.setBackgroundResource(R.color.white);
            popWindows.tv_quanbu.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
        }
        // Closing does not broadcast. Taps already made have changed sortType and xingbie, so they
        // stay in effect and are shown the next time the popup opens.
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
                // Any sortType other than "1" is sent as "2". The chosen xingbie goes along
                // unchanged, and "" means no gender filter.
                if (sortType.equals("1")) {
                    Intent intent = new Intent("getfrilistdata");
                    intent.putExtra("flag", "type");
                    intent.putExtra("type", "1");
                    intent.putExtra("xingbie", xingbie);//0是女
                    context.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("getfrilistdata");
                    intent.putExtra("flag", "type");
                    intent.putExtra("type", "2");
                    intent.putExtra("xingbie", xingbie);
                    context.sendBroadcast(intent);
                }
                // The popup is dismissed only after the broadcast has been sent.
                if (popWindows.isShowing()) {
                    popWindows.dismiss();
                }
            }
        });
        //性别事件
        popWindows.tv_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tv_nv.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_nan.setBackgroundResource(R.color.white);
                popWindows.tv_quanbu.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_quanbu.setBackgroundResource(R.color.white);
                xingbie = "0";
            }
        });
        popWindows.tv_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tv_nan.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_nv.setBackgroundResource(R.color.white);
                popWindows.tv_quanbu.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_quanbu.setBackgroundResource(R.color.white);
                xingbie = "1";
            }
        });
        popWindows.tv_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tv_quanbu.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tv_quanbu.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                popWindows.tv_nv.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_nv.setBackgroundResource(R.color.white);
                popWindows.tv_nan.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tv_nan.setBackgroundResource(R.color.white);
                xingbie = "";
            }
        });
        // The two sort buttons likewise repaint each other and set sortType immediately.
        popWindows.tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.juli.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.tuijian.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                popWindows.juli.setBackgroundResource(R.color.white);
                sortType = "1";
            }
        });
        popWindows.juli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.tuijian.setTextColor(context.getResources().getColor(R.color.black));
                popWindows.juli.setTextColor(context.getResources().getColor(R.color.white));
                popWindows.tuijian.setBackgroundResource(R.color.white);
                popWindows.juli.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
                sortType = "2";
            }
        });
    }

    /**
     * Requests the current user through UserInfoApi with an empty argument. The success path
     * caches the identity and then chooses at most one route: the html update screen or the
     * profile prompts.
     */
    private void GetUser() {
        userInfoApi = new UserInfoApi(context);
        userInfoApi.GetUser("", new UserInfoApi.Apihui() {
            @Override
            public void sucss(FriUserBean friUserBean) {
                // The id is turned into a string because the cache stores it as text. The
                // ownership checks read AppConstant.memberID, so it gets the same value.
                AppConstant.memberID = friUserBean.getData().getId() + "";
                // Stored under "memberid" and "img". For an id of 1024, both AppConstant.memberID
                // and the cached value become "1024".
                aCache.put("memberid", AppConstant.memberID);
                aCache.put("img", friUserBean.getData().getImg());
                // isHtml == 1 takes priority. It opens UpdateUserActivity with type "html", and no
                // dialog is shown, whatever isPerfect is.
                if (friUserBean.getData().getIsHtml() == 1) {
                    Intent intent = new Intent(Fragment_friend.this.context, UpdateUserActivity.class);
                    intent.putExtra("type", "html");
                    startActivity(intent);
                } else if (friUserBean.getData().getIsPerfect() == 0) {
                    // The gesture-lock prompt is requested only when both stored flags are false.
                    // Either flag being true skips it.
                    if (!PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false) && !PreferenceUtils.getBoolean("isgesturelock_key", false)) {
                        Fragment_friend.this.showDialog("提示", "绘制手势密码，更好保护隐私", "text", new BaseActivity.onDialogClick() {
                            @Override
                            public void onClick(String inputText) {
                            }

                            @Override
                            public void onClick() {
                                Intent intent = new Intent(Fragment_friend.this.context, SettingShouShiActivity.class);
                                Fragment_friend.this.startActivity(intent);
                            }
                        });
                    }
                    // The profile prompt is requested whenever isPerfect is 0. When the gesture
                    // prompt was also requested, both showDialog calls happen one after the other.
                    Fragment_friend.this.showDialog("提示", "请完善用户资料，以便大家更好的了解你", "text", new BaseActivity.onDialogClick() {
                        @Override
                        public void onClick(String inputText) {
                        }

                        @Override
                        public void onClick() {
                            Intent intent = new Intent(Fragment_friend.this.context, UpdateUserActivity.class);
                            intent.putExtra("type", "app");
                            Fragment_friend.this.startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void erry(String str) {
                // On failure only a tip is shown. Nothing is cached and AppConstant.memberID keeps
                // its earlier value.
                Fragment_friend.this.showTip("资料获取失败");
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //2.初始化viewpager的adapter
        mAdapter = new ViewPagerAdapter(getContext(), getChildFragmentManager(), titleList);
        //改变tablayout的宽度
        setTabViewWidth(tab_layout);
        //4.根据adapter的数量初始化tablayout的tab
        tab_layout.setTabsFromPagerAdapter(mAdapter);
        //5.给TabLayout中每个Tab设置自定义布局
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            tab.setCustomView(R.layout.paihang_tab);
            TextView mIvTab_paihang = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
            TextView mTvTab_paihang = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
            //5.1默认选中第一个Tab
            if (i == 0) {
                // Color and size are set before setText, and the title comes from titleList by the
                // same index i.
                mTvTab_paihang.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                mTvTab_paihang.setTextSize(18);
                mIvTab_paihang.setVisibility(View.VISIBLE);
            } else {
                mTvTab_paihang.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                mIvTab_paihang.setVisibility(View.INVISIBLE);
            }
            //5.2给Tab设置对应的数组填充数据
            mTvTab_paihang.setText(titleList.get(i));
        }

        //6.默认选中第一个Tab
        tab_layout.getTabAt(0).select();
        //7.给TabLayout设置监听,在选中的时候让字体放大
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                TextView iv = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                tv.setTextSize(18);
                iv.setVisibility(View.VISIBLE);
                // Scrolls the tab strip back to its start on each selection.
                tab_layout.scrollTo(0, 0);
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv1 = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                TextView iv1 = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                tv1.setTextSize(15);
                iv1.setVisibility(View.INVISIBLE);

            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 在点击当前Tab时触发该方法
            }
        });


    }

    /**
     * Reaches the TabLayout's private "mTabStrip" field by reflection to reset each tab view's
     * padding, width and margins. getDeclaredField looks only at the exact runtime class, so any
     * other class layout ends in the catch below.
     */
    private void setTabViewWidth(final TabLayout tabLayout) {
        final Class<?> tabLayoutClass = tabLayout.getClass();
        try {
            //得到mTabStrip成员变量的属性
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            // setAccessible is required because the field is private.
            tabStrip.setAccessible(true);
            LinearLayout mTabStripLinearLayout = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                //得到mTabStrip的每一个child
                View tabView = mTabStripLinearLayout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // The value DensityUtils.px2dp gives for 250 is truncated to int and used directly
                // as the width in pixels. Weight 0 keeps that width fixed instead of stretching
                // the tab.
                int width = (int) DensityUtils.px2dp(Fragment_friend.this.getActivity(), 250);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                // setMarginStart and setMarginEnd exist only from API 17 (JELLY_BEAN_MR1). Older
                // devices get the width but no side margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    //使用start或者end属性
                    params.setMarginStart(DensityUtils.dp2px(getActivity(), 20));
                    params.setMarginEnd(DensityUtils.dp2px(getActivity(), 20));
                }
                tabView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
