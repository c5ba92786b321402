/*
 * Drives the user's own profile tab. On each resume it starts three independent requests, for the
 * visitor/like counts, the profile and the promotion text. Their replies arrive on the main thread
 * and fill the bound widgets. GetUserInfo stores the profile values in fields that onClick later
 * forwards to FriendDetailsActivity. It refills the list shared with ImageAdapter and writes the
 * avatar URL to aCache, which the "UPDATEUSER" receiver reads back. onClick routes each tapped row
 * to its activity or web page. initData reads context, which onCreateView sets, and onDestroyView
 * unregisters the receiver that initData registered.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.adapter.ImageAdapter;
import com.taltavio.lovenearby.bobo.dynamic.bean.jubao;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.mine.activity.DynamicActivity;
import com.taltavio.lovenearby.bobo.mine.activity.KefuActivity;
import com.taltavio.lovenearby.bobo.mine.activity.MineListActivity;
import com.taltavio.lovenearby.bobo.mine.activity.MyAccountActivity;
import com.taltavio.lovenearby.bobo.mine.activity.PhotoBoxActivity;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.mine.activity.TgActivity;
import com.taltavio.lovenearby.bobo.mine.activity.TousuActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ZhenYanActivity;
import com.taltavio.lovenearby.bobo.mine.api.UserInfoApi;
import com.taltavio.lovenearby.bobo.mine.bean.MainNumBean;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.bobo.view.CircleImageView;
import com.taltavio.lovenearby.ui.base.CoreManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment_mine extends BaseFragment {
    @BindView(R.id.Tvmine_renzheng)
    TextView TvmineRenzheng;

    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.lay_vip)
    LinearLayout lay_vip;
    @BindView(R.id.mTvmine_username)
    TextView mTvmineUsername;
    @BindView(R.id.mTvmine_vip)
    TextView mTvmineVip;
    @BindView(R.id.mIvmine_userimg)
    CircleImageView mIvmineUserimg;
    @BindView(R.id.mLnmine_userlin)
    LinearLayout mLnmineUserlin;
    @BindView(R.id.mGvmine_xiangce)
    GridView mGvmineXiangce;
    @BindView(R.id.mTvmine_fangke)
    TextView mTvmineFangke;
    @BindView(R.id.mLnmine_fangke)
    LinearLayout mLnmineFangke;
    @BindView(R.id.mTvmine_loveme)
    TextView mTvmineLoveme;
    @BindView(R.id.mLnmine_loveme)
    LinearLayout mLnmineLoveme;
    @BindView(R.id.mTvmine_melove)
    TextView mTvmineMelove;
    @BindView(R.id.mLnmine_melove)
    LinearLayout mLnmineMelove;
    @BindView(R.id.mTvmine_melook)
    TextView mTvmineMelook;
    @BindView(R.id.mLnmine_melook)
    LinearLayout mLnmineMelook;
    @BindView(R.id.mLnmine_dongtai)
    LinearLayout mLnmineDongtai;
    @BindView(R.id.mLnmine_xiangce)
    LinearLayout mLnmineXiangce;
    @BindView(R.id.mTvmine_tuiguang)
    TextView mTvmineTuiguang;
    @BindView(R.id.mLnmine_tuiguang)
    LinearLayout mLnmineTuiguang;
    @BindView(R.id.mLnmine_fenxiang)
    LinearLayout mLnmineFenxiang;
    @BindView(R.id.mLnmine_renzheng)
    LinearLayout mLnmineRenzheng;
    @BindView(R.id.mLnmine_tousu)
    LinearLayout mLnmineTousu;
    @BindView(R.id.mLnmine_kefu)
    LinearLayout mLnmineKefu;
    @BindView(R.id.mLnmine_yunying)
    LinearLayout mLnmineYunying;
    @BindView(R.id.mLnmine_shezhi)
    LinearLayout mLnmineShezhi;
    @BindView(R.id.mTvmine_invitedcode)
    TextView mTvmineInvitedcode;
    @BindView(R.id.mLnmine_myaccount)
    LinearLayout mLnmine_myaccount;
    @BindView(R.id.line4)
    View line4;

    @BindView(R.id.lay_sex)
    LinearLayout lay_sex;
    @BindView(R.id.im_sex)
    ImageView im_sex;

    @BindView(R.id.im_sexs)
    ImageView imSexs;
    @BindView(R.id.tv_sexs)
    TextView tvSexs;
    @BindView(R.id.lay_sexs)
    LinearLayout laySexs;
    @BindView(R.id.lay_zhenyan)
    LinearLayout lay_zhenyan;

    /**
     * Created lazily by setAdapter on the first profile reply that has photos; null until then.
     */
    private ImageAdapter imageAdapter;
    /**
     * Holds at most three photo items; the same instance is handed to ImageAdapter, so it must be
     * refilled in place rather than replaced.
     */
    private List<jubao> list;
    private Intent intent;  //Intent

    private ACache aCache;
    Unbinder unbinder;
    private Context context;

    /**
     * Defaults feed the "nianji" extra until a profile reply overwrites them, which is why age
     * starts at "0" and the rest start empty.
     */
    private String age = "0";  //年龄
    private String constellation = "";   //星座
    private String profession = "";   //行业
    private String address = "";    //地址
    private String isAuthentication = "";   //是否认证
    private String img = "";     //头像
    /**
     * Set on a fetching resume and cleared by onPause, so every resume that follows a pause
     * fetches again.
     */
    private boolean isGetData = false;
    private boolean ischick = true;

    IntentFilter filter;
    /**
     * On "UPDATEUSER", the avatar URL and nickname are read back from aCache rather than from the
     * intent, so they show whatever was last cached.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A signature built from the current time gives Glide a new cache key on each
            // broadcast, forcing a fresh load even when the URL is unchanged.
            Glide.with(context).load(aCache.getAsString("img")).signature(new StringSignature("" + System.currentTimeMillis())).into(mIvmineUserimg);   //更新头像
            mTvmineUsername.setText(aCache.getAsString("nick"));
        }
    };

    /**
     * Copied to the clipboard by the invite-code row; filled from the profile reply.
     */
    private String invitedCode = "";  //邀请码

    /**
     * Replaced on every GetUserInfo call, so onDestroyView can cancel only the most recent
     * request.
     */
    private UserInfoApi userInfoApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the inflated view; ButterKnife then fills every @BindView field
        // from it, and the unbinder is kept for later.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Kept as a field because the network callbacks and the receiver use it for Glide,
        // resources and intents.
        context = getActivity();

        return view;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        // aCache must exist before the receiver fires or GetUserInfo succeeds, since both read or
        // write it.
        aCache = ACache.get(context);
        list = new ArrayList<>();

        // Only broadcasts with the action "UPDATEUSER" reach the receiver.
        filter = new IntentFilter("UPDATEUSER");
        getActivity().registerReceiver(receiver, filter);

        // The account row and its divider line4 are shown or hidden together, and only an AddLIWU
        // value of 1 shows them.
        if (AppConfig.AddLIWU == 1) {
            mLnmine_myaccount.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
        } else {
            mLnmine_myaccount.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Passes straight through to the base class with no change.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Worked trace: first resume, flag false, so it becomes true and all three requests fire;
        // onPause clears it, so the next resume fetches again. Two resumes with no pause between
        // them would clear it on the second without fetching.
        if (!isGetData) {
            isGetData = true;

            // The three requests are independent and may finish in any order; each touches only
            // its own widgets, except that GetUserInfo also fills the shared fields.
            GetNum();
            GetUserInfo();
            GetMoney();
        } else {
            isGetData = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here makes the next onResume refresh the counts, profile and balance.
        isGetData = false;
    }

    @Override
    public void onDestroyView() {
        // The receiver and a profile reply still on its way would touch this view's gone widgets.
        getActivity().unregisterReceiver(receiver);
        // Null when GetUserInfo never ran for this view.
        if (userInfoApi != null) {
            userInfoApi.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The adapter is built once over the shared list. Later calls only notify, because GetUserInfo
     * refills that same list in place.
     */
    private void setAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter(list, context);
            mGvmineXiangce.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every call, replacing the previous one; every tap opens
        // PhotoBoxActivity whatever the position.
        mGvmineXiangce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(context, PhotoBoxActivity.class);
                startActivity(intent);
                ischick = !ischick;
            }
        });
    }

    @Override
    public int getLayoutResource() {
        // Layout id the base class inflates in onCreateView.
        return R.layout.fragment_mine;
    }

    /**
     * One handler serves every listed id; tv_renzheng and mLnmine_renzheng fall through to the
     * same verification screen.
     */
    @OnClick({R.id.mLnmine_userlin, R.id.mTvmine_vip, R.id.mLnmine_melook, R.id.mLnmine_melove,
            R.id.mLnmine_loveme, R.id.mLnmine_fangke, R.id.mLnmine_dongtai, R.id.mLnmine_xiangce,
            R.id.mLnmine_tuiguang, R.id.mLnmine_fenxiang, R.id.mLnmine_renzheng, R.id.mLnmine_tousu,
            R.id.mLnmine_kefu, R.id.mLnmine_yunying, R.id.mLnmine_game, R.id.mLnmine_shezhi,
            R.id.mLnmine_invitedcode, R.id.mLnmine_myaccount, R.id.tv_renzheng})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mLnmine_userlin:
                intent = new Intent(context, FriendDetailsActivity.class);
                // The extras come from the fields GetUserInfo filled, so tapping before it
                // succeeds sends the defaults: an empty profession, city, flag and img.
                intent.putExtra("type", "1");
                intent.putExtra("name", mTvmineUsername.getText().toString());
                // For example, age "25" and constellation "双鱼" give "25岁·双鱼". Before GetUserInfo
                // succeeds this is "0岁·".
                intent.putExtra("nianji", age + "岁·" + constellation);
                intent.putExtra("hangye", profession);
                intent.putExtra("city", address);
                // The id extra is always empty for this row.
                intent.putExtra("id", "");
                intent.putExtra("zhenyan", isAuthentication);
                intent.putExtra("img", img);
                context.startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mTvmine_vip:
                intent = new Intent(context, WebActivity.class);
                // The access token is appended right after "?" with no parameter name; for
                // example, a base of U and a token of t give "U?t".
                intent.putExtra("url", AppConfig.VIP_URL + "?" + CoreManager.requireSelfStatus(getContext()).accessToken);
                intent.putExtra("title", "VIP");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_fangke:
                intent = new Intent(context, MineListActivity.class);
                // The type extra selects the list: "1" for this row, "2" for loveme, "3" for
                // melove and "4" for melook.
                intent.putExtra("type", "1");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_loveme:
                intent = new Intent(context, MineListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_melove:
                intent = new Intent(context, MineListActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_melook:
                intent = new Intent(context, MineListActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_dongtai:
                intent = new Intent(context, DynamicActivity.class);
                // The screen title is the nickname currently on screen, so it is whatever
                // GetUserInfo or the receiver last set.
                intent.putExtra("title", mTvmineUsername.getText().toString());
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_xiangce:
                intent = new Intent(context, PhotoBoxActivity.class);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_tuiguang:
                intent = new Intent(context, TgActivity.class);
                intent.putExtra("title", "推广大使");
                // Same bare "?token" form as the VIP link, here with the promotion URL.
                intent.putExtra("url", AppConfig.FANXIAN_URL + "?" + CoreManager.requireSelfStatus(getContext()).accessToken);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_fenxiang:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", AppConfig.Yaoqing_URL + "?" + CoreManager.requireSelfStatus(getContext()).accessToken);
                intent.putExtra("title", "邀请好友");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.tv_renzheng:
            case R.id.mLnmine_renzheng:
                intent = new Intent(context, ZhenYanActivity.class);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_tousu:
                intent = new Intent(context, TousuActivity.class);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_kefu:
                intent = new Intent(context, KefuActivity.class);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_yunying:
                intent = new Intent(context, WebActivity.class);
                // Unlike the other web links, this one names the parameter; for example, a token
                // of t gives "?token=t".
                intent.putExtra("url", AppConfig.ADMIN_URL + "?" + "token=" + CoreManager.requireSelfStatus(getContext()).accessToken);
                intent.putExtra("title", "运营管理");
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_shezhi:
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                ischick = !ischick;
                break;
            case R.id.mLnmine_invitedcode:
                // invitedCode stays "" until GetUserInfo succeeds, so an early tap copies an empty
                // string.
                ToolUtil.copy(context, invitedCode);
                showTip("复制成功");
                ischick = !ischick;
                break;
            // This row opens nothing and only flips ischick.
            case R.id.mLnmine_game:
                ischick = !ischick;
                break;
            case R.id.mLnmine_myaccount:
                intent = new Intent(context, MyAccountActivity.class);
                intent.putExtra("title", "我的账户");
                startActivity(intent);
                ischick = !ischick;
                break;
        }
    }

    private void GetNum() {
        // The request runs on the io scheduler and the reply is delivered on the main thread, so
        // onNext may update views directly.
        NetWorkManager.getRequest()
                .GET_MAINNUM(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainNumBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MainNumBean mainNumBean) {
                        // Only a code of 200 updates the four counters; any other code, and any
                        // error, leaves their previous text in place.
                        if (mainNumBean.getCode() == 200) {
                            // Appending "" makes a String, so the CharSequence form of setText is
                            // used whatever numeric type the getter returns.
                            mTvmineFangke.setText(mainNumBean.getData().getBrowseMeCount() + "");
                            mTvmineLoveme.setText(mainNumBean.getData().getLikeMeCount() + "");
                            mTvmineMelook.setText(mainNumBean.getData().getIBrowseCount() + "");
                            mTvmineMelove.setText(mainNumBean.getData().getILikeCount() + "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void GetUserInfo() {

        // A new UserInfoApi is built on each call and the field is overwritten, so only the latest
        // one remains cancelable.
        userInfoApi = new UserInfoApi(context);
        userInfoApi.GetUser("", new UserInfoApi.Apihui() {  //获取用户资料
            @Override
            public void sucss(FriUserBean friUserBean) {
                mTvmineUsername.setText(friUserBean.getData().getNick());          //用户名
                Glide.with(context).load(friUserBean.getData().getImg()).into(mIvmineUserimg);    //用户头像

                // With photos, the list is cleared and refilled in place with at most the first
                // three; for example, five photos give items 0 to 2. With none, the grid is
                // hidden, but the list keeps its old items.
                if (friUserBean.getData().getList().size() > 0) {
                    list.clear();
                    mGvmineXiangce.setVisibility(View.VISIBLE);
                    for (int i = 0; i < friUserBean.getData().getList().size() && i < 3; i++) {
                        jubao item = new jubao();
                        item.setText(friUserBean.getData().getList().get(i).getUrl());    //图片地址
                        // The photo's isSelf flag is stored in the item's id slot.
                        item.setId(friUserBean.getData().getList().get(i).getIsSelf());   //isSelf：1自拍，0   是否是自拍
                        list.add(item);
                    }
                    setAdapter();
                } else {
                    mGvmineXiangce.setVisibility(View.GONE);
                }

                // Concatenating with "" turns each value into a String; a null getter result
                // becomes the text "null".
                age = "" + friUserBean.getData().getAge();   //年龄
                constellation = "" + friUserBean.getData().getConstellation();   //星座
                profession = "" + friUserBean.getData().getProfession();         //行业
                address = "" + friUserBean.getData().getCityName();                       //地址
                isAuthentication = "" + friUserBean.getData().getIsAuthentication();     //是否认证
                img = friUserBean.getData().getImg();
                // This cached URL is what the UPDATEUSER receiver later loads.
                aCache.put("img", friUserBean.getData().getImg());
                aCache.put("yaoqing", friUserBean.getData().getInvitedCode());

                mTvmineInvitedcode.setText("邀请码：" + friUserBean.getData().getInvitedCode());     //邀请码
                invitedCode = "" + friUserBean.getData().getInvitedCode();


                // Both the profile label and the verification row label get the same text, chosen
                // by the flag being 1.
                if (friUserBean.getData().getIsAuthentication() == 1) {    //已认证
                    TvmineRenzheng.setText("已认证");
                    tv_renzheng.setText("已认证");
                } else {
                    TvmineRenzheng.setText("去认证");
                    tv_renzheng.setText("去认证");
                }

                // A VIP flag of 1 shows lay_vip and the renewal label; any other value hides
                // lay_vip and shows the label for opening VIP.
                if (friUserBean.getData().getIsVip() == 1) {   //VIP
                    mTvmineVip.setText("去续费");
                    lay_vip.setVisibility(View.VISIBLE);
                } else {
                    mTvmineVip.setText("去开通");
                    lay_vip.setVisibility(View.GONE);
                }

                // Both branches hide laySexs and only swap the icon, so the badge below is the
                // only thing that can show it again.
                if (friUserBean.getData().getSex() == 1) {   //性别
                    im_sex.setImageResource(R.mipmap.boy);
                    laySexs.setVisibility(View.GONE);
                } else {
                    im_sex.setImageResource(R.mipmap.nv);
                    laySexs.setVisibility(View.GONE);
                }

                // A godSign of 0 or 1 swaps lay_sex for the badge. For example, sex 2 with godSign
                // 1 sets the female icon, then shows the 女神 badge and hides lay_sex. Any other
                // godSign leaves the badge hidden and lay_sex as it was.
                if (friUserBean.getData().getGodSign() == 0) {  //0:男神，1：女神'
                    laySexs.setVisibility(View.VISIBLE);
                    lay_sex.setVisibility(View.GONE);
                    laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
                    imSexs.setImageResource(R.mipmap.nanshen);
                    tvSexs.setText("男神");
                    tvSexs.setVisibility(View.VISIBLE);
                } else if (friUserBean.getData().getGodSign() == 1) {
                    laySexs.setVisibility(View.VISIBLE);
                    lay_sex.setVisibility(View.GONE);
                    laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
                    imSexs.setImageResource(R.mipmap.nvshen);
                    tvSexs.setText("女神");
                    tvSexs.setVisibility(View.VISIBLE);
                }

                // The row's visibility follows the same flag that chose the verification labels
                // above.
                if (friUserBean.getData().getIsAuthentication() == 1) {  //1已认证，0：未认证
                    lay_zhenyan.setVisibility(View.VISIBLE);
                } else {
                    lay_zhenyan.setVisibility(View.GONE);
                }


                // This code only ever makes the operations row visible; a later reply with another
                // value leaves it as it was.
                if (friUserBean.getData().getAppOperate() == 1) {  //运营管理
                    mLnmineYunying.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void erry(String str) {
                // On failure no field is changed, so the defaults or the previous reply's values
                // stay in use.
                showTip("资料获取失败");
            }
        });

    }


    /**
     * Fetches a single string and shows it in the promotion row.
     */
    private void GetMoney() {

        NetWorkManager.getRequest()
                .GET_MONEY(NetWorkManager.getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeStringBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeStringBean codeStringBean) {
                        // Only a code of 200 replaces the text; other codes and errors leave it
                        // unchanged.
                        if (codeStringBean.getCode() == 200) {
                            mTvmineTuiguang.setText(codeStringBean.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
