/*
 * Shows a list of CityBean.DataDTO entries as one-line name rows and highlights the row whose
 * index was last passed to click. click only stores the index, and getView reads it when a row is
 * bound. A new highlight therefore appears only after the rows are rebound, for example after
 * notifyDataSetChanged.
 */
package com.taltavio.lovenearby.bobo.friend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.friend.bean.CityBean;

import java.util.List;

public class AddressLeftAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean.DataDTO> cList;
    /**
     * Selected index. It starts at 9999, so no row is highlighted until click is called unless the
     * list reaches index 9999.
     */
    private int pos =9999;
    /**
     * Holder of the most recently bound row. Each getView call reassigns it.
     */
    private ViewHolder viewHolder;

    /**
     * The list is stored without copying, so the caller's later changes show up in getCount and
     * getView.
     */
    public AddressLeftAdapter(List<CityBean.DataDTO> list, Context context) {
        cList = list;
        this.context = context;
    }

    public void click(int i){
        pos = i;
    }

    @Override
    public int getCount() {
        return cList.size();
    }

    @Override
    public Object getItem(int i) {
        return cList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row and its tagged holder. Only a fresh row is inflated and bound.
        if (view == null) {
            view = View.inflate(context, R.layout.address_adapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Example: after click(2), row 2 gets the highlight text colour on a grey background and
        // every other row is reset to black on white. The reset is needed because a recycled row
        // may still carry the highlight.
        if (pos == i){
            viewHolder.mTvaddressadaName.setTextColor(view.getResources().getColor(R.color.zaixiantext));
            viewHolder.mTvaddressadaName.setBackgroundResource(R.color.cE0E0E0);
        }else {
            viewHolder.mTvaddressadaName.setTextColor(view.getResources().getColor(R.color.black));
            viewHolder.mTvaddressadaName.setBackgroundResource(R.color.white);
        }

        viewHolder.mTvaddressadaName.setText(cList.get(i).getName());


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.mTvaddressada_name)
        TextView mTvaddressadaName;

        ViewHolder(View view) {
            // ButterKnife.bind fills mTvaddressadaName through
            // AddressLeftAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
