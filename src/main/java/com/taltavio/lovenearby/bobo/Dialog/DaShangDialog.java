/*
 * Shows a full-screen popup, anchored at the bottom of a given view, that lists beans in a
 * RecyclerView where a tap flags the tapped bean through setXuanZhong. The constructor stores the
 * list, number and callback, then init looks up the views, wires the clicks, fills the list
 * through show and only then opens the PopupWindow. The confirm button hands the first flagged
 * bean to CallBack.select, the tv_chongzhi button calls CallBack.chongzhi and dismisses, and a tap
 * on Fl_view dismisses.
 */
package com.taltavio.lovenearby.bobo.Dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jysq.tong.widget.recycler.RecyclerAdapter;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.friend.bean.LiWuBean;

import java.util.ArrayList;
import java.util.List;

public class DaShangDialog implements View.OnClickListener {

    RecyclerView recycler_item;
    EditText ed_text;
    TextView tv_queding;
    LinearLayout tv_chongzhi;
    FrameLayout Fl_view;
    TextView tv_quxiao;

    List<LiWuBean.DataBean.ListBean> stringList = new ArrayList<>();
    private PopupWindow popupWindow;
    private View view;
    private View popupView;
    private RecyclerAdapter<LiWuBean.DataBean.ListBean> adapter_item;
    private CallBack callBack;
    private int num;


    /**
     * The list reference is kept as given, so selection flags land on the caller's own bean
     * objects; v only anchors the popup and supplies context and resources, and the popup is
     * already showing when the constructor returns.
     */
    public DaShangDialog(List<LiWuBean.DataBean.ListBean> stringList, int num, @NonNull View v, CallBack listener) {
        view = v;
        callBack = listener;
        this.stringList = stringList;
        this.num = num;
        init();

    }


    private void init() {

        popupView = View.inflate(view.getContext(), R.layout.dialog_pingjia, null);
        popupView.setOnClickListener(this);
        ed_text = popupView.findViewById(R.id.ed_text);
        tv_queding = popupView.findViewById(R.id.tv_queding);
        tv_chongzhi = popupView.findViewById(R.id.tv_chongzhi);
        Fl_view = popupView.findViewById(R.id.Fl_view);
        tv_quxiao = popupView.findViewById(R.id.tv_quxiao);
        recycler_item = popupView.findViewById(R.id.recycler_item);

        // Concatenating with an empty string turns the int into its decimal text, e.g. 30 becomes
        // "30", whereas setText(int) would treat the number as a resource id.
        tv_quxiao.setText(num + "");

        tv_chongzhi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        Fl_view.setOnClickListener(this);

        // show needs recycler_item from the lookups above, and it fills the list before the popup
        // window is created.
        show();
        // The popup covers the whole window, so Fl_view can catch taps around the content.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A transparent background drawable, together with outside-touchable, lets touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Changes only the text in tv_quxiao on the open dialog; the num field keeps its constructor
     * value.
     */
    public void xiugai(int num) {
        tv_quxiao.setText(num + "");
    }


    public void show() {
        recycler_item.setAdapter(adapter_item = new RecyclerAdapter<LiWuBean.DataBean.ListBean>() {


            @Override
            protected ViewHolder<LiWuBean.DataBean.ListBean> onCreateViewHolder(View root, int viewType) {
                return new itemListHolder(root);
            }

            @Override
            protected int getItemViewType(int position, LiWuBean.DataBean.ListBean liWuBean) {
                // Every row gets the same type, the item_img layout id, so all rows use one kind
                // of holder.
                return R.layout.item_img;
            }
        });

        adapter_item.setListener(new RecyclerAdapter.AdapterListenerImpl<LiWuBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<LiWuBean.DataBean.ListBean> holder, LiWuBean.DataBean.ListBean data) {
                super.onItemClick(holder, data);

                // Clears every flag, then sets the ones whose id matches; e.g. for ids 3, 5, 7 and
                // a tap on 5 only the second bean ends up flagged, while beans sharing an id would
                // all be flagged.
                for (int i = 0; i < stringList.size(); i++) {
                    stringList.get(i).setXuanZhong(false);
                    if (stringList.get(i).getId() == data.getId()) {
                        stringList.get(i).setXuanZhong(true);
                    }
                }

                // A full refresh is needed because both the previously flagged row and the newly
                // flagged row change their background.
                adapter_item.notifyDataSetChanged();
            }
        });


        adapter_item.setDataList(stringList);
        adapter_item.notifyDataSetChanged();
    }


    //确定
    void confirm() {
        // Takes the first flagged bean in list order and stops; an empty list or no flagged bean
        // falls through to the toast, and the popup stays open either way.
        boolean xuanzhong = false;
        for (int i = 0; i < stringList.size(); i++) {


            if (stringList.get(i).isXuanZhong()) {
                xuanzhong = true;
                callBack.select(stringList.get(i));
                break;
            }
        }

        if (!xuanzhong) {
            Toast.makeText(view.getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
        }
    }

    //充值
    void chongzhi() {
        callBack.chongzhi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queding:
                confirm();
                break;
            case R.id.tv_chongzhi:
                chongzhi();
                popupWindow.dismiss();
                break;
            case R.id.Fl_view:
                popupWindow.dismiss();
                break;
        }
    }


    /**
     * Implemented by the caller: select receives the bean chosen in confirm, and chongzhi runs
     * when the tv_chongzhi button is tapped.
     */
    public interface CallBack {
        void select(LiWuBean.DataBean.ListBean bean);

        void chongzhi();
    }


    public class itemListHolder extends RecyclerAdapter.ViewHolder<LiWuBean.DataBean.ListBean> {


        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.lay_item)
        LinearLayout lay_item;

        public itemListHolder(View root) {
            super(root);
        }

        @Override
        protected void onBind(LiWuBean.DataBean.ListBean liWuBean) {

            Glide.with(MyApplication.getContext()).load(liWuBean.getImg()).into(img);
            tv_name.setText(liWuBean.getName());
            tv_num.setText(liWuBean.getPresentPrice() + "");
            // The background follows the selection flag, which is why onItemClick refreshes every
            // row after changing flags.
            if (liWuBean.isXuanZhong()) {
                lay_item.setBackground(DaShangDialog.this.view.getResources().getDrawable(R.drawable.btn_huise));
            } else {
                lay_item.setBackground(DaShangDialog.this.view.getResources().getDrawable(R.drawable.btn_huise1));

            }
        }
    }
}
