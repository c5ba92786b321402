/*
 * Tests the profile editor, opened either from my own profile page or forced by MainActivity when
 * the profile is incomplete. openEditor fills the fields completeProfile sets, walks from the Me
 * tab to the profile to the editor, and waits until the form shows the profession. choose taps an
 * item in the list-choice popup. Saves are checked through the store user me and the toast, and
 * the avatar upload through the editor's private img field, read by reflection.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.mine.activity.UpdateUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: editing my profile from my profile page, and the forced first completion. */
public class MeTabProfileEditTest extends MeTabBase {

    /**
     * Fills in the profile fields the editor checks, so a test that blanks one field knows the
     * rest are valid.
     */
    private void completeProfile() {
        me.birthday = "1995-05-05";
        me.profession = "设计师";
        me.cityId = 110100;
        me.vxCode = "wx123";
        me.height = "170cm";
        me.weight = "60kg";
    }

    private UpdateUserActivity openEditor() {
        me = signIn("13800000001");
        completeProfile();
        openMe();
        FriendDetailsActivity profile = row(R.id.mLnmine_userlin, FriendDetailsActivity.class);
        waitFor(() -> text(profile, R.id.mTvfride_name).equals(me.nick));
        click(profile.findViewById(R.id.mLnFride_bianji));
        UpdateUserActivity edit = next(profile, UpdateUserActivity.class);
        waitFor(() -> text(edit, R.id.mEtUser_zhiye).equals("设计师"));
        return edit;
    }

    /** Taps item `position` of the list-choice popup (xingqupop) now shown. */
    private static PopupWindow choose(int position) {
        // Takes the most recent popup the application shadow recorded, so it must be called right
        // after the tap that shows the popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = pop.getContentView().findViewById(R.id.mTvxqpop_liebiao);
        // performItemClick needs a view, so one is built from the adapter for that position; the
        // position is also passed as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        return pop;
    }

    /**
     * Reads the private img field, which holds the avatar URL the editor will save.
     */
    private static String uploadedAvatar(UpdateUserActivity edit) throws Exception {
        Field img = UpdateUserActivity.class.getDeclaredField("img");
        img.setAccessible(true);
        return (String) img.get(edit);
    }

    @Test
    public void editedProfileIsSavedWithThePickedAvatar() throws Exception {
        UpdateUserActivity edit = openEditor();
        String oldAvatar = uploadedAvatar(edit);

        click(edit.findViewById(R.id.mCvuserup_img));
        pick(edit, image("face.jpg"));
        // Waits until the upload replaces img; the lambda cannot throw a checked exception, so a
        // reflection failure is rethrown as an AssertionError.
        waitFor(() -> { try { return !uploadedAvatar(edit).equals(oldAvatar); } catch (Exception e) { throw new AssertionError(e); } });

        ((EditText) edit.findViewById(R.id.mEtUser_nick)).setText("新名字");
        click(edit.findViewById(R.id.mLnuserup_aihao));
        // Item 2 of the hobby list is expected to read 我是吃货 once confirmed.
        PopupWindow pop = choose(2);
        click(pop.getContentView().findViewById(R.id.mTvxqpop_queding));
        assertEquals("我是吃货", text(edit, R.id.mTvuserup_xingqu));

        click(edit.findViewById(R.id.mTvtitle_right));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("新名字", me.nick);
        assertEquals("我是吃货", me.hobby);
        // Height keeps its value because it was not edited; the avatar now ends in .jpg and
        // differs from the old one.
        assertEquals("170cm", me.height);
        assertTrue(me.img, me.img.endsWith(".jpg") && !me.img.equals(oldAvatar));
        // the Me tab redraws the nick from the broadcast
        assertEquals("新名字", text(mv(R.id.mTvmine_username)));
    }

    @Test
    public void profileWithoutHeightStillFillsTheForm() {
        me = signIn("13800000001");
        completeProfile();
        // With height null the form must still fill: the height field stays empty while weight
        // 60kg shows as 60.
        me.height = null;
        UpdateUserActivity edit = open(UpdateUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateUserActivity.class).putExtra("type", "app"));
        waitFor(() -> text(edit, R.id.mEtUser_zhiye).equals("设计师"));
        assertEquals("", text(edit, R.id.mEtUser_shengao));
        assertEquals("60", text(edit, R.id.mEtUser_tizhong));
    }

    @Test
    public void requiredFieldsAreAskedFor() {
        UpdateUserActivity edit = openEditor();
        int[] fields = {R.id.mEtUser_nick, R.id.mEtUser_zhiye, R.id.mEtUser_weixin, R.id.mEtUser_shengao, R.id.mEtUser_tizhong};
        String[] tips = {"昵称不能为空", "请输入职业", "请输入微信号", "请输入身高", "请输入体重"};
        for (int i = 0; i < fields.length; i++) {
            EditText field = edit.findViewById(fields[i]);
            String kept = field.getText().toString();
            // A single space must count as empty; each field is restored before the next is
            // blanked, so only one is missing at a time and each tip in turn is expected.
            field.setText(" ");
            click(edit.findViewById(R.id.mTvtitle_right));
            assertEquals(tips[i], toast());
            field.setText(kept);
        }
        idle();
        assertFalse(edit.isFinishing());
        // After all five refusals nothing was saved, and the store still holds the old nick and
        // profession.
        assertEquals(me.nick, store.user(me.id).nick);
        assertEquals("设计师", me.profession);
    }

    @Test
    public void forcedFirstCompletionKeepsTheUserUntilSaved() {
        me = signIn("13800000001");
        completeProfile();
        // Here isHtml 1 with isPerfect 0 makes MainActivity start the editor by itself.
        me.isHtml = 1;
        me.isPerfect = 0;
        MainActivity app = open(MainActivity.class);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        UpdateUserActivity edit = next(app, UpdateUserActivity.class);
        waitFor(() -> text(edit, R.id.mEtUser_zhiye).equals("设计师"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mLnuserup_xingbie).getVisibility());
        // In this mode the date shows 1998-01-01 instead of the stored 1995-05-05, and that shown
        // value is what gets saved.
        assertEquals("1998-01-01", text(edit, R.id.mTvuserup_riqi));

        // Both the back key and the title bar's back arrow must be refused; the toast checked is
        // the one from the later tap.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(edit.findViewById(R.id.mIvtitle_back));
        assertEquals("请先保存资料", toast());
        assertFalse(edit.isFinishing());

        click(edit.findViewById(R.id.mLnuserup_xingbie));
        // Item 0 of the gender list is 女, saved as sex 0; saving clears isHtml and sets isPerfect.
        choose(0);
        assertEquals("女", text(edit, R.id.mTvuserup_xingbie));
        click(edit.findViewById(R.id.mTvtitle_right));
        waitFor(edit::isFinishing);
        assertEquals(0, me.sex);
        assertEquals(0, me.isHtml);
        assertEquals("1998-01-01", me.birthday);
        assertNotEquals(0, me.isPerfect);
    }
}
