/*
 * Fills a list of user records (TuijianListBean.DataDTO.RecordsDTO) and sends like and block
 * requests for them. getView binds each record's photo, name, age and constellation, city,
 * profession, distance, online state, badges and VIP styling into a recycled row. It also wires
 * the heart icon to flip the record's follow flag and post a like. showcaozuodialog opens a dialog
 * with like, block and report entries for one record; like and block both go through SetXihuan.
 * Row taps go to the Click listener, which must be registered with Onclick or OnListclick before
 * any row is tapped.
 */
package com.taltavio.lovenearby.bobo.friend.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.dynamic.activity.DT_jubaoActivity;
import com.taltavio.lovenearby.bobo.friend.bean.CodeBean;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because it is used to start the report screen and as the dialog's
     * context.
     */
    private Activity context;
    private List<TuijianListBean.DataDTO.RecordsDTO> list;
    /**
     * Holder of the most recently bound row. Each getView call reassigns it.
     */
    private ViewHolder viewHolder;
    /**
     * A single listener slot shared by Onclick and OnListclick, so whichever is called last takes
     * effect.
     */
    private Click click;
    /**
     * The dialog most recently opened by showcaozuodialog. Its entry handlers dismiss it through
     * this field.
     */
    private Dialog dialog;

    public FriendListAdapter(Activity context, List<TuijianListBean.DataDTO.RecordsDTO> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Registers the row-tap listener, with the same effect as OnListclick.
     */
    public void Onclick(Click click) {

        this.click = click;
    }

    public void OnListclick(Click click) {
        this.click = click;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = View.inflate(context, R.layout.adapter_friend_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ToolUtil.loadImageRadius(context, viewHolder.mfriendadaUimg, list.get(i).getImg(), 10);
        viewHolder.mTvfriendadaImgnum.setText(list.get(i).getPhotoCount());
        viewHolder.mTvfriendadaName.setText(list.get(i).getNick());

        // An isAuthentication value of 1 shows the badge layout and any other value hides it.
        // Hiding it also resets a recycled row.
        if (list.get(i).getIsAuthentication() == 1) {
            viewHolder.mLnfriendadaType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLnfriendadaType.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing city hides the field instead of
        // leaving it blank.
        if (TextUtils.isEmpty(list.get(i).getCityName())) {
            viewHolder.mTvfriendadaCity.setVisibility(View.GONE);
        } else {
            viewHolder.mTvfriendadaCity.setVisibility(View.VISIBLE);

            viewHolder.mTvfriendadaCity.setText(list.get(i).getCityName());
        }

        // Example: age 24 renders as 24, then the fixed text and separator, then the constellation
        // string.
        viewHolder.mTvfriendadaNianji.setText(list.get(i).getAge() + "岁·" + list.get(i).getConstellation());
        // The profession is hidden when it is empty or equals the placeholder "暂无". A null value
        // matches neither test and takes the else branch.
        if ("".equals(list.get(i).getProfession()) || "暂无".equals(list.get(i).getProfession())) {
            viewHolder.mTvfriendadaHangye.setVisibility(View.GONE);
        } else {
            viewHolder.mTvfriendadaHangye.setVisibility(View.VISIBLE);
            viewHolder.mTvfriendadaHangye.setText(list.get(i).getProfession());
        }

        // Distances below 1 show as "<1km". Otherwise the value is concatenated as Java prints it,
        // followed by "km".
        if (list.get(i).getDistance() < 1) {
            viewHolder.mTvfriendadaJuli.setText("<1km");
        } else {
            viewHolder.mTvfriendadaJuli.setText(list.get(i).getDistance() + "km");
        }

        // An isOnLine value of 1 shows the online text and dot. Otherwise the row shows the
        // record's minute text and the offline dot.
        if (list.get(i).getIsOnLine() == 1) {
            viewHolder.mTvfriendadaTime.setText("在线");
            viewHolder.mTvfriendadaDian.setBackgroundResource(R.drawable.zaixiandian);
        } else {
            viewHolder.mTvfriendadaTime.setText(list.get(i).getMinute());
            viewHolder.mTvfriendadaDian.setBackgroundResource(R.drawable.fzaixiandian);
        }

        // A sex value of 1 picks the boy icon and any other value the other icon. Both branches
        // hide laySexs, which the godSign block below may show again.
        if (list.get(i).getSex() == 1) {
            viewHolder.laySexs.setVisibility(View.GONE);
            viewHolder.imSex.setImageResource(R.mipmap.boy);
        } else {
            viewHolder.laySexs.setVisibility(View.GONE);
            viewHolder.imSex.setImageResource(R.mipmap.nv);
        }

        // A godSign of 0 or 1 swaps the plain sex layout for the laySexs badge with its own
        // background, icon and label. Any other value shows laySex and leaves laySexs hidden from
        // the block above. This block must stay after the sex block so that its visibility wins.
        if (list.get(i).getGodSign() == 0) {
            viewHolder.laySexs.setVisibility(View.VISIBLE);
            viewHolder.laySex.setVisibility(View.GONE);
            viewHolder.laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn2));
            viewHolder.imSexs.setImageResource(R.mipmap.nanshen);
            viewHolder.tvSexs.setText("男神");
            viewHolder.tvSexs.setVisibility(View.VISIBLE);
        } else if (list.get(i).getGodSign() == 1) {
            viewHolder.laySexs.setVisibility(View.VISIBLE);
            viewHolder.laySex.setVisibility(View.GONE);
            viewHolder.laySexs.setBackground(context.getResources().getDrawable(R.drawable.bobo_btn1));
            viewHolder.imSexs.setImageResource(R.mipmap.nvshen);
            viewHolder.tvSexs.setText("女神");
            viewHolder.tvSexs.setVisibility(View.VISIBLE);
        } else {

            viewHolder.laySex.setVisibility(View.VISIBLE);
        }


        if (list.get(i).getIsAuthentication() == 1) {
            viewHolder.mLnfriendadaType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLnfriendadaType.setVisibility(View.GONE);
        }

        // VIP rows show the VIP layout and tint the name. The else branch resets both for recycled
        // rows.
        if (list.get(i).getIsVip() == 1) {
            viewHolder.layVip.setVisibility(View.VISIBLE);
            viewHolder.mTvfriendadaName.setTextColor(view.getResources().getColor(R.color.vipcolor));
        } else {
            viewHolder.layVip.setVisibility(View.GONE);
            viewHolder.mTvfriendadaName.setTextColor(view.getResources().getColor(R.color.black));
        }

        // The heart icon mirrors the record's ifFollow flag.
        if (list.get(i).getIfFollow()) {
            viewHolder.mIvfiradaCaozuo.setImageResource(R.mipmap.zuichunred);
        } else {
            viewHolder.mIvfiradaCaozuo.setImageResource(R.mipmap.zuichun);
        }

        // Every bind sets a new listener that replaces the one from the row's previous position.
        // The listener captures i, so it acts on the position being bound now.
        viewHolder.mIvfiradaCaozuo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                if (!list.get(i).getIfFollow()) {
                    viewHolder.mIvfiradaCaozuo.setImageResource(R.mipmap.zuichunred);
                } else {
                    viewHolder.mIvfiradaCaozuo.setImageResource(R.mipmap.zuichun);
                }
                // Flips ifFollow locally before the request, and notifyDataSetChanged rebinds the
                // rows so the hearts are redrawn from the flag. The request uses type "1" whether
                // the new state is followed or not.
                list.get(i).setIfFollow(!list.get(i).getIfFollow());
                FriendListAdapter.this.notifyDataSetChanged();
                SetXihuan(i, "1");

            }
        });

        // A row tap passes the position to the registered Click listener, so click must be
        // non-null by then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.dianji(i);
            }
        });


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.mfriendada_uimg)
        ImageView mfriendadaUimg;
        @BindView(R.id.mTvfriendada_imgnum)
        TextView mTvfriendadaImgnum;
        @BindView(R.id.mTvfriendada_dian)
        TextView mTvfriendadaDian;
        @BindView(R.id.mTvfriendada_name)
        TextView mTvfriendadaName;
        @BindView(R.id.im_sex)
        ImageView imSex;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.lay_sex)
        LinearLayout laySex;

        @BindView(R.id.im_sexs)
        ImageView imSexs;
        @BindView(R.id.tv_sexs)
        TextView tvSexs;
        @BindView(R.id.lay_sexs)
        LinearLayout laySexs;
        @BindView(R.id.mLnfriendada_type)
        LinearLayout mLnfriendadaType;
        @BindView(R.id.lay_vip)
        LinearLayout layVip;
        @BindView(R.id.mIvfirada_caozuo)
        ImageView mIvfiradaCaozuo;
        @BindView(R.id.mTvfriendada_city)
        TextView mTvfriendadaCity;
        @BindView(R.id.mTvfriendada_nianji)
        TextView mTvfriendadaNianji;
        @BindView(R.id.mTvfriendada_hangye)
        TextView mTvfriendadaHangye;
        @BindView(R.id.mTvfriendada_juli)
        TextView mTvfriendadaJuli;
        @BindView(R.id.mTvfriendada_time)
        TextView mTvfriendadaTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds the action dialog for record i and keeps it in the dialog field.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showcaozuodialog(final int i) {
        // The layout is inflated with the application context, while the Dialog below uses the
        // Activity, which a Dialog window needs.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.firlistdialog, null);
        final LinearLayout xihuan = view.findViewById(R.id.mLnfriada_xihuan);
        final ImageView xihuanIcon = view.findViewById(R.id.mIvfriada_xihuan);
        final TextView xihuanText = view.findViewById(R.id.mTvfriada_xihuan);
        final LinearLayout lahei = view.findViewById(R.id.mLnfriada_lahei);
        LinearLayout lay_jubao = view.findViewById(R.id.lay_jubao);
        // Forces the report entry visible, whatever the layout sets by default.
        lay_jubao.setVisibility(View.VISIBLE);

        lay_jubao.setOnClickListener(new View.OnClickListener() {
           
            @Override
            public void onClick(View v) {
                // Opens the report screen for this user. userid is the record id as a string,
                // dynamicId is empty and blowType is "2".
                Intent intent = new Intent(context, DT_jubaoActivity.class);
                intent.putExtra("userid", list.get(i).getId() + "");
                intent.putExtra("dynamicId", "");
                intent.putExtra("blowType", "2");
                context.startActivity(intent);
                dialog.dismiss();
            }

        });


        // Label and icon follow the current follow flag. A followed record offers the cancel-like
        // text with the red icon.
        if (list.get(i).getIfFollow()) {
            xihuanText.setText("取消喜欢");
            xihuanIcon.setImageResource(R.mipmap.zuichunred);
        } else {
            xihuanText.setText("喜欢");
            xihuanIcon.setImageResource(R.mipmap.zuichun);
        }

        // dialog is assigned and shown before any entry can be tapped, so every handler here that
        // calls dialog.dismiss reaches this instance.
        dialog = new Dialog(context, R.style.dialogss);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        // Like sends type "1", closes the dialog, flips ifFollow and refreshes the list so the
        // row's heart updates.
        xihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetXihuan(i, "1");
                dialog.dismiss();
                list.get(i).setIfFollow(!list.get(i).getIfFollow());
                notifyDataSetChanged();
            }
        });
        // Block sends type "2" and closes the dialog if it is still showing. The record's local
        // state is left as it is.
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetXihuan(i, "2");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts {likedId, type} to DO_XIHUAN with the token from NetWorkManager. Type "1" is used for
     * both liking and unliking, and "2" comes from the block entry. A JSONException only prints
     * its trace, and the request is still sent with whatever keys were put.
     */
    private void SetXihuan(int i, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("likedId", list.get(i).getId());
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on an io thread and results are delivered on the main thread, where the
        // Toast calls must run.
        NetWorkManager.getRequest().DO_XIHUAN(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {


                    }

                    @Override
                    public void onNext(@NonNull CodeBean codeBean) {
                        // Any code other than 200 shows the server's msg. The caller's local
                        // ifFollow flip is kept either way.
                        if (codeBean.getCode() != 200) {
                            Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parsing failures show a generic failure toast, and the
                        // Throwable itself is not logged.
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Callback for row taps. dianji receives the tapped position.
     */
    public interface Click {
        void dianji(int position);
    }
}
