/*
 * Drives the messages tab of MainActivity against the in-process backend. seed signs in one user
 * and stores one of their posts, and as() makes a second member act through real HTTP calls that
 * create notices. tab() opens the tab whose badges and latest-notice texts the tests read. Tests
 * then follow the tab into the system and like lists, checking that reloads show new notices and
 * that a tap or mark-all stores a notice as isRead 2. A last test opens the push activity directly
 * with a body extra.
 */
package com.taltavio.lovenearby.bobo.news;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.HuaWeiPushActivity;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.DetailsActivity;
import com.taltavio.lovenearby.bobo.mine.activity.LoginActivity;
import com.taltavio.lovenearby.bobo.news.activity.SYSlistActivity;
import com.taltavio.lovenearby.bobo.news.activity.SysMsgActivity;
import com.taltavio.lovenearby.bobo.news.bean.TongzhiBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab (MainActivity tab 3), the notice lists it opens, and a push click. */
public class NewsTabTest extends AppTest {

    /**
     * main is kept in a field because tests still need the activity after tab() returns, to find
     * child screens it started and to pause and resume it.
     */
    private Store.User me;
    private Store.User fan;
    private Store.Dynamic post;
    private ActivityController<MainActivity> main;

    /**
     * Runs before each test, so every test starts signed in as me with one post, which the fan's
     * likes and comments target.
     */
    @Before
    public void seed() {
        me = signIn("13800000001");
        fan = member("13800000002");
        post = new Store.Dynamic();
        post.id = store.next();
        post.memberId = me.id;
        post.content = "hello";
        post.time = System.currentTimeMillis();
        store.dynamics.add(post);
    }

    /** The fan acts on the server as the app would (POST with query params and its token). */
    private void as(Store.User user, String route) throws Exception {
        // Sends the fan's token in the token header. The 200 check fails the test at once if the
        // route rejects the call, before any screen is checked.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + route).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", store.login(user));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private TongzhiFragment tab() {
        // setup() takes MainActivity through create, start and resume before the news entry is
        // clicked. fragment() then finds the TongzhiFragment the click shows.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.mLnmain_news));
        return fragment(main.get(), TongzhiFragment.class);
    }

    /**
     * A badge counts only if it is visible and shows exactly the given text, so an unread count of
     * 1 must read "1".
     */
    private static boolean shown(TextView badge, String count) {
        return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(count);
    }

    private static void tapRow(ListView list, int position) {
        // Builds the row's view from the adapter and passes the position as both position and id,
        // as a ListView tap does, then calls idle() before the caller checks the result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private Store.Notice notice(int type) {
        // Returns the first notice for me of the given type, or fails instead of returning null.
        // The tests use type 1 with the system row, 3 with the post-like row and 4 with the
        // comment row.
        for (Store.Notice n : store.notices) {
            if (n.userId == me.id && n.type == type) {
                return n;
            }
        }
        throw new AssertionError("no notice of type " + type);
    }

    @Test
    public void tabShowsEachCategoryLatestNoticeAndUnreadCount() throws Exception {
        as(fan, "api/memberLike?likedId=" + me.id + "&type=1");
        as(fan, "api/dynamicFabulous?dynamicId=" + post.id);
        as(fan, "api/dynamicComment?dynamicId=" + post.id + "&content=nice");

        TongzhiFragment tab = tab();
        // Waits for both the comment badge and its text; the other rows are then read without
        // waiting.
        waitFor(() -> shown(tab.tv_pl_num, "1") && tab.mTvpinglunCon.length() > 0);
        // The one system notice exists with no fan action. The three fan calls give one unread
        // like, one post like and one comment, while the dynamics row has no notice, so it has no
        // badge and empty text.
        assertTrue(shown(tab.tv_xt_num, "1"));
        assertTrue(shown(tab.tv_xh_num, "1"));
        assertTrue(shown(tab.tv_dz_num, "1"));
        assertEquals(View.GONE, tab.tv_dt_num.getVisibility());
        assertEquals("欢迎加入，完善资料可以让更多人认识你", tab.mTvTongzhiCon.getText().toString());
        assertEquals("user0002喜欢了你", tab.mTvxihuanCon.getText().toString());
        assertEquals("user0002赞了你的动态", tab.mTvdianzanCon.getText().toString());
        assertEquals("user0002评论了你的动态：nice", tab.mTvpinglunCon.getText().toString());
        assertEquals("", tab.mTvdongtaiCon.getText().toString());
        // The comment row's time is the comment notice's time as yyyy-MM-dd HH:mm in the default
        // time zone, for example 0 ms at UTC prints 1970-01-01 00:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(notice(4).time)),
                tab.mTvpinglunTime.getText().toString());
    }

    /** J54: system notices from the tab; mark-all clears the rows' badges and the tab's count. */
    @Test
    public void systemNoticesMarkAllReadClearsTheCounts() {
        TongzhiFragment tab = tab();
        waitFor(() -> shown(tab.tv_xt_num, "1"));
        click(tab.mLnTongzhiSys);
        SysMsgActivity sys = next(main.get(), SysMsgActivity.class);
        ListView list = sys.findViewById(R.id.mLvsysmsg_list);
        // Waits for the adapter to be set and to hold the single system notice; the row is then
        // built to check its own unread badge.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_xh_num).getVisibility());

        // mTvtitle_right is the mark-all control. After it, the row's badge must disappear and the
        // stored notice must hold isRead 2.
        click(sys.findViewById(R.id.mTvtitle_right));
        waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.tv_xh_num).getVisibility() == View.GONE);
        assertEquals(2, notice(1).isRead);

        // The tab's system badge is only expected to clear after MainActivity is paused and
        // resumed.
        main.pause().resume();
        waitFor(() -> tab.tv_xt_num.getVisibility() == View.GONE);
    }

    /** J54: an empty list reloaded shows the new rows, and a tap marks the tapped one read. */
    @Test
    public void reloadedSystemListShowsAndMarksTheNewRows() {
        store.notices.clear();
        TongzhiFragment tab = tab();
        click(tab.mLnTongzhiSys);
        SysMsgActivity sys = next(main.get(), SysMsgActivity.class);
        ListView list = sys.findViewById(R.id.mLvsysmsg_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        for (String content : new String[]{"older", "newer"}) {
            Store.Notice n = new Store.Notice();
            n.id = store.next();
            n.userId = me.id;
            n.type = 1;
            n.content = content;
            n.img = "files/avatar.png";
            // Adding the list's size makes "older" now+0 and "newer" now+1, and currentTimeMillis
            // is read again each pass, so "newer" is always at least 1 ms later and their order is
            // fixed.
            n.time = System.currentTimeMillis() + store.notices.size();
            store.notices.add(n);
        }
        // Clicking listemp reloads the list, and the rows then run newest first, so "newer" is
        // item 0.
        click(sys.findViewById(R.id.listemp));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("newer", ((TongzhiBean.DataBean) list.getAdapter().getItem(0)).getContent());

        // Row 1 is "older", stored first at index 0, so the tap must set store.notices.get(0) to 2
        // while "newer" at index 1 stays at 1.
        tapRow(list, 1);
        waitFor(() -> store.notices.get(0).isRead == 2);
        assertEquals(1, store.notices.get(1).isRead);
    }

    /** J55: a like on my post, listed under the likes row after a reload, opens that post. */
    @Test
    public void likeNoticeOpensItsDynamic() throws Exception {
        TongzhiFragment tab = tab();
        click(tab.mLnTongzhiDianzan);
        SYSlistActivity likes = next(main.get(), SYSlistActivity.class);
        assertEquals("点赞", ((TextView) likes.findViewById(R.id.mTvtitle_name)).getText().toString());
        ListView list = likes.findViewById(R.id.mLvsysmsg_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        // The fan likes the post only after the list loaded empty, so just the reload through
        // listemp can show it.
        as(fan, "api/dynamicFabulous?dynamicId=" + post.id);
        click(likes.findViewById(R.id.listemp));
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        // Waits until the tap has started an activity. That activity must be DetailsActivity,
        // carrying the post id as a string extra.
        waitFor(() -> shadowOf(likes).peekNextStartedActivity() != null);
        assertEquals(2, notice(3).isRead);
        DetailsActivity details = next(likes, DetailsActivity.class);
        assertEquals("" + post.id, details.getIntent().getStringExtra("id"));
    }

    /** J56: a tapped push notification opens the push activity with its body. */
    @Test
    public void pushClickOpensTheAppWithItsBody() {
        // Clears earlier log entries, so get(0) below is the first entry logged under the
        // activity's tag in this test.
        ShadowLog.clear();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPushActivity.class)
                .putExtra("body", "{\"title\":\"hi\"}");
        HuaWeiPushActivity activity = open(HuaWeiPushActivity.class, push);
        // The push activity must start LoginActivity, finish itself and log the raw body at INFO
        // with its class name as tag.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        ShadowLog.LogItem log = ShadowLog.getLogsForTag(HuaWeiPushActivity.class.getName()).get(0);
        assertEquals(Log.INFO, log.type);
        assertEquals("{\"title\":\"hi\"}", log.msg);
    }
}
