/*
 * Exercises the gesture lock screens by drawing patterns on a GestureLockLayout with synthetic
 * touch events, then reads back hints, finishing state and saved preferences. Tests seed a stored
 * pattern with saveGesture and reach the screens either from settings or by building activities
 * with lifecycle controllers. lockIntent asserts that the app started the lock screen over another
 * activity. lock must run before draw, because draw aims each touch at a dot's centre and the dots
 * only get bounds once laid out. AccountTest.assertLoggedOut checks the logout after failed or
 * forgotten gestures.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.mine.activity.SettingShouShiActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ShouShiActivity;
import com.taltavio.lovenearby.bobo.mine.activity.YanZhengActivity;
import com.taltavio.lovenearby.bobo.util.GestureLockLayout;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49-J51: set a gesture, the gesture check and its switch, "forgot gesture". */
public class GestureTest extends AppTest {

    @Test
    public void setGesture() {
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.lay_shoushi));
        ShouShiActivity shouShi = next(settings, ShouShiActivity.class);
        click(shouShi.findViewById(R.id.sw_shoushi));
        SettingShouShiActivity set = next(shouShi, SettingShouShiActivity.class);
        GestureLockLayout lock = lock(set, R.id.gesture_view);
        TextView hint = set.findViewById(R.id.setting_hint);
        // Three dots are refused, and the hint asks for at least four.
        draw(lock, 0, 1, 2);
        assertEquals("最少连接4个点", hint.getText().toString());
        // Four dots are accepted as the first pattern, and the hint moves on to asking for
        // confirmation.
        draw(lock, 0, 1, 2, 5);
        assertEquals("确认解锁图案", hint.getText().toString());
        // a different confirming gesture shows why it is refused
        TextView mismatch = set.findViewById(R.id.hintTV);
        draw(lock, 0, 1, 2, 3);
        assertEquals(View.VISIBLE, mismatch.getVisibility());
        assertEquals("与上次绘制的图案不一致，请重新绘制", mismatch.getText().toString());
        // The matching repeat finishes setup, saves the dots as the list text "[0, 1, 2, 5]" and
        // turns the check flag on.
        draw(lock, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals("[0, 1, 2, 5]", PreferenceUtils.getString(app(), "gesturelock_key", ""));
        assertTrue(PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false));
    }

    @Test
    public void switchGestureCheckOnAndOff() {
        // A pattern exists but the check is off, so the switch opens unchecked.
        saveGesture(false);
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.lay_shoushi));
        ShouShiActivity shouShi = next(settings, ShouShiActivity.class);
        Switch check = shouShi.findViewById(R.id.sw_shoushi);
        assertFalse(check.isChecked());
        // Turning the check on stores the flag at once and opens the verify screen, which the
        // saved pattern 0, 4, 8, 7 passes.
        click(check);
        assertTrue(PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false));
        YanZhengActivity verify = next(shouShi, YanZhengActivity.class);
        draw(lock(verify, R.id.gestureLock), 0, 4, 8, 7);
        assertTrue(verify.isFinishing());
        // Turning the check off, with no gesture drawn, unchecks the switch and clears the flag.
        click(check);
        assertFalse(check.isChecked());
        assertFalse(PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false));
    }

    @Test
    public void gestureAskedWhenAppComesToFront() {
        saveGesture(true);
        // With the check on, setting up SettingActivity makes the app start the lock screen over
        // it; lockIntent checks that intent and returns it.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivityController<YanZhengActivity> verify =
                Robolectric.buildActivity(YanZhengActivity.class, lockIntent(settings.get())).setup();
        // the back key does not get past it
        verify.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both key down and key up are sent, so a back handler on either stage sees the press.
        verify.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(verify.get().isFinishing());
        draw(lock(verify.get(), R.id.gestureLock), 0, 4, 8, 7);
        assertTrue(verify.get().isFinishing());
        // The lock screen is torn down before SettingActivity goes to the background, so the next
        // start can only come from the return to the front.
        verify.pause().stop().destroy();
        // to the background and back
        settings.pause().stop();
        settings.restart().resume();
        // The restart and resume must have started another lock screen with the same extra;
        // otherwise lockIntent fails.
        lockIntent(settings.get());
    }

    @Test
    public void wrongGestureFiveTimesLogsOut() {
        signIn("13800000001");
        saveGesture(true);
        YanZhengActivity verify = lockScreen(open(SettingActivity.class));
        GestureLockLayout lock = lock(verify, R.id.gestureLock);
        TextView hint = verify.findViewById(R.id.hintTV);
        // One wrong pattern leaves four chances.
        draw(lock, 0, 1, 2, 3);
        assertEquals("你还有4次机会", hint.getText().toString());
        // Four more wrong patterns make five. After that the lock screen finishes, the user is
        // signed out and the saved pattern is cleared.
        for (int i = 0; i < 4; i++) {
            draw(lock, 0, 1, 2, 3);
        }
        assertTrue(verify.isFinishing());
        AccountTest.assertLoggedOut(verify);
        assertEquals("", PreferenceUtils.getString(app(), "gesturelock_key", ""));
    }

    @Test
    public void forgotGestureLogsOut() {
        signIn("13800000001");
        saveGesture(true);
        YanZhengActivity verify = lockScreen(open(SettingActivity.class));
        click(verify.findViewById(R.id.tv_wangji));
        // btnLeft is the confirm button of the dialog the activity keeps in its dialog field.
        click(verify.dialog.findViewById(R.id.btnLeft));
        assertTrue(verify.isFinishing());
        AccountTest.assertLoggedOut(verify);
        // logged out once: a single login screen
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getString(app(), "gesturelock_key", ""));
        assertFalse(PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, true));
    }

    @Test
    public void switchShowsWhatSetupLeftOnReturn() {
        // The controller is kept so that pause and resume can simulate coming back from the setup
        // screen.
        ActivityController<ShouShiActivity> shouShi = Robolectric.buildActivity(ShouShiActivity.class).setup();
        Switch check = shouShi.get().findViewById(R.id.sw_shoushi);
        click(check);
        assertEquals(SettingShouShiActivity.class.getName(), shadowOf(shouShi.get()).getNextStartedActivity().getComponent().getClassName());
        // setup left without a gesture: the check stays off
        shouShi.pause().resume();
        assertFalse(check.isChecked());
        assertFalse(PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false));
        // a gesture saved there: the reset row shows on return
        saveGesture(true);
        shouShi.pause().resume();
        assertTrue(check.isChecked());
        assertEquals(View.VISIBLE, shouShi.get().findViewById(R.id.lay_chongzhi).getVisibility());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A gesture [0, 4, 8, 7] saved as SettingShouShiActivity saves it; check on or off. */
    private void saveGesture(boolean check) {
        PreferenceUtils.commitString(app(), "gesturelock_key", "[0, 4, 8, 7]");
        PreferenceUtils.commitBoolean(app(), "isgesturelock_key", true);
        PreferenceUtils.commitBoolean(app(), Constants.is_shoushiyanzheng, check);
    }

    /** The lock screen the app opened over `shown` (the kind the back key can't leave). */
    private static Intent lockIntent(Activity shown) {
        // When no activity was started, intent is null and the check fails as a class-name
        // mismatch instead of throwing a NullPointerException.
        Intent intent = shadowOf(shown).getNextStartedActivity();
        assertEquals(YanZhengActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
        assertEquals("buguanbi", intent.getStringExtra("type"));
        return intent;
    }

    private static YanZhengActivity lockScreen(Activity shown) {
        // Opens the lock screen with the exact intent the app sent, so the screen sees the same
        // extras.
        return open(YanZhengActivity.class, lockIntent(shown));
    }

    /** The activity's gesture layout, laid out at a real size. */
    private static GestureLockLayout lock(Activity activity, int id) {
        View decor = activity.getWindow().getDecorView();
        // Without an exact 1080 by 1920 pass every dot would have zero size at 0,0, and touches
        // could not pick out a dot.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity.findViewById(id);
    }

    /** Draws through the dots (row * 3 + column) with the finger. */
    private static void draw(GestureLockLayout lock, int... dots) {
        // For example, dot 5 is row 1, column 2. The finger goes down on the first dot, moves
        // through every dot in order (touching the first dot again), and lifts on the last.
        touch(lock, MotionEvent.ACTION_DOWN, dots[0]);
        for (int dot : dots) {
            touch(lock, MotionEvent.ACTION_MOVE, dot);
        }
        touch(lock, MotionEvent.ACTION_UP, dots[dots.length - 1]);
        idle();
    }

    private static void touch(GestureLockLayout lock, int action, int dot) {
        // Dot n is child n of the layout, so the children must be the nine dots in row-major
        // order. The event lands on the child's centre; a child spanning x 0 to 360 is touched at
        // x 180.
        View v = lock.getChildAt(dot);
        MotionEvent event = MotionEvent.obtain(0, 0, action, (v.getLeft() + v.getRight()) / 2f,
                (v.getTop() + v.getBottom()) / 2f, 0);
        lock.dispatchTouchEvent(event);
        // obtain takes events from a pool, so each event is handed back once it has been
        // dispatched.
        event.recycle();
    }
}
