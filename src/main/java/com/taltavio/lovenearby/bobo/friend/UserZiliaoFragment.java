/*
 * Shows a user's profile details as rows of text. onInitView reads the arguments and registers for
 * events; onCreateView finds the rows and starts the first load; each "zl_shuaxin" event loads
 * again. GetUser asks UserInfoApi for the user by id and, on success, writes each field into its
 * row, using the text helper so null or empty values read 未填写. The WeChat row depends on intype,
 * and GetUser uses the context, id and intype that onInitView sets.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.mine.api.UserInfoApi;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The profile screen's 资料 tab. Arguments: "id" (the user, "" for one's own page), "type" and
 * "intype" ("1" = own page). Filled from the profile reply and reloaded on the "zl_shuaxin" event,
 * which the own page posts on every return.
 */
public class UserZiliaoFragment extends BaseFragment {

    private Context context;
    /**
     * Both default to "", and "" never equals "1", so the WeChat row stays hidden when intype is
     * not given.
     */
    private String id = "";
    private String intype = "";
    private UserInfoApi userInfoApi;

    private TextView tvCity;
    private TextView tvHangye;
    private TextView tvShengri;
    private TextView tvShengao;
    private TextView tvTizhong;
    private TextView tvXingqu;
    private TextView tvQiwang;
    private TextView tvWeixin;
    private TextView tvJianjie;
    private View layWeixin;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        context = getActivity();
        // getArguments must not be null here, so the fragment has to be created with an argument
        // bundle.
        id = getArguments().getString("id", "");
        intype = getArguments().getString("intype", "");
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvCity = view.findViewById(R.id.tv_ziliao_city);
        tvHangye = view.findViewById(R.id.tv_ziliao_hangye);
        tvShengri = view.findViewById(R.id.tv_ziliao_shengri);
        tvShengao = view.findViewById(R.id.tv_ziliao_shengao);
        tvTizhong = view.findViewById(R.id.tv_ziliao_tizhong);
        tvXingqu = view.findViewById(R.id.tv_ziliao_xingqu);
        tvQiwang = view.findViewById(R.id.tv_ziliao_qiwang);
        tvWeixin = view.findViewById(R.id.tv_ziliao_weixin);
        tvJianjie = view.findViewById(R.id.tv_ziliao_jianjie);
        layWeixin = view.findViewById(R.id.lay_ziliao_weixin);
        // Runs only after every row field is found, because the success callback writes into all
        // of them.
        GetUser();
        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_user_ziliao;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(eventbus post) {
        // Other tags are ignored; each matching event sends a new request, and each reply rewrites
        // the rows in the order the replies arrive.
        if (post.getBiaoshi().equals("zl_shuaxin")) {
            GetUser();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void GetUser() {
        // A new UserInfoApi is made for each load; the field keeps only the most recent one.
        userInfoApi = new UserInfoApi(context);
        userInfoApi.GetUser(id, new UserInfoApi.Apihui() {
            @Override
            public void sucss(FriUserBean friUserBean) {
                // The success reply must carry data, because every row below reads from it.
                FriUserBean.DataBean data = friUserBean.getData();
                tvCity.setText(text(data.getCityName()));
                tvHangye.setText(text(data.getProfession()));
                String birthday = text(data.getBirthday());
                // Only a non-null, non-empty constellation is appended. A missing birthday with a
                // constellation C gives "未填写 · C", and a birthday B without one shows just B.
                if (data.getConstellation() != null && !data.getConstellation().equals("")) {
                    birthday = birthday + " · " + data.getConstellation();
                }
                tvShengri.setText(birthday);
                tvShengao.setText(text(data.getHeight()));
                tvTizhong.setText(text(data.getWeight()));
                tvXingqu.setText(text(data.getHobby()));
                tvQiwang.setText(text(data.getExpectedPerson()));
                tvJianjie.setText(text(data.getIntroduction()));
                // Only one's own page shows the WeChat id; for others it is behind the quota of
                // the 微信 button.
                if (intype.equals("1")) {
                    layWeixin.setVisibility(View.VISIBLE);
                    tvWeixin.setText(text(data.getVxCode()));
                } else {
                    layWeixin.setVisibility(View.GONE);
                }
            }

            @Override
            public void erry(String msg) {
                // The profile screen itself reports the failure ("资料获取失败"); the rows keep
                // what they showed.
            }
        });
    }

    /**
     * Only null and "" map to 未填写; a string of spaces is shown as it is.
     */
    private String text(String value) {
        return value == null || value.equals("") ? "未填写" : value;
    }
}
