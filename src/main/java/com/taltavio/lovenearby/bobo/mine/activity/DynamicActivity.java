/*
 * Shows a titled screen that hosts one dynamic-list fragment in a frame container. initView
 * inflates the layout, binds the views and sets the title from the intent's "title" extra. It then
 * reuses the fragment already in the container or creates one with fixed arguments, and tapping
 * the back image closes the screen.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.Fragment_dynamic;

public class DynamicActivity extends BaseActivity {
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mFldy_fragment)
    FrameLayout mFldyFragment;
    private Fragment_dynamic fragment_dynamic;
    FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
        mTvtitleName.setText(getIntent().getStringExtra("title"));//设置标题
        manager = getSupportFragmentManager();
        // after a re-creation the fragment manager has already brought the list back
        fragment_dynamic = (Fragment_dynamic) manager.findFragmentById(R.id.mFldy_fragment);
        FragmentTransaction transaction = manager.beginTransaction();
        // When a restored fragment is found, it is hidden here and shown again at the else branch
        // of the same transaction, so it ends up visible.
        if (fragment_dynamic != null) {
            transaction.hide(fragment_dynamic);
        }
        if (fragment_dynamic == null) {
            fragment_dynamic = new Fragment_dynamic();
            // A new fragment gets an empty id, type "details" and intype "1" as its arguments, all
            // read by Fragment_dynamic.
            Bundle bundle = new Bundle();
            bundle.putString("id", "");
            bundle.putString("type","details");
            bundle.putString("intype", "1");
            fragment_dynamic.setArguments(bundle);
            transaction.add(R.id.mFldy_fragment, fragment_dynamic);
        } else {
            transaction.show(fragment_dynamic);
        }


        // This commit still goes through if the activity has already saved its state. In that case
        // the transaction may be lost on restore, but no exception is thrown.
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected void initData() {

    }

    @OnClick(R.id.mIvtitle_back)
    public void onClick() {
        finish();
    }

}
