/*
 * Shows a user's profile screen: the signed-in user's own profile (type extra "1") or another
 * user's profile (the id extra). The screen has a collapsing header, a pager with profile and
 * dynamics fragments, and bottom action bars. initData picks the bottom bar, builds the tabs and
 * loads another user at once; the own profile loads in onResume instead. GetUser fills the header
 * and the fields name, skid and islike, which later actions read. Chat and weixin taps first fetch
 * a remaining count through WXQuanxianApi. When AppConfig.AddLIWU is 1, the like button opens a
 * gift dialog fed by GetLiwu.
 */
package com.taltavio.lovenearby.bobo.friend.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bean.Friend;
import com.taltavio.lovenearby.bobo.Dialog.DaShangDialog;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.dynamic.Fragment_dynamic;
import com.taltavio.lovenearby.bobo.dynamic.activity.DT_jubaoActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.ReleaseDynamicActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.friend.UserZiliaoFragment;
import com.taltavio.lovenearby.bobo.friend.adapter.MyFragmentPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.adapter.ViewPagerAdapter;
import com.taltavio.lovenearby.bobo.friend.api.WXQuanxianApi;
import com.taltavio.lovenearby.bobo.friend.bean.CodeBean;
import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.friend.bean.LiWuBean;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.mine.activity.UpdateUserActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ZhenYanActivity;
import com.taltavio.lovenearby.bobo.mine.api.UserInfoApi;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.bobo.util.DensityUtils;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.db.SQLiteHelper;
import com.taltavio.lovenearby.ui.base.BaseActivity;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.ui.message.ChatActivity;
import com.taltavio.lovenearby.util.TimeUtils;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TAG, coreManager, showTip, showDialog and onDialogClick are not declared here; they come from
 * the BaseActivity chain.
 */
public class FriendDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.mIvfride_img)
    ImageView mIvfrideImg;
    @BindView(R.id.mTvfride_city)
    TextView mTvfrideCity;
    @BindView(R.id.mTvfride_hangye)
    TextView mTvfrideHangye;
    @BindView(R.id.mTvfride_nianji)
    TextView mTvfrideNianji;
    @BindView(R.id.mTvfride_name)
    TextView mTvfrideName;
    @BindView(R.id.mAbfride_img)
    AppBarLayout mAbfrideImg;
    @BindView(R.id.mTbfirde_tab)
    TabLayout tab_layout;
    @BindView(R.id.mVpfirde_viewpage)
    ViewPager view_pager;
    //坐标
    @BindView(R.id.mTvfride_juli)
    TextView mTvfrideJuli;
    @BindView(R.id.mLnfride_fribottom)
    LinearLayout mLnfrideFribottom;
    @BindView(R.id.mLnfride_weixin)
    LinearLayout mLnfrideWeixin;
    //认证
    @BindView(R.id.mLnfride_frirenzhengxinxi)
    LinearLayout mLnfrideFrirenzhengxinxi;
    @BindView(R.id.mLnfride_userbottom)
    LinearLayout mLnfrideUserbottom;
    @BindView(R.id.mLnfride_userrenzheng)
    LinearLayout mLnfrideUserrenzheng;
    @BindView(R.id.mLnFride_bianji)
    LinearLayout mLnFrideBianji;
    @BindView(R.id.mTvFride_bianji)
    TextView mTvFrideBianji;
    @BindView(R.id.mIvfirada_caozuo)
    ImageView mIvfirada_caozuo;//操作
    @BindView(R.id.jinfeng)
    TextView jinfeng;
    @BindView(R.id.tv_xihuan)
    TextView tv_xihuan;
    @BindView(R.id.im_xihuan)
    ImageView im_xihuan;
    @BindView(R.id.mLnFirde_xihuan)
    LinearLayout mLnFirdeXihuan;
    @BindView(R.id.mLnFride_siliao)
    LinearLayout mLnFrideSiliao;
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mtb_top)
    CollapsingToolbarLayout mtbTop;
    @BindView(R.id.nSv_fride)
    RelativeLayout nSvFride;
    @BindView(R.id.im_sex)
    ImageView im_sex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.lay_sex)
    LinearLayout lay_sex;
    @BindView(R.id.im_sexs)
    ImageView imSexs;
    @BindView(R.id.tv_sexs)
    TextView tvSexs;
    @BindView(R.id.lay_sexs)
    LinearLayout laySexs;
    /**
     * Set to this activity in onCreate before initView runs; inflating, Toasts, Glide and every
     * Intent here use it.
     */
    private Context context;
    /**
     * Built in onActivityCreated only to supply the tab count and titles to the TabLayout.
     */
    private ViewPagerAdapter mAdapter;
    private UserZiliaoFragment userZiliaoFragment;
    private Fragment_dynamic fragment_dynamic;
    /**
     * Holds the two fragments in pager order: index 0 is the profile fragment and index 1 is the
     * dynamics fragment.
     */
    private List<Fragment> fragmentList;
    /**
     * Built in initTabLayout with two titles; onActivityCreated reads them by index, and onResume
     * checks the list before posting its refresh event.
     */
    private List<String> titleList;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private PopWindows popWindows;
    @BindView(R.id.lay_vip)
    LinearLayout lay_vip;
    @BindView(R.id.lay_zhenyan)
    LinearLayout lay_zhenyan;
    /**
     * Replaced by the "type" extra in initData; "1" selects the own-profile bar, the own-profile
     * branch of the page listener and the empty-id GetUser call.
     */
    private String intype = "1";
    /**
     * Holds the nick from the last successful GetUser; stays "" until then and feeds both the
     * collapsed title and the chat Friend.
     */
    private String name = "";
    private ACache aCache;
    private Dialog dialog;
    /**
     * Tracks which pager page was last reached; the shared bianji button reads it to choose
     * between profile editing and posting.
     */
    private boolean onProfilePage = true;
    /**
     * The viewed user's id, or "" for the own profile. It is sent as likedId, receiveId and the
     * report userid, and to every WXQuanxianApi call.
     */
    private String id = "";
    /**
     * The viewed account from GetUser, set only when intype is not "1"; toSiliao writes it into
     * the Friend's userId.
     */
    private String skid = "";
    /**
     * Replaced by each GetUser call, so the most recent request owns this field.
     */
    private UserInfoApi userInfoApi;
    IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details);
        // Must come before initView and initData, which both touch bound views.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Stops any JCVideoPlayer playback, for example from the dynamics page, before the
        // superclass tears the activity down.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    protected void initView() {
        // The cache is read in onResume for the stored "cityname" shown before the own profile
        // reloads.
        aCache = ACache.get(context);
        initActionBar();
    }

    private void initActionBar() {
        // The theme's action bar is hidden; the layout's own toolbaretail and mTvtitleName are
        // used as the title bar.
        getSupportActionBar().hide();
    }

    /**
     * The "type" extra must be present, because equals on a null would throw. For type "1", id is
     * cleared to "" so the fragments and GetUser get an empty id, and loading waits for onResume.
     * Other types load the passed id at once.
     */
    protected void initData() {
        intype = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        if (intype.equals("1")) {
            mLnfrideFribottom.setVisibility(View.GONE);
            mLnfrideFrirenzhengxinxi.setVisibility(View.GONE);
            mTvfrideJuli.setVisibility(View.GONE);
            mLnfrideWeixin.setVisibility(View.GONE);

            mLnfrideUserbottom.setVisibility(View.VISIBLE);
            id = "";
        } else {
            mLnfrideFrirenzhengxinxi.setVisibility(View.GONE);
            mLnfrideFribottom.setVisibility(View.VISIBLE);

            mLnfrideUserbottom.setVisibility(View.GONE);
            mLnfrideUserrenzheng.setVisibility(View.GONE);
            // skid is still "" here, because GetUser has not answered yet; only the id part of
            // this log carries data.
            Log.e(TAG, "initData: sk++" + skid + "===id" + id);
            // Reads the extra again instead of the id field; both hold the same value in this
            // branch.
            GetUser(getIntent().getStringExtra("id"));
        }
        // initTabLayout must run before onActivityCreated, which needs titleList and the pager
        // wiring made there.
        initTabLayout();
        initListener();
        onActivityCreated();
        // The gift list is fetched at start so it can be ready before the first tap on
        // mLnFirde_xihuan; otherwise that tap only triggers a refetch.
        if (AppConfig.AddLIWU == 1) {
            GetLiwu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The own profile reloads on every return, such as after editing. The cached city shows
        // until GetUser replaces it, and "zl_shuaxin" lets the profile tab reload too.
        if (intype.equals("1")) {
            mTvfrideCity.setText(aCache.getAsString("cityname"));
            GetUser("");
            if (titleList != null && titleList.size() > 0) {
                EventBus.getDefault().post(new eventbus("zl_shuaxin", ""));
            }
        }


    }

    protected void initListener() {
        // State is set in onPageScrolled, not onPageSelected, so it follows a drag. position is
        // the leftmost visible page: it stays 0 while dragging from page 0 toward page 1 and
        // becomes 1 once page 1 settles.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled: " + position);
                // For the own profile, the user bottom bar shows only on page 0; for another user
                // only the bianji text, background and onProfilePage change.
                if (intype.equals("1")) {
                    if (position == 0) {
                        mTvFrideBianji.setText("编辑个人资料");
                        mLnFrideBianji.setBackgroundResource(R.drawable.bianjijianbian);
                        onProfilePage = true;
                        mLnfrideUserbottom.setVisibility(View.VISIBLE);
                    }
                    if (position == 1) {
                        mLnfrideUserbottom.setVisibility(View.GONE);
                        mTvFrideBianji.setText("发布动态");
                        mLnFrideBianji.setBackgroundResource(R.drawable.shaixuanjianbian);
                        onProfilePage = false;
                    }


                } else {
                    if (position == 0) {

                        mTvFrideBianji.setText("编辑个人资料");
                        mLnFrideBianji.setBackgroundResource(R.drawable.bianjijianbian);
                        onProfilePage = true;

                    }
                    if (position == 1) {

                        mTvFrideBianji.setText("发布动态");
                        mLnFrideBianji.setBackgroundResource(R.drawable.shaixuanjianbian);
                        onProfilePage = false;
                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {


            }
        });

        // The title is set to "" by the offset listener in the expanded half, so this color
        // matters only if some other title is set.
        toolbaretail.setTitleTextColor(getResources().getColor(R.color.black));


        // The collapsing layout's built-in title is turned off; mTvtitleName shows the nick
        // instead, driven by the offset listener below.
        mtbTop.setTitleEnabled(false);
        mtbTop.setExpandedTitleGravity(Gravity.CENTER);
        mtbTop.setCollapsedTitleGravity(Gravity.CENTER);
        mtbTop.setExpandedTitleColor(Color.WHITE);
        mtbTop.setCollapsedTitleTextColor(Color.WHITE);

        // Runs on each scroll step of the app bar. It fades in the white toolbar background and
        // drives the toolbar alpha separately in the upper and lower halves of the range.
        mAbfrideImg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and falls to -getTotalScrollRange() when
                // collapsed, which is why abs is taken.
                final int absOffset = Math.abs(verticalOffset);


                // The fraction is |2 * verticalOffset| / range, so the toolbar background is fully
                // opaque halfway up. With range 400, an offset of -100 gives 0.5 and -200 gives 1.0.
                toolbaretail.setBackgroundColor(changeAlpha(ContextCompat.getColor(context, R.color.white), Math.abs(verticalOffset * 2f) / appBarLayout.getTotalScrollRange()));

                /* appBarLayout.getTotalScrollRange()：获得可以滑动的最大距离
                 * appBarLayout.getTotalScrollRange() / 2: 获得标题栏刚好消失的时候的滑动距离值
                 */
                if (absOffset < (appBarLayout.getTotalScrollRange() / 2)) {
                    //当前展开状态
                    toolbaretail.setTitle("");
                    // In the upper half the title alpha falls from 1. With range 400 (half 200),
                    // absOffset 50 gives (200 - 100) / 200 = 0.5. range / 2 is integer division, so
                    // an odd range loses half a pixel.
                    toolbaretail.setAlpha((float) (appBarLayout.getTotalScrollRange() / 2 - absOffset * 2) / (appBarLayout.getTotalScrollRange() / 2));
                    mTvtitleName.setText("");
                } else if (absOffset > (appBarLayout.getTotalScrollRange() / 2)) {
                    // Past halfway the alpha rises again. With half 200, absOffset 250 gives
                    // (50 * 2) / 200 = 0.5 and absOffset 300 gives 1.0. When absOffset equals half
                    // exactly, neither branch runs and the previous title and alpha stay.
                    float toolbarAlpha = (float) (absOffset - appBarLayout.getTotalScrollRange() / 2) * 2 / (appBarLayout.getTotalScrollRange() / 2);
                    //当前折叠状态
                    toolbaretail.setAlpha(toolbarAlpha);
                    // name is filled only after GetUser succeeds, so until then the collapsed
                    // title is empty.
                    mTvtitleName.setText(name);
                    toolbaretail.setAlpha(toolbarAlpha);
                }
            }
        });

        /***
         * 操作：点开后，举报、拉黑。
         */
        mIvfirada_caozuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaozuodialog(1);
            }
        });
    }

    /**
     * Builds a new dialog from firlistdialog on each call and keeps it in the dialog field, which
     * both row handlers dismiss. The report row opens DT_jubaoActivity for the viewed id with
     * blowType "2" and an empty dynamicId. The other row calls SetXihuan("2").
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showcaozuodialog(final int position) {
        // The view is inflated with no parent, so its root layout attributes are not applied until
        // setContentView attaches it to the dialog.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.firlistdialog, null);
        LinearLayout mLnfriada_xihuan = view.findViewById(R.id.mLnfriada_xihuan);
        ImageView mIvfriada_xihuan = view.findViewById(R.id.mIvfriada_xihuan);
        TextView mTvfriada_xihuan = view.findViewById(R.id.mTvfriada_xihuan);
        LinearLayout mLnfriada_lahei = view.findViewById(R.id.mLnfriada_lahei);
        LinearLayout lay_jubao = view.findViewById(R.id.lay_jubao);
        lay_jubao.setVisibility(View.VISIBLE);
        // The mLnfriada_xihuan row is always hidden in this dialog, so only the report and lahei
        // rows can be tapped.
        mLnfriada_xihuan.setVisibility(View.GONE);
        lay_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DT_jubaoActivity.class);
                intent.putExtra("userid", "" + id);
                intent.putExtra("dynamicId", "");
                intent.putExtra("blowType", "2");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        // The dialog field is assigned before show, so when the report listener above runs it
        // dismisses this instance.
        dialog = new Dialog(context, R.style.dialogss);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        mLnfriada_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetXihuan("2");
                // The isShowing check keeps a dismiss from running on a dialog already closed by
                // an outside touch.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns white with its alpha scaled by fraction; only the alpha of the given color is read,
     * and its RGB is discarded. With an opaque input (alpha 255) and fraction 0.5, alpha becomes
     * 127, since the int cast drops the .5. The only shown caller passes R.color.white.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = Color.alpha(color);
        alpha = (int) (alpha * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    /**
     * Builds both fragments from one Bundle: the id (empty for the own profile), type "details"
     * and intype. Fragment.instantiate attaches the bundle as each fragment's arguments.
     */
    private void initTabLayout() {

        // 初始化标题
        titleList = new ArrayList<>();
        titleList.add("资料");
        titleList.add("动态");
        // 初始化fragment
        Bundle zlbundle = new Bundle();
        zlbundle.putString("id", id);
        zlbundle.putString("type", "details");
        zlbundle.putString("intype", intype);
        userZiliaoFragment = (UserZiliaoFragment) Fragment.instantiate(context, UserZiliaoFragment.class.getName(), zlbundle);
        fragment_dynamic = (Fragment_dynamic) Fragment.instantiate(context, Fragment_dynamic.class.getName(), zlbundle);

        fragmentList = new ArrayList<>();
        fragmentList.add(userZiliaoFragment);
        fragmentList.add(fragment_dynamic);

        // 初始化tab
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(0)));
        tab_layout.addTab(tab_layout.newTab().setText(titleList.get(1)));

        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // The pager adapter takes the same title and fragment lists, so pager index i matches
        // titleList index i.
        view_pager.setAdapter(mMyFragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive instead of recreating one
        // on each swipe.
        view_pager.setOffscreenPageLimit(2);
        // 关联tablayout和viewpage
        tab_layout.setupWithViewPager(view_pager);
        view_pager.setCurrentItem(0);

        // The styling of the selected tab is not done here; the listener set in onActivityCreated
        // handles it.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        fragmentList.get(0);
                        break;
                    case 1:
                        fragmentList.get(1);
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
     * One ButterKnife handler for seven view ids, dispatched by v.getId(); the mLnfride_weixinyan
     * case has no action.
     */
    @OnClick({R.id.mIvtitle_back, R.id.mLnFride_bianji, R.id.mLnfride_weixin, R.id.mLnFride_siliao, R.id.mLnfride_userrenzheng, R.id.mLnfride_weixinyan, R.id.mLnFirde_xihuan})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mIvtitle_back:
                // Posts "haoyou_shuaxin" to EventBus subscribers before finishing, so they receive
                // it while this activity still exists.
                EventBus.getDefault().post(new eventbus("haoyou_shuaxin", ""));
                finish();
                break;
            case R.id.mLnFride_bianji:
                // onProfilePage comes from the page-scroll listener. On the profile page it opens
                // profile editing; on the dynamics page it opens the post composer.
                if (onProfilePage) {
                    Intent intent = new Intent(context, UpdateUserActivity.class);
                    intent.putExtra("type", "app");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReleaseDynamicActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }

                break;

            case R.id.mLnfride_weixin:
                onWeixinClick();
                break;
            case R.id.mLnFride_siliao:
                //私聊
                onSiLiaoClick();
                break;
            case R.id.mLnfride_userrenzheng:
                // This button belongs to the own-profile bar, which initData shows only for type
                // "1", and GetUser hides it when getIsAuthentication is 1.
                startActivity(new Intent(context, ZhenYanActivity.class));
                break;
            case R.id.mLnfride_weixinyan:
                break;
            case R.id.mLnFirde_xihuan:
                // When AddLIWU is 0 the button toggles directly: SetXihuan("1") is sent, and on
                // success islike flips along with the label and icon.
                if (AppConfig.AddLIWU == 0) {
                    SetXihuan("1");
                } else {
                    // In gift mode the dialog opens only once GetLiwu has filled liwuList. If the
                    // list is still empty it is fetched again, and the user must tap once more.
                    if (liwuList.size() > 0) {
                        // The dialog gets the current list, the bobi balance and the tapped view
                        // v; a new DaShangDialog replaces daShangDialog on each tap.
                        daShangDialog = new DaShangDialog(liwuList, bobi, v, new DaShangDialog.CallBack() {
                            @Override
                            public void select(LiWuBean.DataBean.ListBean liwu) {
                                // A confirmation step before spending. Only the no-argument
                                // onClick sends the gift; the String overload does nothing.
                                showDialog("提示", "确定送出" + liwu.getName() + "  价值" + liwu.getPresentPrice() + "啵币", "text", new onDialogClick() {
                                    @Override
                                    public void onClick() {
                                        songliwu(liwu);
                                    }

                                    @Override
                                    public void onClick(String str) {

                                    }
                                });
                            }

                            @Override
                            public void chongzhi() {
                                Intent webIntent = new Intent(context, WebActivity.class);
                                // The access token from CoreManager becomes the whole query string
                                // after "?"; the same pattern is used for the VIP page in showpop.
                                webIntent.putExtra("url", AppConfig.Chongzhi_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                                webIntent.putExtra("title", "啵币充值");
                                startActivity(webIntent);
                            }
                        });
                    } else {
                        GetLiwu();
                    }
                }

                break;

        }
    }

    /**
     * Fetches with an empty parameter map and the stored token. The request runs on the io
     * scheduler and results are delivered on the main thread, so liwuList and bobi are touched
     * only there.
     */
    private void GetLiwu() {
        HashMap<String, String> map = new HashMap<>();
        NetWorkManager.getRequest().getliwu(
                NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiWuBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LiWuBean bean) {
                        if (bean.getCode() == 200) {
                            // GetLiwu runs at start and again on a tap while liwuList is empty, so
                            // two replies can arrive; each refills the list. bobi is the balance
                            // returned with the list. Errors leave the list empty.
                            liwuList.clear();
                            liwuList.addAll(bean.getData().getList());
                            bobi = bean.getData().getBobi();

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error shows a generic toast and leaves liwuList and bobi as
                        // they were.
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 送礼物
     */
    private void songliwu(final LiWuBean.DataBean.ListBean liwu) {
        // The body carries giftId, the gift price as bobi, the viewed id as receiveId and type
        // "2", each turned into a string by appending "". A JSONException is only printed, and the
        // request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftId", liwu.getId() + "");
            jsonObject.put("bobi", liwu.getPresentPrice() + "");
            jsonObject.put("receiveId", id + "");
            jsonObject.put("type", 2 + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().songliwu(
                NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        if (bean.getCode() == 200) {
                            // Updates the shown balance without refetching: 100 minus a gift
                            // priced 30 leaves 70, which is pushed into the open dialog.
                            // daShangDialog is set here because songliwu is reached only from that
                            // dialog's select callback.
                            bobi = bobi - liwu.getPresentPrice();
                            // This is a local balance update only; the next GetLiwu reply replaces
                            // bobi with the server's value.
                            daShangDialog.xiugai(bobi);
                            showTip("打赏成功!");
                        } else if (bean.getCode() == 501) {
                            showDialog("提示", "啵币不足是否充值", "text", new onDialogClick() {
                                @Override
                                public void onClick() {
                                    Intent webIntent = new Intent(context, WebActivity.class);
                                    webIntent.putExtra("url", AppConfig.Chongzhi_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                                    webIntent.putExtra("title", "啵币充值");
                                    startActivity(webIntent);
                                }

                                @Override
                                public void onClick(String str) {

                                }
                            });
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The viewed user's follow state. GetUser sets it from isIfFollow only when AddLIWU is 0; each
     * successful SetXihuan flips it, whatever type string was sent.
     */
    private boolean islike;
    /**
     * Starts at 0 until GetLiwu succeeds, and drops locally after each successful gift.
     */
    private int bobi;
    /**
     * One list instance for the activity's lifetime; GetLiwu clears and refills it in place
     * instead of replacing it.
     */
    public List<LiWuBean.DataBean.ListBean> liwuList = new ArrayList<>();
    /**
     * Holds the last gift dialog opened from onClick; songliwu's success branch updates its
     * balance.
     */
    DaShangDialog daShangDialog;

    /**
     * 设置喜欢
     *
     * @param type
     */
    private void SetXihuan(final String type) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("likedId", id);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().DO_XIHUAN(NetWorkManager.getToken(),
                NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeBean codeBean) {
                        if (codeBean.getCode() == 200) {
                            // In gift mode the like button does not show follow state, so only the
                            // flag is flipped here.
                            if (AppConfig.AddLIWU == 0) {
                                if (islike) {
                                    //取消
                                    islike = false;
                                    tv_xihuan.setText("喜欢");
                                    im_xihuan.setImageResource(R.mipmap.xin);
                                } else {
                                    islike = true;
                                    //喜欢
                                    tv_xihuan.setText("取消喜欢");
                                    im_xihuan.setImageResource(R.mipmap.xin1);
                                }
                            } else {
                                if (islike) {
                                    islike = false;
                                } else {
                                    islike = true;

                                }
                            }


                        } else {

                            Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reassigned by onWeixinClick and by onSiLiaoClick; toSiliao calls GetINTOSL on whichever
     * instance was set last.
     */
    private WXQuanxianApi wxQuanxianApi;

    /**
     * Asks GetWxQx for this id's count and branches on getCount parsed as an int. "0" with isVip
     * "2" opens the VIP pop. Any other value at or below 0 except -1 reports that today's uses are
     * gone. 1 to 4 warns how many remain, then fetches on confirm. -1 or anything above 4 fetches
     * at once. A non-numeric count makes parseInt throw.
     */
    private void onWeixinClick() {
        wxQuanxianApi = new WXQuanxianApi(context);
        wxQuanxianApi.GetWxQx(id, new WXQuanxianApi.Apihui() {
            @Override
            public void erry(String err) {
                showTip(err);
            }

            @Override
            public void sucss(final QuanxianBean quanxianBean) {
                if (Integer.parseInt(quanxianBean.getData().getCount()) <= 0 && Integer.parseInt(quanxianBean.getData().getCount()) != -1) {
                    if (quanxianBean.getData().getCount().equals("0") && quanxianBean.getData().getIsVip().equals("2")) {
                        showpop();
                    } else {
                        showTip("今日次数已用完");
                    }

                } else if (Integer.parseInt(quanxianBean.getData().getCount()) <= 4 && Integer.parseInt(quanxianBean.getData().getCount()) != -1) {
                    showDialog("提示", "今日还剩" + quanxianBean.getData().getCount() + "次机会", "text", new onDialogClick() {
                        @Override
                        public void onClick() {

                            //微信
                            wxQuanxianApi.GetWxNum(id, new WXQuanxianApi.Apihui() {
                                @Override
                                public void erry(String err) {
                                    showTip(err);
                                }

                                @Override
                                public void sucss(QuanxianBean quanxianBean) {

                                }

                                @Override
                                public void sucsss(final CodeStringBean wxBean) {
                                    showDialog("提示", "微信号：" + wxBean.getData(), "text", new onDialogClick() {
                                        @Override
                                        public void onClick() {
                                            ToolUtil.copy(context, wxBean.getData());
                                            showTip("复制成功");
                                        }

                                        @Override
                                        public void onClick(String str) {

                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onClick(String str) {

                        }
                    });

                } else {

                    //微信
                    wxQuanxianApi.GetWxNum(id, new WXQuanxianApi.Apihui() {
                        @Override
                        public void erry(String err) {
                            showTip(err);
                        }

                        @Override
                        public void sucss(QuanxianBean quanxianBean) {

                        }

                        @Override
                        public void sucsss(final CodeStringBean wxBean) {
                            showDialog("提示", "微信号：" + wxBean.getData(), "text", new onDialogClick() {
                                @Override
                                public void onClick() {
                                    ToolUtil.copy(context, wxBean.getData());
                                    showTip("复制成功");
                                }

                                @Override
                                public void onClick(String str) {

                                }
                            });
                        }
                    });
                }


            }

            @Override
            public void sucsss(CodeStringBean wxBean) {

            }
        });


    }


    /**
     * Asks GetSlQx for this id's count and uses the same thresholds as onWeixinClick. A count of 1
     * to 4 shows a warning and proceeds on confirm; -1 or above 4 proceeds at once.
     */
    private void onSiLiaoClick() {
        wxQuanxianApi = new WXQuanxianApi(context);
        wxQuanxianApi.GetSlQx(id, new WXQuanxianApi.Apihui() {
            @Override
            public void sucss(QuanxianBean quanxianBean) {
                // Uses the same thresholds as onWeixinClick. Every path that proceeds ends in
                // toSiliao, which reuses the wxQuanxianApi assigned just above.
                if (Integer.parseInt(quanxianBean.getData().getCount()) <= 0 && Integer.parseInt(quanxianBean.getData().getCount()) != -1) {

                    if (quanxianBean.getData().getCount().equals("0") && quanxianBean.getData().getIsVip().equals("2")) {
                        showpop();
                    } else {
                        showTip("今日次数已用完");
                    }

                } else if (Integer.parseInt(quanxianBean.getData().getCount()) <= 4 && Integer.parseInt(quanxianBean.getData().getCount()) != -1) {
                    //显示有几次
                    //去私聊，
                    //如果次数0，返回
                    //如果次数小于4次到0次，弹窗提示，点击确定跳走

                    if (Integer.parseInt(quanxianBean.getData().getCount()) > 0) {
                        showDialog("提示", "今日还剩" + quanxianBean.getData().getCount() + "次机会", "text", new onDialogClick() {
                            @Override
                            public void onClick() {

                                toSiliao();

                            }

                            @Override
                            public void onClick(String str) {

                            }
                        });
                    }


                } else {

                    toSiliao();


                }


            }

            @Override
            public void erry(String err) {
                showTip(err);
            }

            @Override
            public void sucsss(CodeStringBean codeBean) {

            }
        });

    }

    /**
     * Loads one user through a new UserInfoApi; an empty userId stands for the own profile. On
     * success it stores name, and skid for another user, then sets every header view. On failure
     * only a tip shows and the views keep their previous contents.
     */
    private void GetUser(final String userId) {
        userInfoApi = new UserInfoApi(context);
        userInfoApi.GetUser(userId, new UserInfoApi.Apihui() {
            @Override
            public void sucss(FriUserBean friUserBean) {
                name = friUserBean.getData().getNick();
                // For the own profile, the verification button shows until getIsAuthentication
                // returns 1.
                if (intype.equals("1")) {
                    if (friUserBean.getData().getIsAuthentication() == 1) {
                        mLnfrideUserrenzheng.setVisibility(View.GONE);
                    } else {
                        mLnfrideUserrenzheng.setVisibility(View.VISIBLE);
                    }

                } else {
                    skid = friUserBean.getData().getAccount();
                    Log.e(TAG, "initData: sk++" + skid + "===id" + userId);
                    // This text from the juli and time extras is overwritten a few lines below by
                    // the server's distance and minute.
                    mTvfrideJuli.setText(getIntent().getStringExtra("juli") + "·" + getIntent().getStringExtra("time"));

                }
                //判断禁封
                if (friUserBean.getData().getAccountNotLocked() == 1) {
                    jinfeng.setVisibility(View.GONE);
                } else {
                    jinfeng.setVisibility(View.VISIBLE);
                }
                // When AddLIWU is 0 the follow state is set from isIfFollow, so the first tap on
                // the like button toggles from the server's value.
                if (AppConfig.AddLIWU == 0) {
                    if (friUserBean.getData().isIfFollow()) {
                        islike = true;
                        tv_xihuan.setText("取消喜欢");
                        im_xihuan.setImageResource(R.mipmap.xin1);
                    } else {
                        islike = false;
                        tv_xihuan.setText("喜欢");
                        im_xihuan.setImageResource(R.mipmap.xin);
                    }
                }

                // Glide loads the avatar into the header image, bound to this activity's context.
                Glide.with(context).load(friUserBean.getData().getImg()).into(mIvfrideImg);
                mTvfrideCity.setText(friUserBean.getData().getCityName() + " / ");
                // getProfession must not be null, since equals is called on it; an empty value or
                // "暂无" hides the profession view.
                if (friUserBean.getData().getProfession().equals("") || friUserBean.getData().getProfession().equals("暂无")) {
                    mTvfrideHangye.setVisibility(View.GONE);
                } else {
                    mTvfrideHangye.setVisibility(View.VISIBLE);
                }
                if (friUserBean.getData().getIsAuthentication() == 1) {
                    mLnfrideFrirenzhengxinxi.setVisibility(View.GONE);
                } else {
                    mLnfrideFrirenzhengxinxi.setVisibility(View.GONE);

                }
                mTvfrideHangye.setText(" / " + friUserBean.getData().getProfession());
                // Joins age and constellation: age 25 becomes "25岁 / " followed by the
                // constellation text.
                mTvfrideNianji.setText(friUserBean.getData().getAge() + "岁" + " / " + friUserBean.getData().getConstellation());
                mTvfrideName.setText(friUserBean.getData().getNick());
                // Distance gets "km" appended; for example 3 and "10分钟" give "3km·10分钟".
                mTvfrideJuli.setText(friUserBean.getData().getDistance() + "km·" + friUserBean.getData().getMinute());
                // getIsVip equal to 1 shows the VIP badge and colors the nick with vipcolor; any
                // other value hides the badge and uses black.
                if (friUserBean.getData().getIsVip() == 1) {
                    lay_vip.setVisibility(View.VISIBLE);
                    mTvfrideName.setTextColor(getResources().getColor(R.color.vipcolor));
                } else {
                    lay_vip.setVisibility(View.GONE);
                    mTvfrideName.setTextColor(getResources().getColor(R.color.black));
                }
                // Both branches hide laySexs, so only the godSign check below decides whether it
                // shows.
                if (friUserBean.getData().getSex() == 1) {
                    im_sex.setImageResource(R.mipmap.boy);
                    laySexs.setVisibility(View.GONE);
                } else {
                    im_sex.setImageResource(R.mipmap.nv);
                    laySexs.setVisibility(View.GONE);
                }
                //神标识
                if (friUserBean.getData().getGodSign() == 0) {
                    laySexs.setVisibility(View.VISIBLE);
                    lay_sex.setVisibility(View.GONE);
                    laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
                    imSexs.setImageResource(R.mipmap.nanshen);
                    tvSexs.setText("男神");
                } else if (friUserBean.getData().getGodSign() == 1) {
                    laySexs.setVisibility(View.VISIBLE);
                    lay_sex.setVisibility(View.GONE);
                    laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
                    imSexs.setImageResource(R.mipmap.nvshen);
                    tvSexs.setText("女神");
                } else {
                    lay_sex.setVisibility(View.VISIBLE);
                }
                //真言

                if (friUserBean.getData().getIsAuthentication() == 1) {
                    lay_zhenyan.setVisibility(View.VISIBLE);
                } else {
                    lay_zhenyan.setVisibility(View.GONE);
                }

            }

            @Override
            public void erry(String err) {
                showTip("资料获取失败");

            }
        });
    }

    /**
     * Needs wxQuanxianApi set by onSiLiaoClick. It also needs GetUser to have succeeded, since
     * name and skid stay "" until then and the Friend would carry an empty nick and userId.
     */
    private void toSiliao() {
        // Only the sucsss callback opens the chat; an error shows its text as a tip and nothing
        // opens.
        wxQuanxianApi.GetINTOSL(id, new WXQuanxianApi.Apihui() {
            @Override
            public void erry(String err) {

                showTip(err);
            }

            @Override
            public void sucss(QuanxianBean quanxianBean) {

            }

            @Override
            public void sucsss(CodeStringBean codeBean) {
                // One Gson instance both quotes the nick for the template and parses the finished
                // template into a Friend.
                Gson gson = new Gson();
                String chatObjectName = name;
                // 昵称经 Gson 转义后写入，避免引号等字符破坏 JSON
                String inviteMessages = "{\n" +
                        "\t\"_id\": 1,\n" +
                        "\t\"chatRecordTimeOut\": -1.0,\n" +
                        "\t\"companyId\": 0,\n" +
                        "\t\"content\": \"\",\n" +
                        "\t\"downloadTime\": 0,\n" +
                        "\t\"groupStatus\": 0,\n" +
                        "\t\"isAtMe\": 0,\n" +
                        "\t\"isDevice\": 0,\n" +
                        "\t\"nickName\": " + gson.toJson(String.valueOf(chatObjectName)) + ",\n" +
                        "\t\"offlineNoPushMsg\": 0,\n" +
                        "\t\"ownerId\": \"" + coreManager.getSelf().getAccount() + "\",\n" +
                        "\t\"remarkName\": " + gson.toJson(String.valueOf(chatObjectName)) + ",\n" +
                        "\t\"roomFlag\": 0,\n" +
                        "\t\"roomTalkTime\": 0,\n" +
                        "\t\"status\": 8,\n" +
                        "\t\"timeCreate\": 0,\n" +
                        "\t\"timeSend\":\"" + TimeUtils.sk_time_current_time() + "\",\n" +
                        "\t\"topTime\": 0,\n" +
                        "\t\"type\": 0,\n" +
                        "\t\"unReadNum\": 0,\n" +
                        "\t\"userId\": \"" + skid + "\",\n" +
                        "\t\"version\": 1\n" +
                        "}";

                // The template becomes a Friend: ownerId is the signed-in account, userId is skid,
                // timeSend is the current time from TimeUtils, and status is 8.
                Friend friend = gson.fromJson(inviteMessages, Friend.class);
                Intent mIntent = new Intent();
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("friend", friend);
                // ChatActivity receives the Friend and, separately, the viewed id as "friid".
                mIntent.putExtra("friid", id);
                startActivity(mIntent);
                //保存到本地好友表
                try {
                    // The row is written synchronously on the main thread after the launch
                    // request. A SQLException from create is only printed, and the chat still
                    // opens.
                    DaoManager.createDao(OpenHelperManager.getHelper(MyApplication.getInstance(), SQLiteHelper.class).
                            getConnectionSource(), Friend.class).create(friend);
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    // releaseHelper runs in finally so it balances the getHelper above, whether or
                    // not the insert fails.
                    OpenHelperManager.releaseHelper();
                }
            }
        });
    }

    /**
     * Builds a PopWindows with 2 as its first argument and mTvFrideBianji as the view argument.
     * close dismisses it; kaitong opens the VIP web page with the token as the query string and
     * then dismisses it.
     */
    private void showpop() {
        popWindows = new PopWindows(2, this, mTvFrideBianji, "升级VIP可加微信发私聊");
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
                intent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(context).accessToken);
                intent.putExtra("title", "VIP");
                startActivity(intent);
                popWindows.dismiss();

            }
        });

    }


    /**
     * An ordinary method despite its name, called last in initData's setup; it needs titleList and
     * the pager wiring from initTabLayout.
     */
    public void onActivityCreated() {
        mAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), titleList);
        // Called before the tabs are rebuilt below, so it works on whatever tab views exist at
        // this point.
        setTabViewWidth(tab_layout);
        //给TabLayout设置适配器
        tab_layout.setTabsFromPagerAdapter(mAdapter);
        //循环注入自定义View
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);//获得每一个tab
            // Each tab gets the paihang_tab layout; the text and marker views are found inside
            // that custom view.
            tab.setCustomView(R.layout.paihang_tab);
            TextView mIvTab_paihang = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
            TextView mTvTab_paihang = tab.getCustomView().findViewById(R.id.mTvTab_paihang);

            // Tab 0 gets text size 18 and a visible marker. The others keep the layout's default
            // size and an invisible marker until they are deselected.
            if (i == 0) {//默认选中第一个
                mTvTab_paihang.setTextColor(ContextCompat.getColor(context, R.color.black));
                mTvTab_paihang.setTextSize(18);
                mIvTab_paihang.setVisibility(View.VISIBLE);
            } else {
                mTvTab_paihang.setTextColor(ContextCompat.getColor(context, R.color.black));
                mIvTab_paihang.setVisibility(View.INVISIBLE);
            }
            mTvTab_paihang.setText(titleList.get(i));
        }
        // The listener is attached after this select, so this call does not run it; tab 0's look
        // comes from the loop above.
        tab_layout.getTabAt(0).select();
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mTvTab_paihang = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                mTvTab_paihang.setTextColor(ContextCompat.getColor(context, R.color.black));
                TextView mIvTab_paihang = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                mTvTab_paihang.setTextSize(18);
                mIvTab_paihang.setVisibility(View.VISIBLE);
                // Scrolls the tab strip back to its start on every selection.
                tab_layout.scrollTo(0, 0);

                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTvTab_paihang = tab.getCustomView().findViewById(R.id.mTvTab_paihang);
                mTvTab_paihang.setTextColor(ContextCompat.getColor(context, R.color.black));
                TextView mIvTab_paihang = tab.getCustomView().findViewById(R.id.mIvTab_paihang);
                // A deselected tab drops to size 15 against 18 when selected, and its marker
                // becomes invisible, not gone, so the tab keeps its height.
                mTvTab_paihang.setTextSize(15);
                mIvTab_paihang.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置TabLayout标签的宽度
     */
    private void setTabViewWidth(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) DensityUtils.px2dp(context, 250), LinearLayout.LayoutParams.MATCH_PARENT, 0);
                // setMarginStart and setMarginEnd exist from API 17, so older devices get the
                // fixed width with no side margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtils.dp2px(context, 20));
                    params.setMarginEnd(DensityUtils.dp2px(context, 20));
                }
                child.setLayoutParams(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
