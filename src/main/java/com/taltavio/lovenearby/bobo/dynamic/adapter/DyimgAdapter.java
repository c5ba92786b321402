/*
 * Shows each path in a grid cell and reports close-button taps with the cell's position. It works
 * on the caller's own list object, so the caller's removals change what it counts and draws.
 * getView reuses cells through a ViewHolder stored in the view tag.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltavio.lovenearby.R;

import java.util.ArrayList;

/**
 * Grid of the locally picked image paths of a post or complaint. Each cell's close button reports
 * its position through {@link click}; the caller removes the path and builds a new adapter.
 */
public class DyimgAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;
    private click listener;

    public interface click {
        void onclick(int position);
    }

    public DyimgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        // The reference is kept rather than copied; DT_jubaoActivity removes paths from this same
        // list.
        this.list = list;
    }

    public void Closeclick(click listener) {
        this.listener = listener;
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
        ViewHolder viewHolder;
        // A recycled cell brings its holder from the tag, so findViewById runs once per inflated
        // cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dyimg_adapter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the local file path directly.
        Glide.with(context).load(list.get(position)).into(viewHolder.img);
        // The listener is set again on every bind so that a recycled cell reports its current
        // position, not the one it showed before.
        viewHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before Closeclick is called are ignored.
                if (listener != null) {
                    listener.onclick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        ImageView close;

        ViewHolder(View view) {
            img = view.findViewById(R.id.mIvimageada_img);
            close = view.findViewById(R.id.im_shanchu);
        }
    }
}
