/*
 * Feeds an ExpandableListView with comment groups, each a map read by the keys "memberImg",
 * "name", "content" and "time" and shown as an avatar plus three text views. Every group reports
 * the same children, because the child count and child lookups use one shared childsList and
 * ignore groupPosition. Child rows inflate pinglunchildadapter and bind no data. Group and child
 * views are recycled through view tags holding their holders, and ids are plain positions reported
 * as stable.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;

import java.util.List;
import java.util.Map;

public class PingLunAdapter extends BaseExpandableListAdapter {
    private List<Map<String, String>> groupslist;
    /**
     * One list for every group rather than one per group.
     */
    private List<String> childsList;
    private Context context;
    public PingLunAdapter( Context context,List<Map<String, String>> groupslist,List<String> childsList) {
        // 初始化数据
        this.context = context;
        this.groupslist = groupslist;
        this.childsList = childsList;
    }
    @Override
    public int getGroupCount() {
        return groupslist.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, three groups with a childsList of size 2 give each group two children, six
        // child rows when all groups are expanded.
        return childsList.size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groupslist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childsList.get(childPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions, so an item's id shifts whenever items before it are added or
        // removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }



    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Only a fresh inflation builds a holder and stores it in the tag. A recycled view gets
        // its holder back from the tag, and the data binding below then runs in both cases.
        if (convertView == null) {
            // 没有复用view
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ping_lun_adapter, parent, false);
            // view中所有控件
            holder = new GroupViewHolder(convertView);
            // The holder's fields carry no ButterKnife annotations, so the bind in its constructor
            // sets nothing and these explicit lookups are what fill them.
            holder.tv_name=convertView.findViewById(R.id.tv_name);
            holder.tv_context=convertView.findViewById(R.id.tv_context);
            holder.tv_time=convertView.findViewById(R.id.tv_time);
            holder.mIvDynamic_userimg=convertView.findViewById(R.id.mIvDynamic_userimg);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Glide gets the application context, so the load is tied to the app rather than to this
        // row's screen. A missing map key yields null, which setText shows as empty text.
        Glide.with(MyApplication.getContext()).load(groupslist.get(groupPosition).get("memberImg")).into(holder.mIvDynamic_userimg);
        holder.tv_name.setText(groupslist.get(groupPosition).get("name"));
        holder.tv_context.setText(groupslist.get(groupPosition).get("content"));
        holder.tv_time.setText(groupslist.get(groupPosition).get("time"));

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child holder has no fields, so each child row shows only what its layout defines.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pinglunchildadapter, parent, false);
            // view中所有控件
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable for every position.
        return false;
    }

    /**
     * The four fields are filled by getGroupView after construction, not by the ButterKnife call.
     */
    static class GroupViewHolder {
        TextView tv_name;
        /** 内容 */
        TextView tv_context;
        TextView tv_time;
        ImageView mIvDynamic_userimg;
        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has nothing to bind; it exists so child views follow the same tag-based recycling as groups.
     */
    static class ChildViewHolder {
        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
