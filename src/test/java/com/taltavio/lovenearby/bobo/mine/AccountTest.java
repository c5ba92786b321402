/*
 * Drives the login, register, forgotten-password, change-password and logout screens under
 * Robolectric, then checks the screens (toasts, started activities, countdown text) and the
 * backend store (users, tokens, passwords). Each test seeds the store with member or signIn, fills
 * fields with set, and presses buttons with clickText or click. waitFor is used wherever the
 * result depends on a server reply. clickText finds a clickable TextView by its visible text,
 * because those buttons have no id. GestureTest reuses assertLoggedOut because its screens end a
 * session the same way.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ForGetPassActivity;
import com.taltavio.lovenearby.bobo.mine.activity.LoginActivity;
import com.taltavio.lovenearby.bobo.mine.activity.RegisterActivity;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.sp.UserSp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Accounts;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J6: log in, register, forgotten and changed password, log out. */
public class AccountTest extends AppTest {

    /**
     * One phone number serves every test here, and the store lookups (byPhone, Accounts.code) use
     * it to find what the app sent.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void logInWithPassword() {
        Store.User user = member(PHONE);
        LoginActivity login = login(PHONE, "123456");
        clickText(login, "登录");
        // peek leaves the intent in place so that assertStarted can consume it with
        // getNextStartedActivity; waitFor is needed because the login reply does not arrive
        // synchronously.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertStarted(MainActivity.class, login);
        // The token the network layer now sends must resolve to this very user object in the
        // store, so the session also exists on the backend.
        assertSame(user, store.byToken(NetWorkManager.getToken().get("token")));
        assertEquals(String.valueOf(user.id), AppConstant.memberID);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInRefusesEmptyFieldAndWrongPassword() {
        member(PHONE);
        LoginActivity login = login(PHONE, "");
        // The password field is a masked text field rather than a numeric one; logInWithSmsCode
        // types the SMS code into this same field.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) login.findViewById(R.id.mEtlogin_pass)).getInputType());
        clickText(login, "登录");
        // There is no waitFor because an empty field is refused before any request, so the toast
        // is already showing.
        assertEquals("请输入密码", toast());
        set(login, R.id.mEtlogin_pass, "654321");
        clickText(login, "登录");
        // A wrong password is only refused by the server reply, hence waitFor; afterwards no
        // screen has started and the stored access token is still empty.
        waitFor(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserSp.getInstance(login).getAccessToken());
    }

    @Test
    public void logInWithSmsCode() {
        Store.User user = member(PHONE);
        LoginActivity login = login(PHONE, "");
        // Switches the screen to SMS login, and the code then goes into the mEtlogin_pass field.
        click(login.findViewById(R.id.mTvlogin_logintype));
        TextView getCode = login.findViewById(R.id.mTvlogin_code);
        click(getCode);
        // Requesting a code starts a 60-second countdown on the button, and the button stays
        // unclickable while the countdown runs.
        waitFor(() -> "60s".contentEquals(getCode.getText()));
        assertFalse(getCode.isClickable());
        // The first attempt below adds one modulo 1000000 and pads to six digits, so it always
        // differs from the stored code: 000123 becomes 000124, and 999999 wraps to 000000.
        String code = Accounts.code(store, PHONE, "1");

        set(login, R.id.mEtlogin_pass, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        clickText(login, "登录");
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        set(login, R.id.mEtlogin_pass, code);
        clickText(login, "登录");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertStarted(MainActivity.class, login);
        assertEquals(String.valueOf(user.id), AppConstant.memberID);

        // Advancing the main looper's clock by the full 60 seconds ends the countdown, which
        // restores the resend text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void register() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.mTvlogin_register));
        // fillRegister requests and enters the SMS code and taps the agreement view, but it leaves
        // pressing the register button to the test.
        RegisterActivity register = fillRegister(next(login, RegisterActivity.class), "abc123");
        clickText(register, "注册");
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        // After success, the latest dialog the app showed must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Store.User user = store.byPhone(PHONE);
        // The store keeps the number typed into mEtregister_name as the user's idcard.
        assertEquals("110101199001011234", user.idcard);
        assertTrue(Accounts.hasPassword(user, "abc123"));
    }

    @Test
    public void registerChecksFieldsAndCode() {
        RegisterActivity register = open(RegisterActivity.class);
        clickText(register, "注册");
        // With every field empty, the first check to report is the id-card one.
        assertEquals("请输入身份证号", toast());

        fillRegister(register, "abc123");
        set(register, R.id.mEtregister_password2, "abc124");
        // Only the confirmation field differs, so this toast comes from a local comparison and
        // needs no waitFor.
        clickText(register, "注册");
        assertEquals("请检查两次输入密码是否相同", toast());

        set(register, R.id.mEtregister_password2, "abc123");
        // fillRegister already requested this code, and the wrong code is built from it by the
        // same +1 modulo 1000000 rule as in logInWithSmsCode.
        String code = Accounts.code(store, PHONE, "3");
        set(register, R.id.mEtregister_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        clickText(register, "注册");
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code must still close the dialog, keep the screen open and create no user.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(register.isFinishing());
        assertNull(store.byPhone(PHONE));
    }

    @Test
    public void resetForgottenPassword() {
        Store.User user = member(PHONE);
        LoginActivity login = open(LoginActivity.class);
        clickText(login, "忘记密码");
        ForGetPassActivity forget = next(login, ForGetPassActivity.class);
        set(forget, R.id.mEtfogetp_phone, PHONE);
        TextView getCode = forget.findViewById(R.id.mTvlogin_code);
        click(getCode);
        // This screen formats its countdown as "60 S" instead of the login screen's "60s",
        // although the button id is the same.
        waitFor(() -> "60 S".contentEquals(getCode.getText()));
        set(forget, R.id.mEtfogetp_code, Accounts.code(store, PHONE, "2"));
        set(forget, R.id.mEtfogetp_pass, "654321");
        set(forget, R.id.mEtfogetp_pass2, "654321");
        // The same submit id performs the reset here and the change in changePassword.
        click(forget.findViewById(R.id.mTvfogetp_forget));
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        assertTrue(Accounts.hasPassword(user, "654321"));
    }

    @Test
    public void changePassword() {
        // The old password typed below is 123456, so the user that signIn creates is expected to
        // accept it.
        Store.User user = signIn(PHONE);
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.mLnset_zhanghao));
        // Account settings open the same ForGetPassActivity; here the old-password field
        // ed_yuanmima is filled in place of the phone and code.
        ForGetPassActivity change = next(settings, ForGetPassActivity.class);
        set(change, R.id.ed_yuanmima, "123456");
        set(change, R.id.mEtfogetp_pass, "654321");
        set(change, R.id.mEtfogetp_pass2, "654321");
        click(change.findViewById(R.id.mTvfogetp_forget));
        waitFor(change::isFinishing);
        assertTrue(Accounts.hasPassword(user, "654321"));
        // Changing the password also signs the user out, which is checked with the helper that
        // GestureTest shares.
        assertLoggedOut(change);
    }

    @Test
    public void logOut() {
        signIn(PHONE);
        // The token is read before logout so that the store can be polled for its removal
        // afterwards.
        String token = UserSp.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.mTvset_tuichu));
        // The dialog has its own window, so the search starts from that window's decor view
        // instead of the activity's.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Logout counts as done only once the store no longer knows the token.
        waitFor(() -> store.byToken(token) == null);
        assertTrue(settings.isFinishing());
        assertLoggedOut(settings);
    }

    /** The session is gone and the login screen opens on a cleared task. */
    static void assertLoggedOut(Activity from) {
        // getNextStartedActivity consumes the intent, so a later call by the caller sees only
        // later starts; forgotGestureLogsOut relies on this.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is tested with a mask because other flags may be set alongside
        // FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserSp.getInstance(from).getAccessToken());
        assertEquals("", AppConstant.memberID);
    }

    /**
     * Fills every register field for PHONE with matching passwords and requests the SMS code. It
     * waits until the store holds the code, then enters it and taps mIvRegister_xieyi.
     */
    private RegisterActivity fillRegister(RegisterActivity register, String password) {
        set(register, R.id.mEtregister_name, "110101199001011234");
        set(register, R.id.mEtregister_phone, PHONE);
        click(register.findViewById(R.id.mTvlogin_code));
        waitFor(() -> Accounts.code(store, PHONE, "3") != null);
        set(register, R.id.mEtregister_code, Accounts.code(store, PHONE, "3"));
        set(register, R.id.mEtregister_password, password);
        set(register, R.id.mEtregister_password2, password);
        click(register.findViewById(R.id.mIvRegister_xieyi));
        return register;
    }

    /**
     * Opens the login screen and fills in the phone and password without pressing login, so each
     * test decides what to click.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        set(login, R.id.mEtlogin_phone, phone);
        set(login, R.id.mEtlogin_pass, password);
        return login;
    }

    private static void assertStarted(Class<?> type, Activity from) {
        // Consumes the next started intent and compares its class name.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The view with this id must be an EditText, and its whole text is replaced.
     */
    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the clickable text showing text: the buttons wired by android:onClick have no id. */
    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * When no clickable TextView shows the text, the test fails with that text as the message.
     */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        click(view);
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches;
        // requiring clickable skips labels that show the same text.
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth first in child order and returns the first match, so among
        // duplicates the one earliest in the tree wins; null means nothing under this view
        // matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
