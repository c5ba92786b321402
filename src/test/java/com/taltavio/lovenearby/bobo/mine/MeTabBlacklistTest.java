/*
 * Checks the blacklist screen opened from settings. It lists only the users the member blocked,
 * and confirming the unblock dialog removes that block from the store.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.widget.ListView;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.activity.HeimingdanActivity;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.mine.bean.HeiMingBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J47: the blacklist and unblocking. */
public class MeTabBlacklistTest extends MeTabBase {

    @Test
    public void blockedUserIsListedAndUnblocked() {
        me = signIn("13800000001");
        Store.User pest = other("13800000002", "骚扰者", 0), friend = other("13800000003", "朋友", 0);
        // One block and one like are set up: the list must show only the blocked user, and
        // unblocking must leave the like in place.
        relate(me, pest, 2);
        relate(me, friend, 1);
        openMe();
        SettingActivity settings = row(R.id.mLnmine_shezhi, SettingActivity.class);
        click(settings.findViewById(R.id.mLnset_heimingdan));
        HeimingdanActivity black = next(settings, HeimingdanActivity.class);
        waitFor(() -> count(black, R.id.mLvheimingdan) == 1);
        ListView list = black.findViewById(R.id.mLvheimingdan);
        assertEquals("骚扰者", ((HeiMingBean.DataBean) list.getAdapter().getItem(0)).getNick());

        list.performItemClick(null, 0, 0);
        // Tapping the row asks for confirmation in a dialog that names the blocked user.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.txtContent)).contains("骚扰者"));
        confirm();
        waitFor(() -> count(black, R.id.mLvheimingdan) == 0);
        assertEquals(1, store.relations.size());
        // The only relation left is the like to friend, which shows that just the block was
        // removed.
        assertEquals(friend.id, store.relations.get(0).to);
    }
}
