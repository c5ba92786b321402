/*
 * Supplies a grid of text chips where at most one is highlighted. xuanzhong holds the chosen
 * position, and getView compares each row with it on every bind.
 */
package com.taltavio.lovenearby.bobo.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltavio.lovenearby.R;

import java.util.List;

/**
 * Single-choice chips for the xingqupop grid (hobby, expected partner, sex). Dianji(i) marks row i
 * as the chosen one; the caller then calls notifyDataSetChanged. -1 means nothing chosen yet.
 */
public class XingquPopAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int xuanzhong = -1;

    public XingquPopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * No bounds check: a position outside the list simply highlights nothing.
     */
    public void Dianji(int position) {
        xuanzhong = position;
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
        // Reused cells are cast directly to TextView, which holds because getView only ever
        // creates TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 36 dp converted to pixels; e.g. at density 3.0 each chip is 108 px tall.
            int h = (int) (36 * context.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            tv.setGravity(Gravity.CENTER);
        }
        tv.setText(list.get(position));
        // Every bind sets both colour and background, so a recycled cell that was selected before
        // is reset; with xuanzhong at -1 no row matches.
        if (position == xuanzhong) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.bg_xuanzhong_corners);
        } else {
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundResource(R.color.white);
        }
        return tv;
    }
}
