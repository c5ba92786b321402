/*
 * Feeds a grid from the caller's list of jubao items. Each cell is inflated once and reused
 * through a ViewHolder in its tag. On every bind it sets the badge visibility from getId() and
 * loads getText() with Glide.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.dynamic.bean.jubao;

import java.util.List;

/**
 * Album thumbnails of the Me tab: getText() is the photo URL, getId() the isSelf flag (1 shows the
 * verified badge, as in the album screen). Holds the caller's list, so notifyDataSetChanged shows
 * its changes.
 */
public class ImageAdapter extends BaseAdapter {

    private List<jubao> list;
    private Context context;

    public ImageAdapter(List<jubao> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Cells are inflated only when no recycled view is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_adapter2, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility, so a recycled cell that showed the badge does not keep it
        // for a non-verified photo.
        if (list.get(position).getId() == 1) {
            viewHolder.lay_type.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lay_type.setVisibility(View.GONE);
        }
        // Loading through the application context ties the request to the application, not to the
        // screen hosting the grid.
        Glide.with(MyApplication.getContext())
                .load(list.get(position).getText())
                .into(viewHolder.mIvimageadaImg);
        return convertView;
    }

    class ViewHolder {
        ImageView mIvimageadaImg;
        LinearLayout lay_type;

        ViewHolder(View view) {
            mIvimageadaImg = view.findViewById(R.id.mIvimageada_img);
            lay_type = view.findViewById(R.id.lay_type);
        }
    }
}
