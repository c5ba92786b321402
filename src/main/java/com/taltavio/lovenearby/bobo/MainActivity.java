/*
 * Hosts the four bottom tabs of the main screen, one fragment per tab inside a single frame
 * layout. A tab click and the first data setup both go through setChooseView, which in one
 * transaction hides every fragment already created, shows or lazily adds the chosen one, and swaps
 * icons and bold text so only the chosen tab looks selected. The four fragment fields are the
 * shared state: null means that tab has never been added, and initData refills them from the
 * fragment manager so a re-created activity reuses restored fragments rather than adding copies.
 */
package com.taltavio.lovenearby.bobo;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.Dy_List;
import com.taltavio.lovenearby.bobo.friend.Fragment_friend;
import com.taltavio.lovenearby.bobo.mine.Fragment_mine;
import com.taltavio.lovenearby.bobo.news.TongzhiFragment;

public class MainActivity extends BaseActivity {
    @BindView(R.id.Flmain_fragment)
    FrameLayout FlmainFragment;
    @BindView(R.id.mIvmain_frienf)
    ImageView mIvmainFrienf;
    @BindView(R.id.mTvmain_frienf)
    TextView mTvmainFrienf;
    @BindView(R.id.mLnmain_frienf)
    LinearLayout mLnmainFrienf;
    @BindView(R.id.mIvmain_dynamic)
    ImageView mIvmainDynamic;
    @BindView(R.id.mTvmain_dynamic)
    TextView mTvmainDynamic;
    @BindView(R.id.mLnmain_dynamic)
    LinearLayout mLnmainDynamic;
    @BindView(R.id.mIvmain_news)
    ImageView mIvmainNews;
    @BindView(R.id.mTvmain_news)
    TextView mTvmainNews;
    @BindView(R.id.mLnmain_news)
    LinearLayout mLnmainNews;
    @BindView(R.id.mIvmain_mine)
    ImageView mIvmainMine;
    @BindView(R.id.mTvmain_mine)
    TextView mTvmainMine;
    @BindView(R.id.mLnmain_mine)
    LinearLayout mLnmainMine;
    /**
     * Each stays null until its tab is first added or recovered in initData; resetTabs and
     * setChooseView rely on null meaning the fragment is not yet in the container.
     */
    private Fragment_friend fragment_friend;
    private Dy_List dy_list;
    private TongzhiFragment fragment_news;
    private Fragment_mine fragment_mine;
    FragmentManager manager;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // setChooseView reads the bound icon and label fields, so it can only run after this
        // binding.
        setContentView(R.layout.activity_mainbobo);
        ButterKnife.bind(this);
        context = this;
    }
    @Override
    protected void initData() {
        // After a re-creation the fragment manager has already brought back the tabs added before.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_friend) fragment_friend = (Fragment_friend) f;
            if (f instanceof Dy_List) dy_list = (Dy_List) f;
            if (f instanceof TongzhiFragment) fragment_news = (TongzhiFragment) f;
            if (f instanceof Fragment_mine) fragment_mine = (Fragment_mine) f;
        }
        // Friends is the tab selected on entry; with restored fragments this shows the friends
        // fragment and hides the others instead of adding new ones.
        setChooseView(1);
    }
    @Override
    protected void initListener() {
    }
    /**
     * The case numbers follow the tab order that setChooseView expects: friends 1, world 2, news
     * 3, mine 4.
     */
    @OnClick({R.id.mLnmain_frienf, R.id.mLnmain_dynamic, R.id.mLnmain_news, R.id.mLnmain_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLnmain_frienf:     //朋友
                setChooseView(1);
                break;
            case R.id.mLnmain_dynamic:    //世界
                setChooseView(2);
                break;
            case R.id.mLnmain_news:       //消息
                setChooseView(3);

                break;
            case R.id.mLnmain_mine:       //我的

                setChooseView(4);
                break;
        }
    }

    /**
     * Selects tab i (1 to 4). Example: with friends showing, i = 3 hides the friends fragment,
     * resets all four icons to their reset images, gives news its selected icon and bold label,
     * then adds a new TongzhiFragment on first use or just shows the existing one. Any other i
     * leaves every tab hidden and unselected. Changes apply only when the transaction commits at
     * the end.
     */
    public void setChooseView(int i) {
        manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        // Hiding every existing fragment first keeps just one visible once the chosen one is shown
        // or added in this same transaction.
        resetTabs(beginTransaction);
        mIvmainFrienf.setImageResource(R.mipmap.main01f);
        mIvmainDynamic.setImageResource(R.mipmap.main02f);
        mIvmainNews.setImageResource(R.mipmap.main03f);
        mIvmainMine.setImageResource(R.mipmap.main04f);
        switch (i) {
            case 1:
                mIvmainFrienf.setImageResource(R.mipmap.main01t);
                mTvmainFrienf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (fragment_friend == null) {
                    fragment_friend = new Fragment_friend();
                    beginTransaction.add(R.id.Flmain_fragment, fragment_friend);
                } else {
                    beginTransaction.show(fragment_friend);
                }
                break;
            case 2:
                mTvmainDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mIvmainDynamic.setImageResource(R.mipmap.main02t);
                if (dy_list == null) {
                    dy_list = new Dy_List();
                    beginTransaction.add(R.id.Flmain_fragment, dy_list);
                } else {
                    beginTransaction.show(dy_list);
                }
                break;
            case 3:
                mIvmainNews.setImageResource(R.mipmap.main03t);
                mTvmainNews.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (fragment_news == null) {
                    fragment_news = new TongzhiFragment();
                    beginTransaction.add(R.id.Flmain_fragment, fragment_news);
                } else {
                    beginTransaction.show(fragment_news);
                }
                break;
            case 4:
                mIvmainMine.setImageResource(R.mipmap.main04t);
                mTvmainMine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (fragment_mine == null) {
                    fragment_mine = new Fragment_mine();
                    beginTransaction.add(R.id.Flmain_fragment, fragment_mine);
                } else {
                    beginTransaction.show(fragment_mine);
                }
                break;
        }
        // Unlike commit, this does not throw if the activity state is already saved, but the tab
        // change may then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Only touches labels and fragments; the caller resets the icons.
     */
    private void resetTabs(FragmentTransaction beginTransaction) {
        mTvmainDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvmainFrienf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvmainMine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvmainNews.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (fragment_friend != null) {
            beginTransaction.hide(fragment_friend);
        }
        if (dy_list != null) {
            beginTransaction.hide(dy_list);
        }
        if (fragment_news != null) {
            beginTransaction.hide(fragment_news);
        }
        if (fragment_mine != null) {
            beginTransaction.hide(fragment_mine);
        }
    }
}
