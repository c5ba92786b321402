package com.taltavio.lovenearby.bobo.friend.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Gives TabLayout.setTabsFromPagerAdapter one tab per title: getCount is the number of titles and
 * getPageTitle the title at a position. It holds no pages; the ViewPager itself uses
 * MyFragmentPagerAdapter.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<String> titleList;

    /**
     * context and fm are taken as the callers pass them; only the titles are needed.
     */
    public ViewPagerAdapter(Context context, FragmentManager fm, List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
