/*
 * Tests the settings screen against the backend Store. The push page must show the user's stored
 * flags. Turning off one switch must store "0" for that flag alone and show a success toast. A
 * second test checks the version text on the settings screen.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.widget.Switch;
import android.widget.TextView;

import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.mine.activity.TuiSongSettingActivity;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J52 push settings, J53 app version. */
public class SettingsTest extends AppTest {

    @Test
    public void pushSettings() {
        Store.User user = signIn("13800000001");
        // newMessage is stored off before the page opens, so its unchecked switch shows the page
        // reads stored values. The last assertion then shows the likeMe toggle left this flag
        // alone.
        user.push.put("newMessage", "0");
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.lay_tuisong));
        TuiSongSettingActivity push = next(settings, TuiSongSettingActivity.class);
        Switch likeMe = push.findViewById(R.id.sw_likeMe);
        // Waits until the loaded settings show likeMe on, so the click that follows turns it off.
        waitFor(likeMe::isChecked);
        assertFalse(((Switch) push.findViewById(R.id.sw_newMessage)).isChecked());
        click(likeMe);
        waitFor(() -> "0".equals(user.push.get("likeMe")));
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("0", user.push.get("newMessage"));
    }

    @Test
    public void versionShown() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.mTvset_banben)).getText().toString());
    }
}
