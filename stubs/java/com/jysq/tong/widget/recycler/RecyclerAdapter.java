// Stand-in for the in-house module com.jysq.tong.widget.recycler (not served by any registry): a
// RecyclerView adapter base whose view type is the item's layout id. Written from the app's callers.
package com.jysq.tong.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Subclasses say which layout each item uses (getItemViewType returns a layout id) and make the
 * holder for the inflated root. The adapter binds the holder's @BindView fields, hands each item
 * to ViewHolder.onBind, and reports taps on a row to the listener.
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {

    private final List<Data> mDataList = new ArrayList<>();
    private AdapterListener<Data> mListener;

    public RecyclerAdapter() {
    }

    /** Replaces the items and refreshes the list. */
    public void setDataList(List<Data> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener<Data> listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    /** @return the layout resource id of the item's row */
    protected abstract int getItemViewType(int position, Data data);

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        ButterKnife.bind(holder, root);
        root.setOnClickListener(v -> {
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(holder, holder.mData);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        holder.mData = mDataList.get(position);
        holder.onBind(holder.mData);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder<Data> holder, Data data);
    }

    /** A listener that does nothing; callers override what they need. */
    public static class AdapterListenerImpl<Data> implements AdapterListener<Data> {
        @Override
        public void onItemClick(ViewHolder<Data> holder, Data data) {
        }
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected Data mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onBind(Data data);
    }
}
