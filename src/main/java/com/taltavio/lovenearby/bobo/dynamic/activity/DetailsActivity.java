/*
 * Shows one post fetched by the id passed in the intent, and handles commenting, liking, deleting
 * and a follow/block/report menu for it. getData sends the request. Its callback resets groupslist
 * and calls zhengli, which hand-parses the JSON into bean, the media lists, the liker grid and the
 * comment list, and fills the header views on the way. zhengli1 flattens nested replies. Row
 * holders and click handlers share replyParentId, so the last tap decides where tijiao and
 * Setdianzan send. On code 200, tijiao, Sc_pinglun and Setdianzan call getData again, so the
 * screen is rebuilt from a fresh response instead of being patched locally.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jysq.tong.net.Network;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.jysq.tong.widget.recycler.RecyclerAdapter;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.audio.AudioPalyer;
import com.taltavio.lovenearby.audio_x.VoicePlayer;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.adapter.ImageAdapteraa;
import com.taltavio.lovenearby.bobo.dynamic.bean.CommentListBean;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_dianzan;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_pinglun;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_pinglun1;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeBean;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.net.Request;
import com.taltavio.lovenearby.bobo.task.PopWindows;
import com.taltavio.lovenearby.bobo.util.SysConstant;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.bobo.view.MyGridView;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Screen for one post: header, media, liker avatars and a two-level comment list, plus the comment
 * box. `replyParentId` holds the parentId for the next comment or like. "-1" means the post
 * itself; a comment id means a reply to that comment.
 */
public class DetailsActivity extends BaseActivity {
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mIvfirada_caozuo)
    ImageView mIvfirada_caozuo;
    @BindView(R.id.mIvDynamic_userimg)
    ImageView mIvDynamicUserimg;
    @BindView(R.id.mIvdyada_oneimg)
    ImageView mIvdyadaOneimg;
    @BindView(R.id.mIvdyada_twoimg1)
    ImageView mIvdyada_twoimg1;
    @BindView(R.id.mIvdyada_twoimg2)
    ImageView mIvdyada_twoimg2;
    @BindView(R.id.mIvdyada_startvideo)
    ImageView mIvdyadaStartvideo;
    /**
     * Shown only when the post has more than two media items. Its cells come from imglist through
     * ImageAdapteraa.
     */
    @BindView(R.id.mGvdyada_img)
    MyGridView myGridView;
    /**
     * Top-level comment list, driven by adapter with groupslist as its data.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Comment box. pinglun focuses it, and the row and icon taps set its hint to show the current
     * reply target.
     */
    @BindView(R.id.ed_pinglun)
    EditText ed_pinglun;
    /**
     * Container for the two-image layout, made visible only when exactly two media items are
     * parsed.
     */
    @BindView(R.id.mLndyada_twoimg)
    LinearLayout mLndyadatwoimg;
    /**
     * Top-level comments from the latest response. getData's callback replaces it with a new list
     * before zhengli appends to it, so it never mixes two fetches.
     */
    private List<dynamic_pinglun1> groupslist;
    /**
     * Last detail request. getData cancels it once it has executed before issuing the next one.
     */
    private Call<ResponseBody> call_getData;
    private RecyclerAdapter<dynamic_pinglun1> adapter;
    /**
     * Avatar grid adapter for the users who liked the post. zhengli creates a new one on every
     * parse.
     */
    private RecyclerAdapter<dynamic_pinglun.likedListBean> adapter_tuxiang;
    private ImageAdapteraa imageAdapter;
    /**
     * Scratch list that zhengli1 appends into. zhengli gives each top-level comment a fresh list
     * and then hands that list to the comment.
     */
    List<CommentListBean> replyList = new ArrayList<>();
    /**
     * Post id sent by getData, tijiao, Setdianzan and Sc_dongtai. initData overwrites the initial
     * value with the intent extra "id".
     */
    String id = "2";
    /**
     * Same intent value as id. Only the report intent in showcaozuodialog reads it.
     */
    String dynamicId = "2";
    String replyParentId = "-1";
    /**
     * One url per media item, in server order. Preview intents pass the whole list with a tapped
     * index into it.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    /**
     * Parallel to imglist, holding each item's type string. "2" is treated as a video.
     */
    private ArrayList<String> typelist = new ArrayList<>();
    /**
     * urlAbridge of each media item. Index 0 is loaded as the thumbnail when the single item is a
     * video.
     */
    private ArrayList<String> videoimg = new ArrayList<>();
    /**
     * Header data of the last parsed post. The profile taps, the owner checks, the comment hints
     * and the follow menu read it.
     */
    dynamic_pinglun.DataBean bean = new dynamic_pinglun.DataBean();
    public CoreManager coreManager;
    /**
     * Set to this in initData. The adapters, holders and network callbacks use it for loading,
     * toasts and intents.
     */
    private Context context;
    @BindView(R.id.Ry_xiangqing)
    RelativeLayout Ry_xiangqing;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_sex)
    ImageView im_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.im_shanchu)
    TextView im_shanchu;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_zuobiao)
    TextView tv_zuobiao;
    @BindView(R.id.tv_dianzannum)
    TextView tv_dianzannum;
    @BindView(R.id.tv_pingnum)
    TextView tv_pingnum;
    @BindView(R.id.im_danzan)
    ImageView im_danzan;
    @BindView(R.id.im_ping)
    ImageView im_ping;
    @BindView(R.id.lay_xiangqing)
    LinearLayout lay_xiangqing;
    @BindView(R.id.im_sexs)
    ImageView imSexs;
    @BindView(R.id.tv_sexs)
    TextView tvSexs;
    @BindView(R.id.lay_sexs)
    LinearLayout laySexs;
    @BindView(R.id.recycler_touxiang)
    RecyclerView recycler_touxiang;
    @BindView(R.id.lay_sex)
    LinearLayout lay_sex;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.lay_vip)
    LinearLayout lay_vip;
    @BindView(R.id.lay_zhenyan)
    LinearLayout lay_zhenyan;
    /**
     * Follow state seeded from the response's ifFollow in zhengli. The follow row of the menu
     * flips it locally.
     */
    private Boolean ifFollow;
    private PopWindows popWindows;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, otherwise the @BindView lookups have
        // nothing to search.
        setContentView(R.layout.activity_details2);
        ButterKnife.bind(this);
        mAudioPalyer = new AudioPalyer();
    }

    @Override
    protected void initData() {
        // context is assigned first, because the request and the adapters created below capture
        // it.
        context = this;
        groupslist = new ArrayList<>();
        replyList = new ArrayList<>();
        mTvtitleName.setText("动态详情");
        // Both id and dynamicId take the same "id" extra.
        id = getIntent().getStringExtra("id");
        dynamicId = getIntent().getStringExtra("id");

        // Gives Network the session token and Request.HOST before getData issues the first
        // request.
        Network.setToken(CoreManager.requireSelfStatus(context).accessToken);
        SysConstant.SERVER_URL = Request.HOST;
        Network.setBaseUrl(Request.HOST);
        getData();

        // Every comment row uses the ping_lun_adapter layout, returned as its view type, and is
        // held by an OrderViewHolder.
        recycler.setAdapter(adapter = new RecyclerAdapter<dynamic_pinglun1>() {
            @Override
            protected OrderViewHolder onCreateViewHolder(View root, int viewType) {
                return new OrderViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, dynamic_pinglun1 item) {
                return R.layout.ping_lun_adapter;
            }


        });
        // Tapping a top-level comment makes that comment the reply target: replyParentId becomes
        // its id, the keyboard opens, and the hint names the comment's author, or uses the
        // self-reply text when memberID matches the commenter.
        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<dynamic_pinglun1>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<dynamic_pinglun1> holder, dynamic_pinglun1 comment) {
                super.onItemClick(holder, comment);
                replyParentId = comment.getId();
                pinglun();

                if (AppConstant.memberID.equals(comment.getContentMemberId())) {
                    ed_pinglun.setHint("回复自己的评论");
                } else {
                    ed_pinglun.setHint("回复" + comment.getName() + "的评论");
                }

            }
        });

        // Tapping the comment icon points the next comment back at the post itself and sets a hint
        // naming the post's creator.
        im_ping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyParentId = "-1";
                pinglun();
                if (AppConstant.memberID.equals(bean.getCreateUserId())) {
                    ed_pinglun.setHint("评论自己的动态");
                } else {
                    ed_pinglun.setHint("评论" + bean.getCreateUsername() + "的动态");
                }
            }
        });
        // Same retargeting as the comment icon, with different hint wording. It compares
        // createUserId from bean, which only holds real values after the first parse.
        tv_pingnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyParentId = "-1";
                pinglun();
                if (AppConstant.memberID.equals(bean.getCreateUserId())) {
                    ed_pinglun.setHint("回复自己的动态");
                } else {
                    ed_pinglun.setHint("回复" + bean.getCreateUsername() + "的动态");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The grid's adapter is built from imglist, so the tapped position is also the index of
        // that image in the preview list.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                intent.putExtra("images", imglist);
                intent.putExtra("position", position);
                intent.putExtra("change_selected", false);
                context.startActivity(intent);
            }
        });
        mIvdyadaOneimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads index 0 of typelist, which zhengli fills before this view is made visible.
                // A "2" opens the video player with that item's url instead of the image preview.
                if (typelist.get(0).equals("2")) {
                    Intent intent = new Intent(context, DyVideoActivity.class);
                    intent.putExtra("url", imglist.get(0));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                    intent.putExtra("images", imglist);
                    intent.putExtra("position", 0);
                    intent.putExtra("change_selected", false);
                    context.startActivity(intent);
                }
            }
        });
        // The two-image layout maps its left and right views to positions 0 and 1 of imglist.
        mIvdyada_twoimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                intent.putExtra("images", imglist);
                intent.putExtra("position", 0);
                intent.putExtra("change_selected", false);
                context.startActivity(intent);

            }
        });
        mIvdyada_twoimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                intent.putExtra("images", imglist);
                intent.putExtra("position", 1);
                intent.putExtra("change_selected", false);
                context.startActivity(intent);
            }
        });
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box shows a tip and sends nothing.
                if (ed_pinglun.getText().toString().equals("")) {
                    showTip("请输入评论内容");

                } else {
                    // The loading indicator is closed by getData's parse on success, or by the
                    // non-200 and error paths in tijiao.
                    showLoading("正在加载...", context);
                    // Keyboard hiding runs right after the request is queued, without waiting for
                    // its result.
                    tijiao();

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    // peekDecorView returns null if the window has no decor view yet, so the hide
                    // call is skipped in that case.
                    View v = getWindow().peekDecorView();
                    if (null != v) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
        });
        im_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sc_dongtai();

            }
        });
        // Tapping the header opens the poster's profile through GetNum, which first checks the
        // daily viewing count.
        lay_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetNum(bean.getMemberId());


            }
        });
        Ry_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetNum(bean.getMemberId());


            }
        });
        // Opens the follow/block/report menu. zhengli makes this icon visible only for posts by
        // other members.
        mIvfirada_caozuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaozuodialog();
            }
        });

    }


    /**
     * Builds a new ImageAdapteraa over imglist on each call, so the grid shows whatever zhengli
     * just loaded.
     */
    private void setAdapter() {
        imageAdapter = new ImageAdapteraa(imglist, context);
        myGridView.setAdapter(imageAdapter);
    }

    /**
     * Posts the "dy_shuaxin" event before finishing, so listeners for it can refresh. Sc_dongtai
     * posts the same event after a delete.
     */
    @OnClick(R.id.mIvtitle_back)
    public void onClick() {
        EventBus.getDefault().post(new eventbus("dy_shuaxin", ""));
        finish();
    }


    /**
     * Parses the detail response and fills the header. Steps run in order: bean, name and distance
     * line, text, counts, likers, owner/VIP/badge flags, media layout, avatar, then comments. Any
     * JSONException ends the parse at that step, leaving later views as they were before.
     */
    public void zhengli(String s) {
        // Runs before parsing, so the loading indicator opened by the submit button closes even
        // when the parse fails.
        hideLoading(context);

        JSONObject object = null;
        try {
            // A response without a "data" object throws here, before bean is replaced, so the
            // previous bean stays in use.
            object = new JSONObject(s).getJSONObject("data");

            // A new bean replaces the old one, so click handlers see this response's values from
            // now on.
            bean = new dynamic_pinglun.DataBean();
            bean.setCommentNum(object.optInt("commentNum"));
            bean.setCreateSex(object.optInt("createSex"));
            bean.setCreateTime(object.optString("createTime"));
            bean.setCreateUserIcon(object.optString("createUserIcon"));
            bean.setLikesNum(object.optInt("likesNum"));
            bean.setTitle(object.optString("title"));
            bean.setCreateUsername(object.optString("createUsername"));
            bean.setIfLike(object.optBoolean("ifLike"));
            bean.setCreateUserId(object.optString("createUserId"));
            bean.setMemberId(object.optString("memberId"));
            bean.setIfFollow(object.optBoolean("ifFollow"));
            bean.setIsViP(object.optInt("isViP"));
            bean.setDistance(object.optInt("distance"));
            bean.setGodSign(object.optInt("godSign"));
            bean.setIsAuthentication(object.optInt("isAuthentication"));
            ifFollow = bean.isIfFollow();

            tv_name.setText(object.optString("createUsername"));
            // The displayed distance comes from the raw string, while bean keeps optInt's
            // truncated value. Example: "0.4" prints "createTime·<1km" and "3" prints
            // "createTime·3km".
            if (Double.valueOf(object.optString("distance")) < 1) {
                tv_time.setText(object.optString("createTime") + "·" + "<" + 1 + "km");
            } else {
                tv_time.setText(object.optString("createTime") + "·" + object.optString("distance") + "km");
            }
            // optString gives "" when content is missing, so a post with no text hides the text
            // view.
            if (object.optString("content").equals("")) {
                tv_text.setVisibility(View.GONE);
            } else {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(object.optString("content"));
            }
            tv_zuobiao.setText(object.optString("addressDesc"));
            tv_dianzannum.setText(object.optInt("likesNum") + "");
            tv_pingnum.setText(object.optInt("commentNum") + "");


            // Each liker keeps only id and img. The id is later used as the profile target.
            List<dynamic_pinglun.likedListBean> list_tuxiang = new ArrayList<>();
            JSONArray likeList = object.optJSONArray("likedList");
            for (int j = 0; j < likeList.length(); j++) {
                JSONObject likedJson = likeList.getJSONObject(j);
                dynamic_pinglun.likedListBean liked = new dynamic_pinglun.likedListBean();

                liked.setId(likedJson.optInt("id"));
                liked.setImg(likedJson.optString("img"));
                list_tuxiang.add(liked);
            }
            // Places liker avatars nine per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 9, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recycler_touxiang.setLayoutManager(gridLayoutManager);
            recycler_touxiang.setAdapter(adapter_tuxiang = new RecyclerAdapter<dynamic_pinglun.likedListBean>() {
                @Override
                protected touxiangListHolder onCreateViewHolder(View root, int viewType) {
                    return new touxiangListHolder(root);
                }

                @Override
                protected int getItemViewType(int position, dynamic_pinglun.likedListBean item) {
                    return R.layout.image_adapter1;
                }


            });
            // Tapping an avatar opens that liker's profile. The int id is turned into a string, so
            // 42 becomes "42".
            adapter_tuxiang.setListener(new RecyclerAdapter.AdapterListenerImpl<dynamic_pinglun.likedListBean>() {
                @Override
                public void onItemClick(RecyclerAdapter.ViewHolder<dynamic_pinglun.likedListBean> holder, dynamic_pinglun.likedListBean liked) {
                    super.onItemClick(holder, liked);
                    GetNum(liked.getId() + "");

                }
            });
            adapter_tuxiang.setDataList(list_tuxiang);


            // The owner sees the delete control. Other members see the options menu icon instead.
            if (AppConstant.memberID.equals(bean.getMemberId())) {
                im_shanchu.setVisibility(View.VISIBLE);
                mIvfirada_caozuo.setVisibility(View.GONE);
            } else {
                im_shanchu.setVisibility(View.GONE);
                mIvfirada_caozuo.setVisibility(View.VISIBLE);
            }
            // isViP 1 shows the VIP badge and colors the name with vipcolor. Any other value,
            // including a missing key read as 0, shows the plain name.
            if (object.optInt("isViP") == 1) {
                lay_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(getResources().getColor(R.color.vipcolor));
            } else {
                lay_vip.setVisibility(View.GONE);
                tv_name.setTextColor(getResources().getColor(R.color.black));
            }
            if (object.optInt("isAuthentication") == 1) {
                lay_zhenyan.setVisibility(View.VISIBLE);
            } else {
                lay_zhenyan.setVisibility(View.GONE);
            }

            // dz_2 marks a post the current member already liked, dz_1 one they have not.
            if (object.optBoolean("ifLike")) {
                im_danzan.setImageResource(R.mipmap.dz_2);
            } else {
                im_danzan.setImageResource(R.mipmap.dz_1);
            }
            // Sex only chooses the icon inside lay_sex. The godSign check below then decides which
            // badge is visible.
            if (object.optInt("createSex") == 1) {
                im_sex.setImageResource(R.mipmap.boy);
                laySexs.setVisibility(View.GONE);
            } else {
                im_sex.setImageResource(R.mipmap.nv);
                laySexs.setVisibility(View.GONE);
            }
            // optInt reads a missing godSign as 0, so it takes this branch. Example: createSex 1
            // with godSign 2 shows lay_sex with the boy icon, while godSign 0 hides lay_sex and
            // shows the badge container.
            if (object.optInt("godSign") == 0) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
                imSexs.setImageResource(R.mipmap.nanshen);
                tvSexs.setText("男神");
                tvSexs.setVisibility(View.VISIBLE);
            } else if (object.optInt("godSign") == 1) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
                imSexs.setImageResource(R.mipmap.nvshen);
                tvSexs.setText("女神");
                tvSexs.setVisibility(View.VISIBLE);
            } else {
                lay_sex.setVisibility(View.VISIBLE);
            }


            // Each media item must have url, type and urlAbridge. getString throws for a missing
            // key, which skips the rest of the parse, comments included.
            JSONArray dynamicDataList = object.optJSONArray("dynamicDataList");
            imglist.clear();
            typelist.clear();
            for (int a = 0; a < dynamicDataList.length(); a++) {
                JSONObject jsonObject_dong = dynamicDataList.getJSONObject(a);
                imglist.add(jsonObject_dong.getString("url"));
                typelist.add(jsonObject_dong.getString("type"));
                videoimg.add(jsonObject_dong.getString("urlAbridge"));

            }
            // The layout is chosen by item count: 3 or more use the grid, exactly 1 uses the
            // single view, exactly 2 use the pair. With 0 items none of these branches changes
            // visibility.
            if (imglist.size() > 2) {
                myGridView.setVisibility(View.VISIBLE);
                mIvdyadaOneimg.setVisibility(View.GONE);
                mIvdyadaStartvideo.setVisibility(View.GONE);
                setAdapter();
            } else if (imglist.size() == 1) {
                // A single video shows its urlAbridge thumbnail with the play overlay. A single
                // image loads its url without the overlay.
                if (typelist.get(0).equals("2")) {
                    myGridView.setVisibility(View.GONE);
                    mLndyadatwoimg.setVisibility(View.GONE);
                    mIvdyadaOneimg.setVisibility(View.VISIBLE);
                    mIvdyadaStartvideo.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getContext()).load(videoimg.get(0)).into(mIvdyadaOneimg);
                } else {
                    myGridView.setVisibility(View.GONE);
                    mIvdyadaOneimg.setVisibility(View.VISIBLE);
                    mIvdyadaStartvideo.setVisibility(View.GONE);
                    Glide.with(MyApplication.getContext()).load(imglist.get(0)).into(mIvdyadaOneimg);
                }


            } else if (imglist.size() == 2) {
                myGridView.setVisibility(View.GONE);
                mLndyadatwoimg.setVisibility(View.VISIBLE);
                mIvdyadaOneimg.setVisibility(View.GONE);
                mIvdyadaStartvideo.setVisibility(View.GONE);


                Glide.with(MyApplication.getContext()).load(imglist.get(0)).into(mIvdyada_twoimg1);
                Glide.with(MyApplication.getContext()).load(imglist.get(1)).into(mIvdyada_twoimg2);
            }
            // Loads the poster's avatar with corner radius 10.
            ToolUtil.loadImageRadius(context, mIvDynamicUserimg, object.optString("createUserIcon"), 10);

            // Each top-level comment becomes a dynamic_pinglun1. Its "list" replies, at every
            // depth, are flattened into a single CommentListBean list by zhengli1.
            JSONArray commentList = object.optJSONArray("commentList");
            //循环遍历list集合
            for (int i = 0; i < commentList.length(); i++) {
                JSONObject jsonObject = commentList.getJSONObject(i);
                dynamic_pinglun1 comment = new dynamic_pinglun1();
                comment.setId(jsonObject.optString("id"));
                comment.setBeiName(jsonObject.optString("beiName"));
                comment.setContent(jsonObject.optString("content"));
                comment.setContentMemberId(jsonObject.optString("contentMemberId"));
                comment.setDynamicId(jsonObject.optString("dynamicId"));
                comment.setName(jsonObject.optString("name"));
                comment.setTime(jsonObject.optString("time"));
                comment.setParentId(jsonObject.optString("parentId"));
                comment.setMemberImg(jsonObject.optString("img"));
                comment.setSex(jsonObject.optInt("sex"));
                comment.setIsVip(jsonObject.optInt("isVip"));
                comment.setGodSign(jsonObject.optInt("godSign"));
                comment.setIsAuthentication(jsonObject.optInt("isAuthentication"));

                JSONArray list = jsonObject.optJSONArray("list");
                // replyList is reset for each top-level comment. zhengli1 then appends into it,
                // so every comment's reply list starts empty.
                replyList = new ArrayList<>();
                if (list != null && list.length() > 0) {
                    zhengli1(list);
                    comment.setList(replyList);
                } else {
                    // Comments without replies still get a non-null empty list, which
                    // OrderViewHolder.onBind reads the size of.
                    comment.setList(replyList);
                }

                // Appended in server order to the list that getData hands to the adapter once the
                // parse returns.
                groupslist.add(comment);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Flattens nested replies at every depth into replyList. Each child's own replies are added
     * before the child. For example, A replied to by B, and B replied to by C, gives A the list
     * [C, B].
     */
    public void zhengli1(JSONArray object) {

        try {
            //循环遍历list集合
            for (int i = 0; i < object.length(); i++) {
                // Reads the same keys as the top-level comment parse, but into CommentListBean.
                JSONObject jsonObject = object.getJSONObject(i);
                CommentListBean reply = new CommentListBean();
                reply.setId(jsonObject.optString("id"));
                reply.setBeiName(jsonObject.optString("beiName"));
                reply.setContent(jsonObject.optString("content"));
                reply.setContentMemberId(jsonObject.optString("contentMemberId"));
                reply.setDynamicId(jsonObject.optString("dynamicId"));
                reply.setName(jsonObject.optString("name"));
                reply.setTime(jsonObject.optString("time"));
                reply.setParentId(jsonObject.optString("parentId"));
                reply.setMemberImg(jsonObject.optString("img"));
                reply.setSex(jsonObject.optInt("sex"));
                reply.setIsVip(jsonObject.optInt("isVip"));
                reply.setGodSign(jsonObject.optInt("godSign"));
                reply.setIsAuthentication(jsonObject.optInt("isAuthentication"));

                JSONArray list = jsonObject.optJSONArray("list");
                if (list != null && object.length() > 0) {
                    zhengli1(list);
                }
                replyList.add(reply);
            }

        } catch (JSONException e) {
            // A bad entry stops the loop at that entry. Replies already added stay in replyList.
            e.printStackTrace();
        }


    }


    /**
     * Fetches the post detail with the current latitude and longitude, each turned into a string.
     * The result reaches the screen only through the callbacks below.
     */
    public void getData() {
        // isExecuted is true once the previous call has been enqueued, so an earlier request is
        // cancelled before a new one starts.
        if (call_getData != null && call_getData.isExecuted()) {
            call_getData.cancel();
        }
        Map params = new HashMap<>();
        params.put("id", id);
        params.put("latitude", MyApplication.getInstance().getBdLocationHelper().getLatitude() + "");
        params.put("longitude", MyApplication.getInstance().getBdLocationHelper().getLongitude() + "");

        call_getData = UserInfoNetHelper.getpinglun(params, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult stringResult) {

            }

            // The raw response string arrives here. groupslist is reset before zhengli appends to
            // it, and the adapter then receives the rebuilt list.
            @Override
            public void onResultError(String data) {
                groupslist = new ArrayList<>();
                Log.d("222", data.toString());
                zhengli(data);
                adapter.setDataList(groupslist);

            }

            // On failure the loading indicator closes and the previous list stays on screen.
            @Override
            public void onFailure(String error) {
                hideLoading(context);

            }
        });
    }

    /**
     * Makes the box focusable again, requests focus and asks for the keyboard. Callers set
     * replyParentId and the hint themselves.
     */
    public void pinglun() {
        ed_pinglun.setFocusable(true);
        ed_pinglun.setFocusableInTouchMode(true);
        ed_pinglun.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed_pinglun, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The View parameter matches the signature used by an XML android:onClick handler.
     */
    public void dianzan(View view) {
        Setdianzan();
    }


    /**
     * The parentId comes from `replyParentId` at send time, so the last comment tapped decides
     * where the reply goes.
     */
    private void tijiao() {
        // The target is read here, when the comment is sent. After a successful send replyParentId
        // is not reset, so later comments go to the same target until another tap changes it.
        final JSONObject json = new JSONObject();
        try {
            json.put("parentId", replyParentId);
            json.put("dynamicId", id);
            json.put("content", ed_pinglun.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // views may be touched.
        NetWorkManager.getRequest().setpinglu_qx(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean result) {
                        // On success the box is cleared and the detail is refetched. The refetch
                        // closes the loading indicator. A non-200 code closes it here and shows
                        // the server message.
                        if (result.getCode() == 200) {
                            ed_pinglun.setText("");
                            getData();
                        } else {
                            hideLoading(context);
                            showTip(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error only closes the loading indicator. The typed text stays
                        // in the box.
                        hideLoading(context);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the whole post after showing the loading indicator. On code 200 it shows the server
     * message, posts "dy_shuaxin" and finishes the screen. Otherwise it shows the message and
     * stays.
     */
    private void Sc_dongtai() {
        showLoading("正在加载...", context);
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", id);
        NetWorkManager.getRequest().sc_dongtai(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean result) {

                        if (result.getCode() == 200) {
                            showTip(result.getMsg());
                            EventBus.getDefault().post(new eventbus("dy_shuaxin", ""));
                            DetailsActivity.this.finish();
                        } else {
                            showTip(result.getMsg());
                        }
                        hideLoading(context);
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
     * Deletes one comment or reply by its id, then refetches on code 200.
     */
    private void Sc_pinglun(String id) {
        showLoading("正在加载...", context);
        Map<String, String> params = new HashMap<>();
        params.put("commentId", id);
        NetWorkManager.getRequest().sc_pinglun(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean result) {
                        if (result.getCode() == 200) {
                            // Resets the target to the post, since the deleted comment may have
                            // been the current reply target.
                            replyParentId = "-1";
                            showTip(result.getMsg());
                            getData();

                        } else {
                            showTip(result.getMsg());
                        }
                        hideLoading(context);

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
     * Sends a like carrying the current `replyParentId` as parentId. On code 200 it refetches to
     * show the new count and icon.
     */
    private void Setdianzan() {
        showLoading("正在加载...", context);
        final JSONObject json = new JSONObject();
        try {
            json.put("dynamicId", id);
            json.put("parentId", replyParentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkManager.getRequest().setDianZan(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<dynamic_dianzan>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull dynamic_dianzan result) {
                        if (result.getCode() == 200) {
                            getData();

                        } else {
                            showTip(result.getMsg());
                        }
                        hideLoading(context);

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
     * Builds the options menu from firlistdialog. The follow row's label and icon follow
     * bean.isIfFollow(), and the report row is made visible every time.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showcaozuodialog() {
        View view = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.firlistdialog, null);
        LinearLayout mLnfriada_xihuan = view.findViewById(R.id.mLnfriada_xihuan);
        TextView mTvfriada_xihuan = view.findViewById(R.id.mTvfriada_xihuan);
        LinearLayout mLnfriada_lahei = view.findViewById(R.id.mLnfriada_lahei);
        ImageView mIvfriada_xihuan = view.findViewById(R.id.mIvfriada_xihuan);

        LinearLayout lay_jubao = view.findViewById(R.id.lay_jubao);
        lay_jubao.setVisibility(View.VISIBLE);
        if (bean.isIfFollow()) {
            mTvfriada_xihuan.setText("取消喜欢");
            mIvfriada_xihuan.setImageResource(R.mipmap.zuichunred);
        } else {
            mTvfriada_xihuan.setText("喜欢");
            mIvfriada_xihuan.setImageResource(R.mipmap.zuichun);
        }

        dialog = new Dialog(context, R.style.dialogss);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // Follow row: sends type "1", closes the menu and flips ifFollow and bean without waiting
        // for the server. The next menu therefore shows the flipped label even if the request
        // fails.
        mLnfriada_xihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetXihuan("1");
                dialog.dismiss();
                ifFollow = !ifFollow;
                bean.setIfFollow(ifFollow);

            }
        });
        // Report row: opens DT_jubaoActivity with the poster's member id, dynamicId and blowType
        // "3".
        lay_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, DT_jubaoActivity.class);
                intent.putExtra("userid", bean.getMemberId() + "");
                intent.putExtra("dynamicId", dynamicId + "");
                intent.putExtra("blowType", "3");

                startActivity(intent);

                dialog.dismiss();


            }
        });

        // Block row: sends type "2" and closes the menu if it is still showing. Follow state is
        // left unchanged.
        mLnfriada_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SetXihuan("2");

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }


            }
        });
    }

    /**
     * Sends type with likedId set to the poster's memberId. Only a toast reports the outcome, and
     * no loading indicator is shown.
     */
    private void SetXihuan(String type) {
        final JSONObject json = new JSONObject();
        try {
            json.put("likedId", bean.getMemberId());
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().DO_XIHUAN(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeBean result) {
                        if (result.getCode() == 200) {
                            Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Asks the server how many profile views remain today for this user id, then opens
     * FriendDetailsActivity or explains why not. Count is parsed as an int: -1 or anything above 4
     * opens the profile directly, 1 to 4 first shows a dialog with the number left, and 0 shows
     * the VIP popup or a tip.
     */
    private void GetNum(String id) {
        showLoading("正在加载", context);
        Map<String, String> params = new HashMap<>();
        params.put("userId", id);
        NetWorkManager.getRequest().GET_FRINUM(NetWorkManager.getToken(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuanxianBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QuanxianBean quanxianBean) {
                        if (quanxianBean.getCode() == 200) {
                            // Example: count "3" shows the dialog with "3" and opens the profile
                            // on confirm. Count "7" or "-1" skips to the direct open in the else
                            // branch.
                            if (Integer.parseInt(quanxianBean.getData().getCount()) <= 4 && Integer.parseInt(quanxianBean.getData().getCount()) != -1) {
                                if (Integer.parseInt(quanxianBean.getData().getCount()) > 0) {
                                    showDialog("提示", "今日还剩" + quanxianBean.getData().getCount() + "次机会", "text", new onDialogClick() {
                                        @Override
                                        public void onClick() {
                                            Intent intent = new Intent(context, FriendDetailsActivity.class);
                                            if (AppConstant.memberID.equals(id)) {
                                                intent.putExtra("type", "1");
                                            } else {
                                                intent.putExtra("type", "2");
                                                intent.putExtra("id", id);
                                            }
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onClick(String s) {

                                        }
                                    });
                                } else {
                                    // Only count "0" together with isVip "2" offers the VIP
                                    // upgrade popup. Other cases just show the used-up tip.
                                    if (quanxianBean.getData().getCount().equals("0") && quanxianBean.getData().getIsVip().equals("2")) {
                                        showpop();
                                    } else {
                                        showTip("今日次数已用完");
                                    }
                                }
                            } else {
                                Intent intent = new Intent(context, FriendDetailsActivity.class);
                                // The current member's own id opens the profile as type "1"
                                // without an id extra. Any other id is sent as type "2" with the
                                // id.
                                if (AppConstant.memberID.equals(id)) {
                                    intent.putExtra("type", "1");
                                } else {
                                    intent.putExtra("type", "2");
                                    intent.putExtra("id", id);
                                }
                                context.startActivity(intent);
                            }
                        } else {
                            showTip(quanxianBean.getMsg());
                        }
                        // Runs for every code-200 and non-200 result, so in the 1 to 4 case the
                        // indicator closes while the dialog stays open.
                        hideLoading(context);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Anchors the upgrade popup on the title view. Close dismisses it. The upgrade button opens
     * WebActivity on VIP_URL with the access token appended after "?", then dismisses the popup.
     */
    private void showpop() {

        popWindows = new PopWindows(2, this, mTvtitleName, "升级VIP可查看详细信息");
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
     * Row for one top-level comment. It reuses the header's badge rules and shows the comment's
     * flattened replies in a nested list.
     */
    public class OrderViewHolder extends RecyclerAdapter.ViewHolder<dynamic_pinglun1> {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.im_sex)
        ImageView im_sex;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_context)
        TextView tv_context;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.im_shanchu)
        TextView im_shanchu;
        @BindView(R.id.mIvDynamic_userimg)
        ImageView mIvDynamic_userimg;
        @BindView(R.id.recycler_item)
        RecyclerView recycler_item;
        @BindView(R.id.lay_sex)
        LinearLayout lay_sex;
        @BindView(R.id.im_sexs)
        ImageView imSexs;
        @BindView(R.id.tv_sexs)
        TextView tvSexs;
        @BindView(R.id.lay_sexs)
        LinearLayout laySexs;
        @BindView(R.id.lay_vip)
        LinearLayout lay_vip;
        @BindView(R.id.lay_zhenyan)
        LinearLayout lay_zhenyan;
        /**
         * Replaced on every bind, so a recycled row never keeps another comment's replies.
         */
        private RecyclerAdapter<CommentListBean> adapter_item;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(dynamic_pinglun1 comment) {
            ToolUtil.loadImageRadius(context, mIvDynamic_userimg, comment.getMemberImg(), 10);
            tv_name.setText(comment.getName());
            tv_context.setText(comment.getContent());
            tv_time.setText(comment.getTime());
            // Only the author of the comment sees its delete control.
            if (AppConstant.memberID.equals(comment.getContentMemberId())) {
                im_shanchu.setVisibility(View.VISIBLE);

            } else {
                im_shanchu.setVisibility(View.GONE);
            }
            if (comment.getIsVip() == 1) {
                lay_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(getResources().getColor(R.color.vipcolor));
            } else {
                lay_vip.setVisibility(View.GONE);
                tv_name.setTextColor(getResources().getColor(R.color.black));
            }
            if (comment.getIsAuthentication() == 1) {
                lay_zhenyan.setVisibility(View.VISIBLE);
            } else {
                lay_zhenyan.setVisibility(View.GONE);
            }

            if (comment.getSex() == 1) {
                im_sex.setImageResource(R.mipmap.boy);
                laySexs.setVisibility(View.GONE);
            } else {
                im_sex.setImageResource(R.mipmap.nv);
                laySexs.setVisibility(View.GONE);
            }
            // Same badge choice as the post header: godSign 0 or 1 shows the badge container, any
            // other value shows the sex icon layout.
            if (comment.getGodSign() == 0) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
                imSexs.setImageResource(R.mipmap.nanshen);
                tvSexs.setText("男神");
                tvSexs.setVisibility(View.VISIBLE);
            } else if (comment.getGodSign() == 1) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
                imSexs.setImageResource(R.mipmap.nvshen);
                tvSexs.setText("女神");
                tvSexs.setVisibility(View.VISIBLE);
            } else {
                lay_sex.setVisibility(View.VISIBLE);
            }

            recycler_item.setAdapter(adapter_item = new RecyclerAdapter<CommentListBean>() {
                @Override
                protected OrderItemViewHolder onCreateViewHolder(View root, int viewType) {
                    return new OrderItemViewHolder(root);
                }

                @Override
                protected int getItemViewType(int position, CommentListBean item) {
                    return R.layout.pinglunchildadapter;
                }


            });
            // An empty reply list skips setDataList. The fresh adapter created just above keeps
            // the nested list empty.
            if (comment.getList().size() > 0) {
                adapter_item.setDataList(comment.getList());
            }

            // The listener captures this bind's comment, so after recycling it deletes the comment
            // currently shown in the row.
            im_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sc_pinglun(comment.getId());
                }
            });


        }


    }

    /**
     * Row for one flattened reply inside a comment. It has its own tap target and delete control.
     */
    public class OrderItemViewHolder extends RecyclerAdapter.ViewHolder<CommentListBean> {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.im_sex)
        ImageView im_sex;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_context)
        TextView tv_context;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.im_shanchu)
        TextView im_shanchu;
        @BindView(R.id.mIvDynamic_userimg)
        ImageView mIvDynamic_userimg;
        @BindView(R.id.lay_sex)
        LinearLayout lay_sex;
        @BindView(R.id.im_sexs)
        ImageView imSexs;
        @BindView(R.id.tv_sexs)
        TextView tvSexs;
        @BindView(R.id.lay_sexs)
        LinearLayout laySexs;
        @BindView(R.id.lay_item)
        LinearLayout lay_item;
        @BindView(R.id.lay_vip)
        LinearLayout lay_vip;
        @BindView(R.id.lay_zhenyan)
        LinearLayout lay_zhenyan;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(CommentListBean reply) {
            ToolUtil.loadImageRadius(context, mIvDynamic_userimg, reply.getMemberImg(), 10);
            tv_name.setText(reply.getName());
            tv_context.setText(reply.getContent());
            tv_time.setText(reply.getTime());


            if (AppConstant.memberID.equals(reply.getContentMemberId())) {
                im_shanchu.setVisibility(View.VISIBLE);
            } else {
                im_shanchu.setVisibility(View.GONE);
            }

            if (reply.getSex() == 1) {
                im_sex.setImageResource(R.mipmap.boy);
                laySexs.setVisibility(View.GONE);
            } else {
                im_sex.setImageResource(R.mipmap.nv);
                laySexs.setVisibility(View.GONE);
            }
            if (reply.getGodSign() == 0) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
                imSexs.setImageResource(R.mipmap.nanshen);
                tvSexs.setText("男神");
                tvSexs.setVisibility(View.VISIBLE);
            } else if (reply.getGodSign() == 1) {
                laySexs.setVisibility(View.VISIBLE);
                lay_sex.setVisibility(View.GONE);
                laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
                imSexs.setImageResource(R.mipmap.nvshen);
                tvSexs.setText("女神");
                tvSexs.setVisibility(View.VISIBLE);
            } else {
                lay_sex.setVisibility(View.VISIBLE);
            }
            // Tapping a reply targets the reply's parentId, not its id. Example: tapping reply id
            // 7 whose parentId is 3 sends the next comment with parentId 3.
            lay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyParentId = reply.getParentId();
                    pinglun();
                    if (AppConstant.memberID.equals(reply.getContentMemberId())) {
                        ed_pinglun.setHint("回复自己的评论");
                    } else {
                        ed_pinglun.setHint("回复" + reply.getName() + "的评论");
                    }

                }
            });
            if (reply.getIsVip() == 1) {
                lay_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(getResources().getColor(R.color.vipcolor));
            } else {
                lay_vip.setVisibility(View.GONE);
                tv_name.setTextColor(getResources().getColor(R.color.black));
            }
            if (reply.getIsAuthentication() == 1) {
                lay_zhenyan.setVisibility(View.VISIBLE);
            } else {
                lay_zhenyan.setVisibility(View.GONE);
            }

            // Deletes this reply by its own id through the same path as top-level comments.
            im_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sc_pinglun(reply.getId());
                }
            });

        }

    }

    /**
     * One avatar in the liker grid, loaded with corner radius 10.
     */
    public class touxiangListHolder extends RecyclerAdapter.ViewHolder<dynamic_pinglun.likedListBean> {
        @BindView(R.id.im_touxiang)
        ImageView im_touxiang;

        public touxiangListHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(dynamic_pinglun.likedListBean liked) {
            ToolUtil.loadImageRadius(context, im_touxiang, liked.getImg(), 10);
        }

    }

    /**
     * 是否位于前台
     */
    public boolean isForeground = false;

    /**
     * Created in initView.
     */
    private AudioPalyer mAudioPalyer;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When isAppForeground() reports true at pause, the screen marks itself as not in the
     * foreground and stops any playing voice or video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isAppForeground()) {//app 切到后台
            Log.e("strurl", "由前台切换到后台");
            isForeground = false;
            stopVoiceOrVideo();
        }
    }

    /**
     * Stops the shared VoicePlayer instance and releases every JCVideoPlayer video, not only ones
     * started here.
     */
    private void stopVoiceOrVideo() {
        //语音
        VoicePlayer.instance().stop();
        //停止视频
        JCVideoPlayer.releaseAllVideos();
    }
}
