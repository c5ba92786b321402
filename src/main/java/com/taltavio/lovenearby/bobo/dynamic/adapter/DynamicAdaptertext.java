/*
 * Fills a post list with one row per record: avatar, name, text, time and distance, location,
 * counts, badges, a media area and a strip of liker avatars. onBindViewHolder picks a media layout
 * from the number of media entries. It wires taps that open a video player or image preview, or
 * pass the row position to the registered callbacks. Tapping a liker avatar asks the server
 * through GetNum whether that profile may be opened. imglist and likedList are shared by all rows
 * and rebuilt on each bind, so tap handlers rebuild URLs from their own position.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jysq.tong.widget.recycler.RecyclerAdapter;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.dynamic.activity.DyVideoActivity;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.friend.bean.dynamic_list;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ToolUtil;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态adapter
 */
public class DynamicAdaptertext extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing records, held by reference; getItemCount reports its size, so whoever changes the
     * list must notify the adapter.
     */
    private List<dynamic_list.DataBean.RecordsBean> list;
    private Context context;
    /**
     * URLs of the last bound row's media. Each bind replaces it, and it is handed to the grid
     * adapter for rows with three or more entries. The single and pair tap handlers clear and
     * refill it from their own row before passing it to imgOnclick.
     */
    private ArrayList<String> imglist;
    /**
     * Built anew on each grid-cell tap from that cell's row, then sent to the preview screen.
     */
    private ArrayList<String> imglist1;
    /**
     * Copy of the bound row's likers, a new list per bind, given to that row's avatar adapter.
     */
    private List<dynamic_list.DataBean.RecordsBean.LikedListDTO> likedList;
    /**
     * Tap callbacks, each set by its matching registration method below; null until then.
     */
    private ImgOnclick imgOnclick;
    private LntopOnclick lntopOnclick;
    private PLOnclick plOnclick;
    private DZOnclick dzOnclick;


    public DynamicAdaptertext(List<dynamic_list.DataBean.RecordsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Each registration method stores one listener and replaces any earlier one. Taps call these
     * listeners with no null check, so each must be set before its view can be tapped.
     */
    public void ImgClick(ImgOnclick imgClick) {
        this.imgOnclick = imgClick;
    }

    public void LnClick(LntopOnclick lntopOnclick) {
        this.lntopOnclick = lntopOnclick;
    }

    public void DZOnclick(DZOnclick dzOnclick) {
        this.dzOnclick = dzOnclick;
    }

    public void PLOnclick(PLOnclick plOnclick) {
        this.plOnclick = plOnclick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout and holder whatever viewType is, and the cast in
        // onBindViewHolder relies on that.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_adapter, parent, false);
        return new DynamicAdaptertext.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stays 0 when the first media entry can't be read, for example when the media list is
        // empty and get(0) throws into the empty catch. The one-entry branch treats 0 as not a
        // video.
        int firstType = 0;
        try {
            firstType = list.get(position).getDynamicDataList().get(0).getType();
        } catch (Exception ignored) {
        }
        // One URL per media entry; the size chooses the layout below, so four entries give size 4
        // and the three-column grid.
        imglist = new ArrayList<>();
        for (int i = 0; i < list.get(position).getDynamicDataList().size(); i++) {
            imglist.add(list.get(position).getDynamicDataList().get(i).getUrl());
        }
        // Preliminary only; every size branch below sets this container again and shows it only
        // for exactly one entry.
        if (imglist.size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        likedList = new ArrayList<>();
        if (list.get(position).getLikedList().size() > 0) {
            for (int i = 0; i < list.get(position).getLikedList().size(); i++) {
                likedList.add(list.get(position).getLikedList().get(i));
            }
        }
        // Three-column grid for thumbnails. A new layout manager and adapter are created on every
        // bind, so a recycled row never keeps the previous row's adapter.
        GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        //设置为垂直布局
        manager.setOrientation(RecyclerView.VERTICAL);

        viewHolder.recycler_img.setLayoutManager(manager);
        //实例化
        viewHolder.recycler_img.setAdapter(viewHolder.adapter = new RecyclerAdapter<String>() {
            @Override
            protected RecyclerAdapter.ViewHolder<String> onCreateViewHolder(View root, int viewType) {
                // position here is the outer bind position, so each cell knows its row; inside
                // getItemViewType the parameter of the same name hides it.
                return new DynamicAdaptertext.XinxiListHolder(root, position);
            }

            @Override
            protected int getItemViewType(int position, String datas) {
                // Every cell gets the same layout id as its view type.
                return R.layout.image_adapter;
            }
        });
        // Nine-column grid for liker avatars.
        GridLayoutManager manager1 = new GridLayoutManager(context, 9, RecyclerView.VERTICAL, false);
        //设置为垂直布局
        manager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.recycler_touxiang.setLayoutManager(manager1);
        //实例化
        viewHolder.recycler_touxiang.setAdapter(viewHolder.adapter_tuxiang = new RecyclerAdapter<dynamic_list.DataBean.RecordsBean.LikedListDTO>() {
            @Override
            protected RecyclerAdapter.ViewHolder<dynamic_list.DataBean.RecordsBean.LikedListDTO> onCreateViewHolder(View root, int viewType) {
                return new DynamicAdaptertext.touxiangListHolder(root, position);
            }

            @Override
            protected int getItemViewType(int position, dynamic_list.DataBean.RecordsBean.LikedListDTO datas) {
                return R.layout.image_adapter1;
            }
        });
        // Tapping an avatar sends that liker's id, as text, to GetNum.
        viewHolder.adapter_tuxiang.setListener(new RecyclerAdapter.AdapterListenerImpl<dynamic_list.DataBean.RecordsBean.LikedListDTO>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<dynamic_list.DataBean.RecordsBean.LikedListDTO> holder, dynamic_list.DataBean.RecordsBean.LikedListDTO dto) {
                super.onItemClick(holder, dto);
                GetNum(dto.getId() + "");
            }
        });
        // Data is set only when there are likers, and the like logo is shown only in that case.
        if (likedList.size() > 0) {
            viewHolder.adapter_tuxiang.setDataList(likedList);
            viewHolder.adapter_tuxiang.notifyDataSetChanged();
            viewHolder.mIvdyada_likelogo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvdyada_likelogo.setVisibility(View.GONE);
        }
        // Media layout by count: three or more fill the grid, and one shows a single image, as a
        // video cover with a play icon when firstType is 2. Two fill the side-by-side pair, and
        // zero hides every media view. Each branch sets all five media views, so a recycled row
        // keeps nothing from its last item.
        if (imglist.size() > 2) {
            viewHolder.recycler_img.setVisibility(View.VISIBLE);
            viewHolder.mIvdyadaOneimg.setVisibility(View.GONE);
            viewHolder.mLndyadatwoimg.setVisibility(View.GONE);
            viewHolder.startvideo.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            // Hands the freshly built imglist to this row's grid adapter.
            setAdapter(viewHolder);
        } else if (imglist.size() == 1) {
            if (firstType == 2) {
                viewHolder.recycler_img.setVisibility(View.GONE);
                viewHolder.mLndyadatwoimg.setVisibility(View.GONE);
                viewHolder.mIvdyadaOneimg.setVisibility(View.VISIBLE);
                viewHolder.startvideo.setVisibility(View.VISIBLE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // Video rows load the cover from getUrlAbridge, while the tap handler passes
                // getUrl to the player.
                Glide.with(MyApplication.getContext()).load(list.get(position).getDynamicDataList().get(0).getUrlAbridge()).into(viewHolder.mIvdyadaOneimg);
            } else {
                viewHolder.recycler_img.setVisibility(View.GONE);
                viewHolder.mLndyadatwoimg.setVisibility(View.GONE);
                viewHolder.mIvdyadaOneimg.setVisibility(View.VISIBLE);
                viewHolder.startvideo.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.getContext()).load(list.get(position).getDynamicDataList().get(0).getUrl()).into(viewHolder.mIvdyadaOneimg);
            }
        } else if (imglist.size() == 2) {
            viewHolder.recycler_img.setVisibility(View.GONE);
            viewHolder.mLndyadatwoimg.setVisibility(View.VISIBLE);
            viewHolder.mIvdyadaOneimg.setVisibility(View.GONE);
            viewHolder.startvideo.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            // The first two entries go to the left and right image views, in that order.
            Glide.with(MyApplication.getContext()).load(list.get(position).getDynamicDataList().get(0).getUrl()).into(viewHolder.mIvdyada_twoimg1);
            Glide.with(MyApplication.getContext()).load(list.get(position).getDynamicDataList().get(1).getUrl()).into(viewHolder.mIvdyada_twoimg2);
        } else if (imglist.size() == 0) {
            viewHolder.recycler_img.setVisibility(View.GONE);
            viewHolder.mIvdyadaOneimg.setVisibility(View.GONE);
            viewHolder.mLndyadatwoimg.setVisibility(View.GONE);
            viewHolder.startvideo.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        //加载头像
        ToolUtil.loadImageRadius(context, viewHolder.mIvDynamicUserimg, list.get(position).getImg(), 10);
        viewHolder.tv_name.setText(list.get(position).getNick());
        // Text is hidden only for an exactly empty string; a null content takes the visible
        // branch.
        if (!"".equals(list.get(position).getContent())) {

            viewHolder.tv_context.setVisibility(View.VISIBLE);
            viewHolder.tv_context.setText(list.get(position).getContent());
        } else {
            viewHolder.tv_context.setVisibility(View.GONE);
        }
        // Appending an empty string turns each value into a String, so the CharSequence form of
        // setText is used.
        viewHolder.tv_dianzan.setText(list.get(position).getLikeNum() + "");
        viewHolder.tv_dingwei.setText(list.get(position).getLocation() + "");
        // Distances under 1 show as <1km after the time and a middle dot, so 0.4 gives the time, a
        // dot and <1km. Larger values print as returned, followed by km.
        if (list.get(position).getDistance() < 1) {
            viewHolder.tv_time.setText(list.get(position).getCreateTime() + "·" + "<1km");
        } else {
            viewHolder.tv_time.setText(list.get(position).getCreateTime() + "·" + list.get(position).getDistance() + "km");
        }
        viewHolder.tv_pinglun.setText(list.get(position).getCommentNum() + "");

        // Both branches set the badge and the name colour, so a recycled row loses a previous VIP
        // look.
        if (list.get(position).getIsVip() == 1) {
            viewHolder.lay_vip.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.vipcolor));
        } else {
            viewHolder.lay_vip.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        // isAuthentication 1 shows the verified badge; any other value hides it.
        if (list.get(position).getIsAuthentication() == 1) {
            viewHolder.lay_zhenyan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lay_zhenyan.setVisibility(View.GONE);
        }
        // Sex 1 picks the boy icon and any other value picks nv. Both branches hide laySexs, which
        // the godSign block below may show again, so this order decides its final state.
        if (list.get(position).getSex() == 1) {
            viewHolder.laySexs.setVisibility(View.GONE);
            viewHolder.im_sex.setImageResource(R.mipmap.boy);
        } else {
            viewHolder.laySexs.setVisibility(View.GONE);
            viewHolder.im_sex.setImageResource(R.mipmap.nv);
        }
        // godSign 0 shows the 男神 badge on bobo_btn2 and 1 shows the 女神 badge on bobo_btn1, each
        // hiding lay_sex. Any other value shows lay_sex and leaves laySexs hidden by the block
        // above. For example, sex 2 with godSign 5 ends with the nv icon, lay_sex shown and no god
        // badge.
        if (list.get(position).getGodSign() == 0) {
            viewHolder.laySexs.setVisibility(View.VISIBLE);
            viewHolder.lay_sex.setVisibility(View.GONE);
            viewHolder.laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
            viewHolder.imSexs.setImageResource(R.mipmap.nanshen);
            viewHolder.tvSexs.setText("男神");
            viewHolder.tvSexs.setVisibility(View.VISIBLE);
        } else if (list.get(position).getGodSign() == 1) {
            viewHolder.laySexs.setVisibility(View.VISIBLE);
            viewHolder.lay_sex.setVisibility(View.GONE);
            viewHolder.laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
            viewHolder.imSexs.setImageResource(R.mipmap.nvshen);
            viewHolder.tvSexs.setText("女神");
            viewHolder.tvSexs.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lay_sex.setVisibility(View.VISIBLE);
        }
        // dz_2 when isIfLike is true, dz_1 otherwise; setting it both ways keeps a recycled row
        // from carrying the icon over.
        if (list.get(position).isIfLike()) {
            viewHolder.im_dianzan.setImageResource(R.mipmap.dz_2);
        } else {
            viewHolder.im_dianzan.setImageResource(R.mipmap.dz_1);

        }

        if (list.get(position).getIsAuthentication() == 1) {
            viewHolder.lay_zhenyan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lay_zhenyan.setVisibility(View.GONE);
        }
        // The type is read again at tap time. Type 2 opens DyVideoActivity with the entry's url,
        // and anything else sends the row's URLs to imgOnclick starting at index 0.
        viewHolder.mIvdyadaOneimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getDynamicDataList().get(0).getType() == 2) {
                    //视频
                    Intent intent = new Intent(context, DyVideoActivity.class);
                    intent.putExtra("url", list.get(position).getDynamicDataList().get(0).getUrl());
                    context.startActivity(intent);
                } else {
                    // imglist may hold another row's URLs by now, since every bind replaces it, so
                    // it is refilled from this row first.
                    imglist.clear();
                    for (int i = 0; i < list.get(position).getDynamicDataList().size(); i++) {
                        imglist.add(list.get(position).getDynamicDataList().get(i).getUrl());
                    }
                    imgOnclick.click(imglist, 0);
                }

            }
        });

        viewHolder.mIvdyada_twoimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imglist.clear();
                for (int i = 0; i < list.get(position).getDynamicDataList().size(); i++) {
                    imglist.add(list.get(position).getDynamicDataList().get(i).getUrl());
                }
                imgOnclick.click(imglist, 0);
            }
        });
        viewHolder.mIvdyada_twoimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imglist.clear();
                for (int i = 0; i < list.get(position).getDynamicDataList().size(); i++) {
                    imglist.add(list.get(position).getDynamicDataList().get(i).getUrl());
                }
                // Index 1, so imgOnclick starts at the right-hand image.
                imgOnclick.click(imglist, 1);
            }
        });
        // Header, like and comment taps pass the position captured when this row was bound.
        viewHolder.mLindyadaLintop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lntopOnclick.click(position);
            }
        });
        viewHolder.lay_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dzOnclick.dzOnclick(position);
            }
        });
        viewHolder.lay_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plOnclick.plOnclick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row views are bound by ButterKnife.bind in the constructor; adapter and adapter_tuxiang are
     * not bound and are replaced on each onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvDynamic_userimg)
        ImageView mIvDynamicUserimg;
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_context)
        TextView tv_context;

        @BindView(R.id.tv_dingwei)
        TextView tv_dingwei;

        @BindView(R.id.tv_sex)
        TextView tv_sex;

        @BindView(R.id.tv_dianzan)
        TextView tv_dianzan;

        @BindView(R.id.lay_dianzan)
        LinearLayout lay_dianzan;

        @BindView(R.id.lay_pinglun)
        LinearLayout lay_pinglun;

        @BindView(R.id.tv_pinglun)
        TextView tv_pinglun;
        @BindView(R.id.mIvdyada_twoimg1)
        ImageView mIvdyada_twoimg1;
        @BindView(R.id.mIvdyada_twoimg2)
        ImageView mIvdyada_twoimg2;
        @BindView(R.id.mLndyada_twoimg)
        LinearLayout mLndyadatwoimg;
        @BindView(R.id.recycler_img)
        RecyclerView recycler_img;
        @BindView(R.id.mIvdyada_oneimg)
        ImageView mIvdyadaOneimg;
        @BindView(R.id.mLindyada_lintop)
        LinearLayout mLindyadaLintop;

        private RecyclerAdapter<String> adapter;
        private RecyclerAdapter<dynamic_list.DataBean.RecordsBean.LikedListDTO> adapter_tuxiang;
        @BindView(R.id.lay_sex)
        LinearLayout lay_sex;
        @BindView(R.id.lay_vip)
        LinearLayout lay_vip;
        @BindView(R.id.lay_zhenyan)
        LinearLayout lay_zhenyan;
        @BindView(R.id.im_sex)
        ImageView im_sex;
        @BindView(R.id.im_pl)
        ImageView im_pl;
        @BindView(R.id.im_dianzan)
        ImageView im_dianzan;
        @BindView(R.id.recycler_touxiang)
        RecyclerView recycler_touxiang;
        @BindView(R.id.mIvdyada_likelogo)
        ImageView mIvdyada_likelogo;

        /**
         * A RelativeLayout, not a list; onBindViewHolder shows it only in the one-entry media
         * branch.
         */
        @BindView(R.id.mRedyada_re)
        RelativeLayout recyclerView;
        @BindView(R.id.im_sexs)
        ImageView imSexs;
        @BindView(R.id.tv_sexs)
        TextView tvSexs;
        @BindView(R.id.lay_sexs)
        LinearLayout laySexs;
        @BindView(R.id.mIvdyada_startvideo)
        ImageView startvideo;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Receives the row's full URL list and the index of the tapped image.
     */
    public interface ImgOnclick {
        void click(ArrayList<String> imglist, int position);
    }

    /**
     * The three position callbacks get the adapter position captured at bind time.
     */
    public interface LntopOnclick {
        void click(int position);
    }

    public interface DZOnclick {
        void dzOnclick(int position);
    }

    public interface PLOnclick {
        void plOnclick(int position);
    }

    /**
     * Gives the grid adapter the shared imglist and redraws it; it is called only right after
     * imglist is rebuilt for this holder's row.
     */
    private void setAdapter(ViewHolder holder) {
        holder.adapter.setDataList(imglist);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * One thumbnail cell in a row's grid; pos is the row index, so a tap can rebuild that row's
     * full URL list.
     */
    public class XinxiListHolder extends RecyclerAdapter.ViewHolder<String> {
        @BindView(R.id.mIvimageada_img)
        ImageView mIvimageada_img;
        int pos;

        public XinxiListHolder(View itemView, int i) {
            super(itemView);
            this.pos = i;
        }

        @Override
        protected void onBind(String s) {
            Glide.with(MyApplication.getContext()).load(s).into(mIvimageada_img);
            //点击查看图片
            mIvimageada_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap the list is rebuilt from the row, and num becomes the index of the
                    // entry whose URL equals the tapped one. With duplicates the last match wins,
                    // so URLs a, b, a with a tapped gives 2. No match leaves 0.
                    imglist1 = new ArrayList<>();
                    int num = 0;
                    for (int i = 0; i < list.get(pos).getDynamicDataList().size(); i++) {
                        imglist1.add(list.get(pos).getDynamicDataList().get(i).getUrl());
                        if (s.equals(list.get(pos).getDynamicDataList().get(i).getUrl())) {
                            num = i;
                        }
                    }
                    // The preview gets the whole row rather than only this cell, starting at the
                    // tapped image.
                    Intent intent_img = new Intent(context, MultiImagePreviewActivity.class);
                    intent_img.putExtra("images", imglist1);
                    intent_img.putExtra("position", num);
                    intent_img.putExtra("change_selected", false);
                    context.startActivity(intent_img);

                }
            });
        }

    }

    /**
     * One liker avatar cell; onBind loads the avatar through ToolUtil with a radius argument of
     * 10.
     */
    public class touxiangListHolder extends RecyclerAdapter.ViewHolder<dynamic_list.DataBean.RecordsBean.LikedListDTO> {
        @BindView(R.id.im_touxiang)
        ImageView im_touxiang;
        int pos;

        public touxiangListHolder(View itemView, int i) {
            super(itemView);
            this.pos = i;
        }

        @Override
        protected void onBind(dynamic_list.DataBean.RecordsBean.LikedListDTO liked) {
            ToolUtil.loadImageRadius(context, im_touxiang, liked.getImg(), 10);

        }

    }


    //请求权限
    private void GetNum(String id) {
        // Asks the server, with the stored token and the liker's id as userId, whether the profile
        // may be opened, then acts on the reply.
        Map<String, String> postBody = new HashMap<>();
        postBody.put("userId", id);
        // Network work runs on the io scheduler and results arrive on the main thread, where Toast
        // and startActivity are called.
        NetWorkManager.getRequest().GET_FRINUM(NetWorkManager.getToken(), postBody).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuanxianBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull QuanxianBean quanxianBean) {
                        if (quanxianBean.getCode() == 200) {
                            // A count above 0, or exactly -1, opens the profile, so 3 or -1 open
                            // it while 0 or -2 fall through to the toasts.
                            if (Integer.parseInt(quanxianBean.getData().getCount()) > 0 || Integer.parseInt(quanxianBean.getData().getCount()) == -1) {
                                Intent intent = new Intent(context, FriendDetailsActivity.class);
                                // An id equal to AppConstant.memberID opens type 1 with no id
                                // extra; any other id opens type 2 and carries the id.
                                if (AppConstant.memberID.equals(id)) {
                                    intent.putExtra("type", "1");
                                } else {
                                    intent.putExtra("type", "2");
                                    intent.putExtra("id", id);
                                }
                                context.startActivity(intent);
                            } else {
                                // Count 0 with isVip 2 asks for a VIP upgrade. Every other refused
                                // case, such as count -2 or isVip 1, says today's uses are gone.
                                if (quanxianBean.getData().getCount().equals("0") && quanxianBean.getData().getIsVip().equals("2")) {
                                    Toast.makeText(context, " 升级VIP可查看详细信息", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "今日次数已用完", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A code other than 200 shows the server's message.
                            Toast.makeText(context, quanxianBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any request error shows a generic failure toast.
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
