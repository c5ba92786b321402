/*
 * Checks what the Me tab shows after sign-in and what its header rows do: counters, invite code,
 * verification and VIP labels, album, rebate, own profile, copying the invite code and the
 * operations row. Each test sets fields on the store user me before openMe, so the first load sees
 * them. One test closes the app while the backend is held busy, to check that a late reply changes
 * nothing and that the UPDATEUSER receiver is gone.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.ui.base.CoreManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J32 summary, J33 own profile, J41 invite code, J44 operations row. */
public class MeTabSummaryTest extends MeTabBase {

    @Test
    public void summaryShowsCountsProfileAlbumAndRebate() {
        me = signIn("13800000001");
        me.vip = true;
        me.isAuthentication = 1;
        me.rebate = 12.5;
        Store.User a = other("13800000002", "访客甲", 0), b = other("13800000003", "乙", 0);
        visit(a, me);
        visit(me, b);
        relate(a, me, 1);
        relate(me, b, 1);
        relate(me, a, 1);
        // Four photos are seeded, yet the album grid is expected to hold 3 items.
        for (int i = 0; i < 4; i++) photo(me, BackendServer.baseUrl() + "files/avatar.png?" + i);
        openMe();

        // The rebate 12.5 shows with two decimals; once this label is set the summary reply has
        // been applied, so the other labels can be read directly.
        waitFor(() -> text(mv(R.id.mTvmine_tuiguang)).equals("12.50"));
        assertEquals("1", text(mv(R.id.mTvmine_fangke)));
        assertEquals("1", text(mv(R.id.mTvmine_loveme)));
        assertEquals("1", text(mv(R.id.mTvmine_melook)));
        assertEquals("2", text(mv(R.id.mTvmine_melove)));
        assertEquals("邀请码：" + me.invitedCode, text(mv(R.id.mTvmine_invitedcode)));
        assertEquals("已认证", text(mv(R.id.Tvmine_renzheng)));
        assertEquals("去续费", text(mv(R.id.mTvmine_vip)));
        assertEquals(3, ((android.widget.GridView) mv(R.id.mGvmine_xiangce)).getAdapter().getCount());
        // appOperate 0: the operations row stays hidden
        assertEquals(View.GONE, mv(R.id.mLnmine_yunying).getVisibility());
    }

    @Test
    public void ownProfileOpensFromTheHeader() {
        me = signIn("13800000001");
        me.profession = "设计师";
        openMe();
        FriendDetailsActivity profile = row(R.id.mLnmine_userlin, FriendDetailsActivity.class);
        waitFor(() -> text(profile, R.id.mTvfride_name).equals(me.nick));
        // The profession follows a " / " separator, and on my own profile the button reads as an
        // edit-profile label.
        assertEquals(" / 设计师", text(profile, R.id.mTvfride_hangye));
        assertEquals("编辑个人资料", text(profile, R.id.mTvFride_bianji));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.mLnfride_userrenzheng).getVisibility());
    }

    @Test
    public void closedAppLeavesNoListenerOrLateReplyBehind() {
        me = signIn("13800000001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        TextView name;
        synchronized (store) {  // the backend answers only after the app is closed
            click(main.findViewById(R.id.mLnmain_mine));
            name = fragment(main, Fragment_mine.class).getView().findViewById(R.id.mTvmine_username);
            app.pause().stop().destroy();
        }
        // Waiting a second after closing gives the held reply time to arrive; the username label
        // must still be empty and no receiver may still listen for UPDATEUSER.
        long closed = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - closed > 1000);
        assertEquals("", name.getText().toString());
        for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(r.intentFilter.hasAction("UPDATEUSER"));
        }
    }

    @Test
    public void inviteCodeIsCopied() {
        me = signIn("13800000001");
        openMe();
        click(mv(R.id.mLnmine_invitedcode));
        assertEquals(me.invitedCode, clipboard());
        assertEquals("复制成功", toast());
    }

    @Test
    public void operationsRowOpensTheAdminPageWhenAllowed() {
        me = signIn("13800000001");
        // appOperate 1 shows the operations row, and the admin URL passes the token as a named
        // token= parameter, unlike the pages in the other tests.
        me.appOperate = 1;
        openMe();
        assertEquals(View.VISIBLE, mv(R.id.mLnmine_yunying).getVisibility());
        WebActivity web = row(R.id.mLnmine_yunying, WebActivity.class);
        String token = CoreManager.requireSelfStatus(RuntimeEnvironment.getApplication()).accessToken;
        assertEquals("运营管理", text(web, R.id.mTvtitle_name));
        assertEquals(AppConfig.ADMIN_URL + "?token=" + token, shadowOf((WebView) web.findViewById(R.id.mWV_web)).getLastLoadedUrl());
    }
}
