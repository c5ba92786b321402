package com.taltavio.lovenearby.bobo.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.friend.adapter.FriendListAdapter;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP list screen, the twin of NewPsFragment: one list on fragment_tui_jian whose adapter is bound
 * to the list created in onInitView.
 */
public class VipPsFragment extends BaseFragment {

    private Context context;

    @BindView(R.id.mLvtuijian_list)
    ListView mLvtuijianList;

    Unbinder unbinder;

    private List<TuijianListBean.DataDTO.RecordsDTO> list;

    private FriendListAdapter friendListAdapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        context = getActivity();
        list = new ArrayList<>();
        setAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_tui_jian;
    }

    private void setAdapter() {
        if (friendListAdapter == null) {
            friendListAdapter = new FriendListAdapter(getActivity(), list);
            mLvtuijianList.setAdapter(friendListAdapter);
        } else {
            friendListAdapter.notifyDataSetChanged();
        }
    }
}
