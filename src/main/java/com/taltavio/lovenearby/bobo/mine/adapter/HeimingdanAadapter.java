/*
 * Feeds a list of HeiMingBean.DataBean items into an AdapterView, one row per item showing the
 * nick and an image. The adapter keeps the caller's list by reference, so the count and rows
 * follow that list. getView recycles rows through a holder stored in the view tag.
 */
package com.taltavio.lovenearby.bobo.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.bean.HeiMingBean;
import com.taltavio.lovenearby.bobo.util.ToolUtil;

import java.util.List;

public class HeimingdanAadapter extends BaseAdapter {

    /**
     * Holds the holder of the row last handled by getView. Each call reassigns it before use, so
     * it only means something during that call.
     */
    private ViewHolder viewHolder;
    private List<HeiMingBean.DataBean> list;
    private Context context;

    public HeimingdanAadapter(Context context, List<HeiMingBean.DataBean> list) {
        this.context = context;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.heimingdan_aadapter, null);
            viewHolder = new ViewHolder(convertView);
            // The holder's fields carry no BindView annotations, so they are filled here with
            // findViewById before the holder is stored as the tag.
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.im_img = convertView.findViewById(R.id.im_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position).getNick());

        // Passes the item's image value and the target view to ToolUtil.loadImageRadius with a
        // radius argument of 10.
        ToolUtil.loadImageRadius(context, viewHolder.im_img, list.get(position).getImg(), 10);

        return convertView;
    }

    static class ViewHolder {
        ImageView im_img;

        TextView tv_name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
