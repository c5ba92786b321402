/*
 * Drives MainActivity under Robolectric and checks the bottom tabs and the people tab's list pages
 * against the in-memory backend.Store. Each test signs in, seeds members into the store, opens
 * MainActivity and then polls with waitFor, because list replies arrive asynchronously on the main
 * looper. The page, count and nick helpers look up the TuiJianFragment under Fragment_friend by
 * its "type" argument on every call instead of keeping a reference. settled advances the main
 * looper in steps until a page's refresh layout is idle.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.dynamic.Dy_List;
import com.taltavio.lovenearby.bobo.friend.activity.AddressActivity;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.mine.Fragment_mine;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.news.TongzhiFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs and the people tab's three lists (J7, J8, J9). */
public class PeopleTabTest extends AppTest {

    /**
     * Read by page() and so by count, nick and settled, which means each test assigns it before
     * calling any of them.
     */
    private MainActivity main;

    /**
     * Scans Fragment_friend's child fragments for the TuiJianFragment whose "type" argument
     * matches; the tests use "1", "2" and "3". A missing page throws an AssertionError naming the
     * type instead of returning null.
     */
    private TuiJianFragment page(String type) {
        for (Fragment f : fragment(main, Fragment_friend.class).getChildFragmentManager().getFragments()) {
            // Every TuiJianFragment is expected to carry arguments; the literal type on the left
            // means a fragment without a "type" string simply fails the match.
            if (f instanceof TuiJianFragment && type.equals(f.getArguments().getString("type"))) {
                return (TuiJianFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Returns 0 while the list has no adapter yet, so waitFor conditions can poll it before the
     * first reply arrives.
     */
    private int count(String type) {
        ListAdapter rows = page(type).mLvtuijianList.getAdapter();
        return rows == null ? 0 : rows.getCount();
    }

    /**
     * The row must already exist; callers put a count check ahead of this with &&, so nick is only
     * reached once enough rows are present.
     */
    private String nick(String type, int row) {
        return ((TuijianListBean.DataDTO.RecordsDTO) page(type).mLvtuijianList.getAdapter().getItem(row)).getNick();
    }

    /** Waits until the page's refresh/load-more has finished (it ends 200 ms after the reply). */
    private void settled(String type) {
        waitFor(() -> {
            // Each poll moves the main looper's clock 250 ms, more than the page's 200 ms delay,
            // so a single pass lets that delayed end run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Both flags must be false; checking loading alone would pass while a refresh is still
            // pending.
            return !page(type).mRefreshLayout.isLoading() && !page(type).mRefreshLayout.isRefreshing();
        });
    }

    @Test
    public void tabsSwitch() {
        Store.User me = signIn("13800000001");
        // the member id as the ownership checks read it, lost while the stored session stays
        AppConstant.memberID = "";
        main = open(MainActivity.class);
        Fragment_friend friend = fragment(main, Fragment_friend.class);
        assertTrue(friend.isVisible());
        // the people tab's profile reply sets it again, the same as the cached one
        waitFor(() -> me.account().equals(AppConstant.memberID));
        // The restored id also matches the value cached under "memberid", so the reply and the
        // stored session agree.
        assertEquals(AppConstant.memberID, ACache.get(main).getAsString("memberid"));
        // Switching tabs hides the previous fragment rather than removing it, which is why the
        // friend fragment then reports isHidden.
        click(main.findViewById(R.id.mLnmain_dynamic));
        assertTrue(friend.isHidden());
        assertTrue(fragment(main, Dy_List.class).isVisible());
        click(main.findViewById(R.id.mLnmain_news));
        TongzhiFragment news = fragment(main, TongzhiFragment.class);
        assertTrue(news.isVisible());
        click(main.findViewById(R.id.mLnmain_mine));
        assertTrue(fragment(main, Fragment_mine.class).isVisible());
        assertTrue(news.isHidden());
        click(main.findViewById(R.id.mLnmain_frienf));
        // assertSame shows that returning to the people tab reuses the first Fragment_friend
        // instead of creating another.
        assertSame(friend, fragment(main, Fragment_friend.class));
        assertTrue(friend.isVisible());
        assertTrue(fragment(main, Fragment_mine.class).isHidden());
    }

    @Test
    public void tabsAreNotAddedAgainWhenRecreated() {
        signIn("13800000001");
        // Built through its own controller instead of open() because recreate() needs the
        // controller.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        click(app.get().findViewById(R.id.mLnmain_dynamic));
        app.recreate();
        main = app.get();
        click(main.findViewById(R.id.mLnmain_dynamic));
        // Exactly one of each type after recreation; a count of two would mean the tabs were added
        // again on top of the restored fragments.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment_friend).count());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Dy_List).count());
        assertTrue(fragment(main, Dy_List.class).isVisible());
        assertTrue(fragment(main, Fragment_friend.class).isHidden());
    }

    @Test
    public void listsPageRefreshAndStopAtLastPage() {
        Store.User me = signIn("13800000001");
        // 21 members fill one 20-row page and leave a single member for the second page.
        for (int i = 0; i < 21; i++) {
            member(String.format("139000000%02d", i));
        }
        main = open(MainActivity.class);
        waitFor(() -> count("1") == 20 && count("2") == 20);
        // a member who is not VIP gets the VIP page's placeholder instead of a list
        waitFor(() -> page("3").rl_img.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page("3").mLvtuijianList.getVisibility());

        page("1").mRefreshLayout.autoLoadMore();
        waitFor(() -> count("1") == 21);
        settled("1");
        // A load-more past the last page must leave 21 rows, neither repeating nor appending any.
        page("1").mRefreshLayout.autoLoadMore();
        settled("1");
        assertEquals(21, count("1"));

        // A 22nd member who is VIP; after a refresh the list is back to one 20-row page and the
        // test expects the VIP first.
        Store.User star = member("13900000099");
        star.vip = true;
        page("1").mRefreshLayout.autoRefresh();
        waitFor(() -> count("1") == 20 && nick("1", 0).equals(star.nick));
        // once a VIP, the member sees the VIP page's list
        me.vip = true;
        // Page "3" then holds only the one VIP member and shows its list.
        page("3").mRefreshLayout.autoRefresh();
        waitFor(() -> count("3") == 1 && nick("3", 0).equals(star.nick));
        assertEquals(View.VISIBLE, page("3").mLvtuijianList.getVisibility());
    }

    /** A load-more the server refuses is asked for again by the next one, so no page is skipped. */
    @Test
    public void loadMoreAfterARefusalAsksForTheSamePage() {
        signIn("13800000001");
        // 41 members make two full pages plus one, so 40 rows after the retry means page two
        // arrived; a skipped page would have given 21.
        for (int i = 0; i < 41; i++) {
            member(String.format("139000000%02d", i));
        }
        main = open(MainActivity.class);
        waitFor(() -> count("1") == 20 && count("2") == 20 && page("3").rl_img.getVisibility() == View.VISIBLE);
        settled("1");
        // Clearing the store's tokens makes the next request be refused; the copy lets the test
        // put them back afterwards.
        Map<String, Integer> tokens = new HashMap<>(store.tokens);
        store.tokens.clear();
        page("1").mRefreshLayout.autoLoadMore();
        settled("1");
        // The refused load-more leaves the first page's 20 rows unchanged.
        assertEquals(20, count("1"));

        store.tokens.putAll(tokens);
        page("1").mRefreshLayout.autoLoadMore();
        settled("1");
        assertEquals(40, count("1"));
    }

    @Test
    public void filterBySortAndGender() {
        // the device reports its position (Beijing) with every list request
        signIn("13800000001");
        // far lies well away from the device position but was active 60 s later, so it heads the
        // default order; near sits almost at the device position.
        Store.User far = member("13900000001");
        far.sex = 0;
        far.lat = 31.23;
        far.lng = 121.47;
        far.lastActive += 60_000;
        Store.User near = member("13900000002");
        near.sex = 0;
        near.lat = 39.91;
        near.lng = 116.41;
        // The third member has sex 1; the counts below show the chosen filter keeps only the two
        // sex-0 members.
        member("13900000003").sex = 1;
        main = open(MainActivity.class);
        waitFor(() -> count("1") == 3 && count("2") == 3);
        assertEquals(far.nick, nick("1", 0));

        click(fragment(main, Fragment_friend.class).mIvmainShaixuan);
        // The filter sheet is a PopupWindow, and the shadow application tracks the latest one
        // shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = pop.getContentView();
        // Clicks tv_nv, mTvfirpop_juli and mTvfirpop_wancheng in that order; afterwards the popup
        // must be closed and both pages reload with near ahead of far, so the new order follows
        // distance instead of activity.
        click(sheet.findViewById(R.id.tv_nv));
        click(sheet.findViewById(R.id.mTvfirpop_juli));
        click(sheet.findViewById(R.id.mTvfirpop_wancheng));
        assertFalse(pop.isShowing());
        waitFor(() -> count("1") == 2 && count("2") == 2);
        assertEquals(near.nick, nick("1", 0));
        assertEquals(far.nick, nick("1", 1));
    }

    @Test
    public void pickCity() {
        signIn("13800000001");
        Store.User shenzhen = member("13900000001");
        // Only this member has cityId 440300, the other 110100, so picking the matching city
        // leaves one row.
        shenzhen.cityId = 440300;
        member("13900000002").cityId = 110100;
        main = open(MainActivity.class);
        waitFor(() -> count("1") == 2);

        Fragment_friend friend = fragment(main, Fragment_friend.class);
        click(friend.mTvmainWeizhi);
        AddressActivity address = next(main, AddressActivity.class);
        ListView provinces = address.findViewById(R.id.mLvaddress_left);
        // Provinces load asynchronously; four entries are expected before clicking.
        waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 4);
        // Position 2 picks the third province, whose city list holds two entries; the second of
        // those is chosen next.
        provinces.performItemClick(null, 2, 2);
        ListView cities = address.findViewById(R.id.mLvaddress_right);
        assertEquals(2, cities.getAdapter().getCount());
        cities.performItemClick(null, 1, 1);
        // Choosing a city finishes AddressActivity, after which the people tab shows only the
        // matching member and the city's name.
        assertTrue(address.isFinishing());
        waitFor(() -> count("1") == 1 && nick("1", 0).equals(shenzhen.nick));
        assertEquals("深圳", friend.mTvmainWeizhi.getText().toString());
    }

    @Test
    public void likeAndUnlikeFromTheList() {
        Store.User me = signIn("13800000001");
        Store.User her = member("13900000001");
        main = open(MainActivity.class);
        waitFor(() -> count("1") == 1);
        ListView list = page("1").mLvtuijianList;

        // getView builds a fresh row for position 0; clicking its mIvfirada_caozuo stores a type 1
        // relation from me to her and sets the item's ifFollow.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.mIvfirada_caozuo));
        waitFor(() -> store.relations.stream().anyMatch(r -> r.type == 1 && r.from == me.id && r.to == her.id));
        assertTrue(((TuijianListBean.DataDTO.RecordsDTO) list.getAdapter().getItem(0)).getIfFollow());

        // A second click, on another freshly built row, removes that relation; the store held only
        // this one, so its relations end empty.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.mIvfirada_caozuo));
        waitFor(() -> store.relations.isEmpty());
        assertFalse(((TuijianListBean.DataDTO.RecordsDTO) list.getAdapter().getItem(0)).getIfFollow());
    }
}
