/*
 * Hosts a two-page tab screen: a TabLayout linked to a ViewPager over Fragment_dynamic and
 * Dy_shipin, plus a filter icon that opens a PopWindows chooser. initTabLayout, reached through
 * onInitView, must run before onActivityCreated, because onActivityCreated rebuilds the tabs with
 * custom views from the same titleList. Switching tabs sets AppConstant.isbofang, posts an
 * eventbus1 event and shows the filter icon only on the first page. The filter choice is kept in
 * index across popups and is posted as an eventbus event only when the popup's wancheng button is
 * pressed.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus1;
import com.taltavio.lovenearby.bobo.friend.adapter.MyFragmentPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.adapter.ViewPagerAdapter;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.bobo.util.DensityUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Dy_List extends BaseFragment {
    @BindView(R.id.mTLDyfragment_tab)
    TabLayout mTLDyfragmentTab;
    @BindView(R.id.mVpfriend_DT)
    ViewPager view_pager;
    /**
     * Tab titles in page order, shared by both pager adapters; its size limits how many tabs the
     * custom-view loop in onActivityCreated can label.
     */
    private List<String> titleList;
    private List<Fragment> fragmentList;
    private  MyFragmentPagerAdapter mMyFragmentPagerAdapter;

    private Context context;
    /**
     * Filter choice: 1 for tuijian, 2 for juli, 3 for tv_xihuan. It starts at 1 and outlives each
     * popup, so a reopened popup highlights the last option tapped.
     */
    private int index = 1;   //筛选
    private PopWindows popWindows;

    private ViewPagerAdapter mAdapter;
    /**
     * Looked up by id in onCreateView rather than bound, and shown or hidden by the tab listeners,
     * so it must be set before any tab callback runs.
     */
    private ImageView mIvDyfragmentz_shaixuan;//筛选

    private int pagenum = 1;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        initTabLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Captured here because showpop resolves every colour through it.
        context = getActivity();
        mIvDyfragmentz_shaixuan = view.findViewById(R.id.mIvDyfragmentz_shaixuan);
        return view;
    }

    private void initTabLayout() {
        titleList = new ArrayList<>();
        titleList.add("动态");
        titleList.add("视频");
        // Only the first title is added by hand; setupWithViewPager below clears the tabs and
        // recreates one per adapter page.
        mTLDyfragmentTab.addTab(mTLDyfragmentTab.newTab().setText(titleList.get(0)));

        fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment_dynamic());
        fragmentList.add(new Dy_shipin());
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
        view_pager.setAdapter(mMyFragmentPagerAdapter);
        // With two pages, a limit of 1 keeps both fragments alive while the other is shown.
        view_pager.setOffscreenPageLimit(1);
        mTLDyfragmentTab.setupWithViewPager(view_pager);
        view_pager.setCurrentItem(0);

        // Added alongside the listener that setupWithViewPager registers, so a tap both moves the
        // pager and runs this switch.
        mTLDyfragmentTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    // Back on the first page: isbofang becomes 0, sp_stop is posted and the filter
                    // icon reappears.
                    case 0:
                        AppConstant.isbofang=0;
                        EventBus.getDefault().post(new eventbus1("sp_stop", ""));
                        fragmentList.get(0);
                        mIvDyfragmentz_shaixuan.setVisibility(View.VISIBLE);
                        break;
                    // Second page: isbofang becomes 1 and sp_start is posted; the filter icon is
                    // INVISIBLE rather than GONE, so it keeps its space in the layout.
                    case 1:
                        AppConstant.isbofang=1;
                        EventBus.getDefault().post(new eventbus1("sp_start", ""));
                        fragmentList.get(1);
                        mIvDyfragmentz_shaixuan.setVisibility(View.INVISIBLE);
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

    /**
     * Also wired by Dy_List_ViewBinding through a debouncing listener, so rapid repeat taps are
     * dropped.
     */
    @OnClick({R.id.mIvDyfragmentz_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvDyfragmentz_shaixuan://筛选
                showpop();
                break;
        }
    }

    private void showpop() {
        // A new PopWindows is built on each click, and the branches below restore its highlighting
        // from index. Example: index 2 gives juli white text on bg_xuanzhong_corners and the other
        // two options black text on white.
        popWindows = new PopWindows(1, getActivity(), mTLDyfragmentTab, "筛选");
        // tv_xihuan is made visible before any of the styling branches run.
        popWindows.tv_xihuan.setVisibility(View.VISIBLE);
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
        // Closing posts nothing, but index keeps any option tapped before closing, so the next
        // popup highlights that option.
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
                if (popWindows.isShowing()) {
                    // Posts the choice as a string, e.g. index 3 becomes "3"; this runs only while
                    // the popup is showing.
                    EventBus.getDefault().post(new eventbus("dy_shaixuan", "" + index));
                    popWindows.dismiss();
                }
            }
        });
        // Each option handler repaints all three views and sets index; none of them posts, so a
        // choice only takes effect through wancheng.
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
     * Rebuilds the tabs from a ViewPagerAdapter over titleList and gives each a paihang_tab custom
     * view. It needs titleList already filled by initTabLayout, and mAdapter.getCount() must not
     * exceed titleList's size.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new ViewPagerAdapter(getContext(), getChildFragmentManager(), titleList);
        // setTabsFromPagerAdapter replaces the existing tabs, so the custom views set below go
        // onto fresh Tab objects.
        mTLDyfragmentTab.setTabsFromPagerAdapter(mAdapter);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTLDyfragmentTab.getTabAt(i);
            tab.setCustomView(R.layout.paihang_tab);
            TextView iv = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
            TextView textView = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
            // The first tab starts in the selected style (18sp, mIvTab_paihang visible); the
            // others keep the layout's text size until the unselected callback sets 15sp.
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                textView.setTextSize(18);
                iv.setVisibility(View.VISIBLE);
                mIvDyfragmentz_shaixuan.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                iv.setVisibility(View.INVISIBLE);
            }

            TextView ivTab = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
            ivTab.setText(titleList.get(i));
        }

        // Called before the listener below is attached, so none of its callbacks run here; the
        // loop above has already styled tab 0.
        mTLDyfragmentTab.getTabAt(0).select();

        // setOnTabSelectedListener replaces only a listener previously set through it, so the one
        // added in initTabLayout and the pager link stay active.
        mTLDyfragmentTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                TextView iv = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                textView.setTextSize(18);
                iv.setVisibility(View.VISIBLE);
                // Resets the tab strip's scroll to its start on every selection.
                mTLDyfragmentTab.scrollTo(0, 0);
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                TextView iv = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                textView.setTextSize(15);
                iv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //设置宽度
    private void setTabViewWidth(final TabLayout tabLayout) {
        // Reads TabLayout's private mTabStrip by reflection. getDeclaredField looks only at the
        // runtime class, so a subclass, or a TabLayout without that field, throws before the loop
        // and the catch leaves the tabs unchanged.
        Class<?> tabLayoutClass = tabLayout.getClass();
        try {
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Each tab view loses its padding and gets a fixed width from px2dp(250) with
                // weight 0, so the tabs do not stretch to share the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DensityUtils.px2dp(getActivity(), 250), LinearLayout.LayoutParams.MATCH_PARENT, 0);
                // setMarginStart and setMarginEnd exist only from API 17, so on older devices the
                // 20dp side margins are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtils.dp2px(getActivity(), 20));
                    params.setMarginEnd(DensityUtils.dp2px(getActivity(), 20));
                }
                child.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutResource() {
        // Layout id returned to BaseFragment; the layout must contain mTLDyfragment_tab,
        // mVpfriend_DT and mIvDyfragmentz_shaixuan, which the binding and onCreateView look up.
        return R.layout.fragment_dy_list;
    }

}
