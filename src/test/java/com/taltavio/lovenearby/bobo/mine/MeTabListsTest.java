/*
 * Checks the four Me tab counter rows, each of which opens the same list screen with its own title
 * and content. The first test seeds one visit or like in each direction so that every list holds
 * exactly one user, told apart by nick. The second test drops the backend during a pull-to-refresh
 * and checks that the list's old row does not stay on screen.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.mine.activity.MineListActivity;

import org.junit.Test;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** J35: visitors, who liked me, whom I liked, whom I viewed. */
public class MeTabListsTest extends MeTabBase {

    @Test
    public void eachCounterOpensItsList() {
        me = signIn("13800000001");
        me.vip = true;
        Store.User visitor = other("13800000002", "来访者", 0), fan = other("13800000003", "喜欢我的人", 0),
                liked = other("13800000004", "我喜欢的人", 0), viewed = other("13800000005", "我看过的人", 0);
        // visit and relate point from the first user to the second, so visitor and fan reach me
        // while liked and viewed are reached by me.
        visit(visitor, me);
        relate(fan, me, 1);
        relate(me, liked, 1);
        visit(me, viewed);
        openMe();

        int[] rows = {R.id.mLnmine_fangke, R.id.mLnmine_loveme, R.id.mLnmine_melove, R.id.mLnmine_melook};
        String[] titles = {"异性访客", "喜欢我的", "我喜欢的", "我看过的"};
        String[] nicks = {"来访者", "喜欢我的人", "我喜欢的人", "我看过的人"};
        for (int i = 0; i < rows.length; i++) {
            MineListActivity list = row(rows[i], MineListActivity.class);
            assertEquals(titles[i], text(list, R.id.mTvtitle_name));
            // Waits for rows to arrive, then checks the adapter's count and first item rather than
            // the drawn child views.
            waitFor(() -> count(list, R.id.mLvMinelist) > 0);
            ListView view = list.findViewById(R.id.mLvMinelist);
            assertEquals(1, view.getAdapter().getCount());
            assertEquals(nicks[i], ((TuijianListBean.DataDTO.RecordsDTO) view.getAdapter().getItem(0)).getNick());
        }
    }

    @Test
    public void aRefreshThatFailsLeavesNoRowOfTheClearedList() {
        me = signIn("13800000001");
        me.vip = true;
        visit(other("13800000002", "来访者", 0), me);
        openMe();
        MineListActivity list = row(R.id.mLnmine_fangke, MineListActivity.class);
        ListView view = list.findViewById(R.id.mLvMinelist);
        waitFor(() -> view.getChildCount() == 1);
        // the network drops; the pull-to-refresh empties the list and must not leave its old row on screen
        BackendServer.stop();
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // Child views are counted here, not the adapter, because what matters is what is drawn
        // once the failed refresh has cleared the data.
        waitFor(() -> view.getChildCount() == 0);
    }
}
