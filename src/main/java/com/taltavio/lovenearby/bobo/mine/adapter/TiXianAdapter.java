/*
 * Shows TiXianBean records as rows of a title, a creation time and a signed, colored amount,
 * reusing the R.layout.my_account_adapter row layout. It reads the caller's list by reference on
 * each call. getView keeps one ButterKnife-bound holder per row in the view tag.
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
import com.taltavio.lovenearby.bobo.mine.bean.TiXianBean;

import java.util.List;

public class TiXianAdapter extends BaseAdapter {

    /**
     * Overwritten on each getView call and read only within it.
     */
    private ViewHolder viewHolder;
    private List<TiXianBean.DataBean.RecordsBean> list;
    private Context context;

    public TiXianAdapter(List<TiXianBean.DataBean.RecordsBean> list, Context context) {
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
            // Reusing R.layout.my_account_adapter works only because that layout holds the three
            // ids this holder binds.
            convertView = View.inflate(context, R.layout.my_account_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvaccadaTitle.setText(list.get(position).getTitle());
        viewHolder.mTvaccadaTime.setText(list.get(position).getCreateTime());
        // Here the sign follows getType. A type of 1 gives a minus prefix in R.color.cff588b3d,
        // and any other type, such as 0 or 2, gives a plus prefix in R.color.cB81818. So a bobi of
        // 12 with type 1 shows "- ￥12".
        if (list.get(position).getType() == 1) {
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
