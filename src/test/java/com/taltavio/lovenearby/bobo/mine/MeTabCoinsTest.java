/*
 * Drives the Me tab's coin account screen and withdrawal screen under Robolectric against the test
 * backend. Each test seeds the shared store with ledger or withdrawal rows for the signed-in user,
 * opens the screen from its Me tab row, then waits for list counts and labels to settle. The
 * helpers at, ledger and withdrawal build the seeded rows, pickMonth steers the month dialog, and
 * loaded pumps the main looper until a load-more ends. The paging expectations assume pages of 15
 * rows, so 16 seeded rows split into 15 on page 1 and 1 on page 2.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.mine.activity.MyAccountActivity;
import com.taltavio.lovenearby.bobo.mine.activity.TiXianctivity;
import com.taltavio.lovenearby.bobo.mine.bean.TiXianBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 coin account and monthly records, J46 withdrawal records and the withdrawal page. */
public class MeTabCoinsTest extends MeTabBase {

    /**
     * Builds a timestamp for the 10th of the given month at 12:00 local time. Calendar months are
     * zero-based, hence month - 1, so at(2024, 3) lands on 10 March 2024. Seconds and milliseconds
     * keep the current clock's values because only the fields passed to set change.
     */
    private static long at(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 10, 12, 0);
        return c.getTimeInMillis();
    }

    /** Turns the date dialog's year and month wheels (each kept within its range) and taps 确定. */
    private static void pickMonth(int year, int month) {
        // Breadth-first walk of the dialog's view tree: views grows while it is scanned, each
        // ViewGroup appending its children, so the index loop reaches every descendant.
        List<View> views = new ArrayList<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<NumberPicker> wheels = new ArrayList<>();
        View ok = null;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                ok = v;
            } else if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        // The first NumberPicker found is used as the year wheel and the second as the month
        // wheel, so this relies on the dialog laying out year before month; month is passed as
        // shown on screen, 3 giving "2024-03".
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        click(ok);
    }

    @Test
    public void accountShowsBalancesAndTheRecordsOfTheChosenMonth() {
        me = signIn("13800000001");
        me.coins = 30;
        me.withdrawable = 8.5;
        ledger("充值", 20, 1, System.currentTimeMillis());
        ledger("送礼物", 5, 0, System.currentTimeMillis());
        ledger("充值", 10, 1, at(2024, 3));
        openMe();
        MyAccountActivity account = row(R.id.mLnmine_myaccount, MyAccountActivity.class);
        waitFor(() -> count(account, R.id.mLvaccount_list) == 2 && text(account, R.id.mTvaccount_yue).equals("8.50"));
        assertEquals("30", text(account, R.id.mTvaccount_bobi));

        // Choosing 2024-03 updates the month label and reloads the list with only the one March
        // 2024 row.
        click(account.findViewById(R.id.mLnaccount_time));
        pickMonth(2024, 3);
        assertEquals("2024-03", text(account, R.id.mTvaccount_time));
        waitFor(() -> count(account, R.id.mLvaccount_list) == 1);

        // an empty month: the list empties and "暂无数据" shows
        click(account.findViewById(R.id.mLnaccount_time));
        pickMonth(2024, 4);
        waitFor(() -> count(account, R.id.mLvaccount_list) == 0);
        assertEquals(View.VISIBLE, account.findViewById(R.id.listemp).getVisibility());
        assertEquals("暂无数据", text(account, R.id.mTv_nulldata));
    }

    @Test
    public void aSessionEndedOnTheServerIsToldOnTheAccount() {
        me = signIn("13800000001");
        openMe();
        // Clearing the store's tokens after the Me tab has loaded leaves the account screen's
        // request with an unknown session; the re-login toast must show while the screen stays
        // open.
        store.tokens.clear();
        MyAccountActivity account = row(R.id.mLnmine_myaccount, MyAccountActivity.class);
        waitFor(() -> "请重新登录".equals(toast()));
        assertFalse(account.isFinishing());
    }

    @Test
    public void aLoadMoreThatFailedIsLoadedByTheNextOne() throws Exception {
        me = signIn("13800000001");
        // Sixteen rows give a full first page of 15 and one row left for page 2.
        for (int i = 0; i < 16; i++) ledger("充值" + i, 1, 1, System.currentTimeMillis());
        openMe();
        MyAccountActivity account = row(R.id.mLnmine_myaccount, MyAccountActivity.class);
        waitFor(() -> count(account, R.id.mLvaccount_list) == 15);
        SmartRefreshLayout refresh = account.findViewById(R.id.refreshLayout);
        // Lets the first page's loading settle before the network is stopped.
        loaded(refresh);
        // the network drops while page 2 loads, then comes back
        BackendServer.stop();
        refresh.autoLoadMore();
        // With the backend stopped the load-more fails; waiting until it ends makes sure the
        // failure has been handled before the server returns.
        loaded(refresh);
        // Restarts on the port from the backend.port system property, defaulting to 18080.
        BackendServer.start(Integer.getInteger("backend.port", 18080));
        // This load-more must still ask for page 2, so the failed attempt must not have advanced
        // the page; the list then holds all 16 rows.
        refresh.autoLoadMore();
        waitFor(() -> count(account, R.id.mLvaccount_list) == 16);
    }

    @Test
    public void withdrawalRecordsPageByMonthAndReloadFromTheFirstPage() {
        me = signIn("13800000001");
        me.withdrawable = 8.5;
        // Sixteen withdrawals one minute apart in March 2025 plus one in January of this year:
        // with no month chosen the list spans all 17, so page 1 shows 15 and the load-more adds
        // the remaining 2.
        for (int i = 0; i < 16; i++) withdrawal("提现" + i, at(2025, 3) + i * 60000L);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        withdrawal("一月提现", at(thisYear, 1));
        openMe();
        MyAccountActivity account = row(R.id.mLnmine_myaccount, MyAccountActivity.class);
        click(account.findViewById(R.id.mLnaccount_yue));
        ActivityController<TiXianctivity> controller = nextController(account, TiXianctivity.class);
        TiXianctivity tixian = controller.get();
        waitFor(() -> count(tixian, R.id.mLvaccount_list) == 15);
        assertEquals("8.50", text(tixian, R.id.tv_tixiannum));
        ((SmartRefreshLayout) tixian.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(tixian, R.id.mLvaccount_list) == 17);

        // the withdrawal itself is a web page; coming back reloads the records from page 1
        click(tixian.findViewById(R.id.tv_tixian));
        WebActivity web = next(tixian, WebActivity.class);
        assertEquals("提现", text(web, R.id.mTvtitle_name));
        // The withdrawal page's URL is tixian_URL followed by a query string.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.mWV_web)).getLastLoadedUrl().startsWith(AppConfig.tixian_URL + "?"));
        // pause().resume() plays the return from the web page; the list must drop back to page 1's
        // 15 rows rather than keep or append to the 17.
        controller.pause().resume();
        waitFor(() -> count(tixian, R.id.mLvaccount_list) == 15);

        // a month chosen after paging starts again at its first page
        ((SmartRefreshLayout) tixian.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(tixian, R.id.mLvaccount_list) == 17);
        click(tixian.findViewById(R.id.mLnaccount_time));
        // Choosing January of this year after paging must ask for page 1 of that month, leaving
        // only the single January record, whose title is then read from the adapter.
        pickMonth(thisYear, 1);
        waitFor(() -> count(tixian, R.id.mLvaccount_list) == 1);
        android.widget.ListView list = tixian.findViewById(R.id.mLvaccount_list);
        assertEquals("一月提现", ((TiXianBean.DataBean.RecordsBean) list.getAdapter().getItem(0)).getTitle());
    }

    /** Runs the main looper, its clock moving on, until the load-more has finished. */
    private static void loaded(SmartRefreshLayout refresh) {
        // Each check advances the paused main looper's clock by 250 ms, running the tasks that
        // fall due in that span, then reports whether the layout has left its loading state;
        // waitFor repeats this until it is true.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !refresh.isLoading();
        });
    }

    /**
     * Appends a ledger row for the signed-in user straight into the shared store, so me must
     * already be set by signIn; the tests pass income 1 for recharges and 0 for the gift.
     */
    private void ledger(String title, int bobi, int income, long time) {
        Store.Ledger l = new Store.Ledger();
        l.userId = me.id;
        l.title = title;
        l.bobi = bobi;
        l.ifIncome = income;
        l.time = time;
        store.ledger.add(l);
    }

    /**
     * Every seeded withdrawal is 10 coins; only the title and the time vary.
     */
    private void withdrawal(String title, long time) {
        Store.Withdrawal w = new Store.Withdrawal();
        w.userId = me.id;
        w.title = title;
        w.bobi = 10;
        w.time = time;
        store.withdrawals.add(w);
    }
}
