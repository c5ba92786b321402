/*
 * List adapter that renders each system notice as a row with an image, content text, time and an
 * unread marker. It reads the list passed in by reference, so the owner's in-place edits appear
 * after notifyDataSetChanged. It reuses rows through ViewHolder, whose views Butter Knife binds.
 */
package com.taltavio.lovenearby.bobo.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.news.bean.TongzhiBean;
import com.taltavio.lovenearby.bobo.util.ToolUtil;

import java.util.List;

public class SysmsglistAdapter extends BaseAdapter {
    private Context context;
    private List<TongzhiBean.DataBean> list;


    public SysmsglistAdapter(Context context, List<TongzhiBean.DataBean> list) {
        this.context = context;
        // Stored as given, not copied.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates and binds a row only when no recycled view is supplied; otherwise it reuses the
        // holder stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.activity_sysmsglist_adapter,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name view is hidden on every row.
        holder.tv_name.setVisibility(View.GONE);
        holder.tv_text.setText(list.get(position).getContent());
        holder.tv_time.setText(list.get(position).getCreateTime());
        // isRead 1 shows the marker, and any other value, such as the 2 set when marking read,
        // hides it. Both branches are needed because recycled rows keep their previous visibility.
        if (list.get(position).getIsRead()==1){
            holder.tv_xh_num.setVisibility(View.VISIBLE);
        }else {
            holder.tv_xh_num.setVisibility(View.GONE);
        }

        ToolUtil.loadImageRadius(context,holder.im_img,list.get(position).getImg(),10);



        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.im_img)
        ImageView im_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_xh_num)
        TextView tv_xh_num;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
