/*
 * Shows account records as list rows with a title, a creation time and an amount whose sign and
 * color follow the record's income flag. The adapter keeps the caller's list by reference and
 * reads it on each call. getView inflates R.layout.my_account_adapter once for each new row and
 * lets ButterKnife fill the holder. After that it reuses the holder through the view tag.
 */
package com.taltavio.lovenearby.bobo.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.bean.MyAccountlistBean;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter {
    private List<MyAccountlistBean.DataDTO.RecordsDTO> list;
    private Context context;
    /**
     * Reassigned on every getView call and only meaningful during that call.
     */
    private MyAccountAdapter.ViewHolder viewHolder;

    public MyAccountAdapter(List<MyAccountlistBean.DataDTO.RecordsDTO> list, Context context) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.my_account_adapter, null);
            // The holder's constructor calls ButterKnife.bind, which fills the three BindView
            // fields, so no lookups are needed here.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvaccadaTitle.setText(list.get(position).getTitle());
        viewHolder.mTvaccadaTime.setText(list.get(position).getCreateTime());
        // A getIfIncome of 0 gives a minus prefix in R.color.cff588b3d, and any other value, such
        // as 1, gives a plus prefix in R.color.cB81818. For example, a bobi of 30 with flag 0
        // shows "- ￥30".
        if (list.get(position).getIfIncome() == 0) {
            viewHolder.mTvaccadaPirce.setTextColor(convertView.getResources().getColor(R.color.cff588b3d));
            viewHolder.mTvaccadaPirce.setText("- ￥" + list.get(position).getBobi());
        } else {
            viewHolder.mTvaccadaPirce.setTextColor(convertView.getResources().getColor(R.color.cB81818));
            viewHolder.mTvaccadaPirce.setText("+ ￥" + list.get(position).getBobi());
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.mTvaccada_title)
        TextView mTvaccadaTitle;
        @BindView(R.id.mTvaccada_time)
        TextView mTvaccadaTime;
        @BindView(R.id.mTvaccada_pirce)
        TextView mTvaccadaPirce;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
