/*
 * Feeds an adapter view one image cell per URL in the given list and loads each cell's picture
 * with Glide. getView reuses a recycled cell when the view passes one back, and it reaches the
 * ImageView through the ViewHolder kept in the cell's tag, so inflation and the id lookup happen
 * only once per cell.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;

import java.util.ArrayList;

/**
 * Image grid of a post's pictures (URLs) in the post detail; taps go through the grid's item
 * listener.
 */
public class ImageAdapteraa extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<String> list;
    private Context context;

    public ImageAdapteraa(ArrayList<String> list, Context context) {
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
        // Ids are positions, so they stay stable only while the list order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's XML layout params are not resolved
            // against the grid.
            convertView = View.inflate(context, R.layout.image_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The load runs on every getView, recycled cells included, so the new URL replaces
        // whatever the cell showed before; with the application context, Glide does not stop these
        // loads when the screen closes.
        Glide.with(MyApplication.getContext())
                .load(list.get(position))
                .into(viewHolder.mIvimageadaImg);
        return convertView;
    }

    class ViewHolder {
        ImageView mIvimageadaImg;

        ViewHolder(View view) {
            mIvimageadaImg = view.findViewById(R.id.mIvimageada_img);
        }
    }
}
