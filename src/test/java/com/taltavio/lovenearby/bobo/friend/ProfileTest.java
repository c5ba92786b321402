/*
 * Opens another member's FriendDetailsActivity from the recommended list and checks the actions on
 * it against backend.Store: the daily view limits and their dialogs, block and report, the vxCode
 * contact id, private chat, gifts, recharge, and reloading the own-profile tab. Usage is kept per
 * user in quotaUse under keys made of "detail:" or "chat:" plus today's date, each mapped to a set
 * of member ids; viewed() fills that set to stand for earlier views. tapRow and profileOf lead
 * from MainActivity to a loaded profile, and the static dialog, confirm and popup helpers find
 * whatever the profile shows next. Network replies arrive asynchronously, so each step waits with
 * waitFor before asserting.
 */
package com.taltavio.lovenearby.bobo.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.dynamic.Fragment_dynamic;
import com.taltavio.lovenearby.bobo.dynamic.activity.DT_jubaoActivity;
import com.taltavio.lovenearby.bobo.friend.activity.FriendDetailsActivity;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.ui.message.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, opened from a row of the people tab (J10-J18). */
public class ProfileTest extends AppTest {

    private MainActivity main;
    /**
     * The signed-in user; viewed() writes into its quotaUse, so a test sets it before calling
     * viewed().
     */
    private Store.User me;

    /**
     * Finds Fragment_friend's TuiJianFragment of type "1" afresh on every call, throwing if there
     * is none.
     */
    private ListView recommended() {
        for (Fragment f : fragment(main, Fragment_friend.class).getChildFragmentManager().getFragments()) {
            if (f instanceof TuiJianFragment && "1".equals(f.getArguments().getString("type"))) {
                return ((TuiJianFragment) f).mLvtuijianList;
            }
        }
        throw new AssertionError("no recommended page");
    }

    /** Opens the people tab and taps the row of the user. */
    private void tapRow(Store.User user) {
        main = open(MainActivity.class);
        // Waits for at least one row, then matches by nick, so the caller need not know which
        // position the user lands on.
        waitFor(() -> recommended().getAdapter() != null && recommended().getAdapter().getCount() > 0);
        ListView list = recommended();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TuijianListBean.DataDTO.RecordsDTO) list.getAdapter().getItem(i)).getNick().equals(user.nick)) {
                click(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        throw new AssertionError("no row of " + user.nick);
    }

    /** Taps the user's row, which opens the profile at once while more than 4 views are left. */
    private FriendDetailsActivity profileOf(Store.User user) {
        tapRow(user);
        // A started activity shows up here only when the tap opens the profile directly; when
        // fewer views are left a dialog comes first, and those tests use tapRow and confirm
        // instead.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        FriendDetailsActivity profile = next(main, FriendDetailsActivity.class);
        // The profile loads its data asynchronously; the name field showing the nick marks it as
        // ready.
        waitFor(() -> user.nick.equals(text(profile, R.id.mTvfride_name)));
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until a showing dialog with that text exists, then looks it up once more to return it,
     * since the waiting lambda cannot hand the value back.
     */
    private static Dialog dialog(String content) {
        waitFor(() -> showing(content) != null);
        return showing(content);
    }

    private static Dialog showing(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed stay in ShadowDialog's list, so only those still showing
            // are checked; one without a txtContent TextView is skipped.
            View text = d.isShowing() ? d.findViewById(R.id.txtContent) : null;
            if (text instanceof TextView && content.equals(((TextView) text).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static void confirm(String content) {
        // btnLeft is the button these tests press to accept a dialog.
        click(dialog(content).findViewById(R.id.btnLeft));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Today's date in the default time zone, the suffix of every quota key read or written here.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Marks n other profiles as viewed today. */
    private void viewed(int n) {
        // Ids -1 to -n stand for other profiles; with n = 1 the set is {-1}, and the profile then
        // reports four views left, while n = 5 leaves none.
        HashSet<Integer> ids = new HashSet<>();
        for (int i = 1; i <= n; i++) {
            ids.add(-i);
        }
        // Replaces the day's whole set instead of adding to it.
        me.quotaUse.put("detail:" + today(), ids);
    }

    /** The web page the activity opened, with the access token as its query. */
    private void opensPage(Activity from, String url, String title) {
        WebActivity web = next(from, WebActivity.class);
        assertEquals(title, text(web, R.id.mTvtitle_name));
        // The expected URL is the given base, then "?", then the access token read from the web
        // activity's own login status.
        assertEquals(url + "?" + CoreManager.requireSelfStatus(web).accessToken,
                shadowOf((WebView) web.findViewById(R.id.mWV_web)).getLastLoadedUrl());
    }

    @Test
    public void profileAfterQuotaDialog() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        her.cityId = 440300;
        her.profession = "设计师";
        her.hobby = "爬山";
        Store.Dynamic post = new Store.Dynamic();
        post.id = store.next();
        post.memberId = her.id;
        post.content = "今天天气好";
        post.time = System.currentTimeMillis();
        store.dynamics.add(post);
        // One earlier view today, so tapping her shows the four-left dialog before the profile
        // opens.
        viewed(1);

        tapRow(her);
        // Accepting the dialog is what starts the profile, and it records her id in today's detail
        // set.
        confirm("今日还剩4次机会");
        FriendDetailsActivity profile = next(main, FriendDetailsActivity.class);
        waitFor(() -> her.nick.equals(text(profile, R.id.mTvfride_name)));
        // City and profession share " / " separators: her city name with an empty second part, and
        // an empty first part before the profession.
        assertEquals("深圳 / ", text(profile, R.id.mTvfride_city));
        assertEquals(" / 设计师", text(profile, R.id.mTvfride_hangye));
        assertTrue(me.quotaUse.get("detail:" + today()).contains(her.id));

        // The profile hosts UserZiliaoFragment and Fragment_dynamic; the hobby arrives
        // asynchronously, and the dynamic list must show her single post.
        View ziliao = fragment(profile, UserZiliaoFragment.class).getView();
        waitFor(() -> "爬山".equals(((TextView) ziliao.findViewById(R.id.tv_ziliao_xingqu)).getText().toString()));
        assertEquals("设计师", ((TextView) ziliao.findViewById(R.id.tv_ziliao_hangye)).getText().toString());
        RecyclerView posts = fragment(profile, Fragment_dynamic.class).getView().findViewById(R.id.mLvdynamic_list);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void noViewsLeftOffersVip() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        // Five views used: the tap shows the VIP popup instead of a dialog, and her id is never
        // added to the day's set.
        viewed(5);

        tapRow(her);
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("升级VIP可查看详细信息", ((TextView) popup().getContentView().findViewById(R.id.mTvvippop_yiylr)).getText().toString());
        // mTvvippop_kaitong opens the VIP web page with the access token appended.
        click(popup().getContentView().findViewById(R.id.mTvvippop_kaitong));
        opensPage(main, AppConfig.VIP_URL, "VIP");
        assertFalse(me.quotaUse.get("detail:" + today()).contains(her.id));
    }

    @Test
    public void blockFromProfile() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        FriendDetailsActivity profile = profileOf(her);

        // mIvfirada_caozuo opens a dialog; mLnfriada_lahei closes it and stores a type 2 relation
        // from me to her.
        click(profile.findViewById(R.id.mIvfirada_caozuo));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.mLnfriada_lahei));
        assertFalse(sheet.isShowing());
        waitFor(() -> store.relations.stream().anyMatch(r -> r.type == 2 && r.from == me.id && r.to == her.id));
    }

    @Test
    public void reportWithReasonAndImage() throws Exception {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        FriendDetailsActivity profile = profileOf(her);
        click(profile.findViewById(R.id.mIvfirada_caozuo));
        // lay_jubao in the same dialog opens DT_jubaoActivity for this user.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lay_jubao));
        DT_jubaoActivity report = next(profile, DT_jubaoActivity.class);

        // Submitting with an empty reason only shows the toast; the activity stays open.
        click(report.findViewById(R.id.mLnFride_bianji));
        assertEquals("请填写举报原因", toast());
        ((EditText) report.findViewById(R.id.ed_text)).setText("发广告");
        click(report.findViewById(R.id.mIvredy_fabu));
        // mIvredy_fabu starts a picker for a result; the test answers it directly with a temp
        // file's path under "SELECTED_PHOTOS".
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        File image = File.createTempFile("report", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(image.getPath()))));
        // Submitting again with a reason and an image sends the report and finishes the activity.
        click(report.findViewById(R.id.mLnFride_bianji));

        waitFor(report::isFinishing);
        assertEquals(1, store.reports.size());
        Map<String, Object> sent = store.reports.get(0);
        // The report names the user by account, carries an empty dynamicId because no post is
        // involved, and has blowType "2".
        assertEquals(her.account(), sent.get("userid"));
        assertEquals("", sent.get("dynamicId"));
        assertEquals("2", sent.get("blowType"));
        assertEquals("发广告", sent.get("content"));
        // photoUrl holds the uploaded file's path, which contains "files/".
        assertTrue(sent.get("photoUrl").toString().contains("files/"));
    }

    @Test
    public void wechatIdThenQuotaUsedUp() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        her.vxCode = "wx_her";
        FriendDetailsActivity profile = profileOf(her);

        // mLnfride_weixin first shows the one-left dialog, then a dialog with the id; accepting
        // that copies it to the clipboard and toasts.
        click(profile.findViewById(R.id.mLnfride_weixin));
        confirm("今日还剩1次机会");
        confirm("微信号：wx_her");
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_her", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the day's one view is used: the next tap offers VIP instead
        click(profile.findViewById(R.id.mLnfride_weixin));
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("升级VIP可加微信发私聊", ((TextView) popup().getContentView().findViewById(R.id.mTvvippop_yiylr)).getText().toString());
    }

    /** Opens the chat from the profile's 私聊 button, which must be on screen with the header expanded. */
    private ChatActivity chatFrom(FriendDetailsActivity profile) {
        View bar = profile.findViewById(R.id.mLnfride_fribottom);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // at[1] plus the height is the bar's bottom edge, which must lie inside the decor view, so
        // a bar pushed below the window fails here.
        assertTrue(bar.getHeight() > 0 && at[1] + bar.getHeight() <= profile.getWindow().getDecorView().getHeight());
        click(profile.findViewById(R.id.mLnFride_siliao));
        // The chat limit's dialog reports three left before the chat opens.
        confirm("今日还剩3次机会");
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return next(profile, ChatActivity.class);
    }

    /**
     * Waits for exactly count messages, then builds the view of the last one.
     */
    private static View message(ChatActivity chat, int count) {
        ListView list = chat.findViewById(R.id.mLvchat_list);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list.getAdapter().getView(count - 1, null, list);
    }

    @Test
    public void privateChat() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        ChatActivity chat = chatFrom(profileOf(her));
        assertEquals(her.nick, text(chat, R.id.mTvtitle_name));
        // Opening the chat records her id in today's chat set.
        assertTrue(me.quotaUse.get("chat:" + today()).contains(her.id));

        // An empty send only toasts and adds no message.
        click(chat.findViewById(R.id.mTvchat_send));
        assertEquals("请输入消息内容", toast());
        ((EditText) chat.findViewById(R.id.mEtchat_content)).setText("你好");
        click(chat.findViewById(R.id.mTvchat_send));
        View mine = message(chat, 1);
        assertEquals("我", ((TextView) mine.findViewById(R.id.tv_chat_name)).getText().toString());
        assertEquals("你好", ((TextView) mine.findViewById(R.id.tv_chat_content)).getText().toString());

        // she opens the chat with me (as my profile's 私聊 does) and finds my message, as mine
        CoreManager.saveLogin(RuntimeEnvironment.getApplication(), store.login(her), her.account(), her.phone, her.account());
        Intent toMe = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friid", me.account());
        View theirs = message(open(ChatActivity.class, toMe), 1);
        // Seen from her side, my message carries my account as its name rather than the self
        // label.
        assertEquals(me.account(), ((TextView) theirs.findViewById(R.id.tv_chat_name)).getText().toString());
        assertEquals("你好", ((TextView) theirs.findViewById(R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void giftNeedsChoiceAndCoins() {
        me = signIn("13800000001");
        // 100 coins: the first gift, worth 10, leaves 90, and the third, worth 200, is more than
        // the balance.
        me.coins = 100;
        Store.User her = member("13900000001");
        FriendDetailsActivity profile = profileOf(her);
        // The three gifts must be loaded into liwuList before the sheet opens.
        waitFor(() -> profile.liwuList.size() == 3);

        click(profile.findViewById(R.id.mLnFirde_xihuan));
        View sheet = popup().getContentView();
        // tv_quxiao shows the coin balance.
        assertEquals("100", ((TextView) sheet.findViewById(R.id.tv_quxiao)).getText().toString());
        click(sheet.findViewById(R.id.tv_queding));
        assertEquals("请选择礼物", toast());

        RecyclerView gifts = sheet.findViewById(R.id.recycler_item);
        // The RecyclerView sits in a popup and gets no layout pass here, so it is measured and
        // laid out at 1080 by 1080 to create the child views that are clicked.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 1080);
        click(gifts.getChildAt(0));
        click(sheet.findViewById(R.id.tv_queding));
        confirm("确定送出玫瑰  价值10啵币");
        waitFor(() -> "打赏成功!".equals(toast()));
        assertEquals("90", ((TextView) sheet.findViewById(R.id.tv_quxiao)).getText().toString());
        // The 10 coins leave me and become her withdrawable amount; the 0 delta makes the double
        // comparison exact.
        assertEquals(90, me.coins);
        assertEquals(10, her.withdrawable, 0);

        // too few coins: the server answers 501 and the app offers the recharge page
        click(gifts.getChildAt(2));
        click(sheet.findViewById(R.id.tv_queding));
        confirm("确定送出跑车  价值200啵币");
        confirm("啵币不足是否充值");
        // The refused gift leaves the balance at 90, and accepting the recharge dialog opens the
        // recharge page from the profile.
        assertEquals(90, me.coins);
        opensPage(profile, AppConfig.Chongzhi_URL, "啵币充值");
    }

    @Test
    public void rechargeFromGiftSheet() {
        me = signIn("13800000001");
        Store.User her = member("13900000001");
        FriendDetailsActivity profile = profileOf(her);
        waitFor(() -> profile.liwuList.size() == 3);

        click(profile.findViewById(R.id.mLnFirde_xihuan));
        PopupWindow sheet = popup();
        // tv_chongzhi closes the sheet and opens the recharge page without sending any gift.
        click(sheet.getContentView().findViewById(R.id.tv_chongzhi));
        assertFalse(sheet.isShowing());
        opensPage(profile, AppConfig.Chongzhi_URL, "啵币充值");
    }

    @Test
    public void ownProfileTabReloadsOnReturn() {
        me = signIn("13800000001");
        me.hobby = "爬山";
        me.vxCode = "wx_me";
        main = open(MainActivity.class);
        click(main.findViewById(R.id.mLnmain_mine));
        // mLnmine_userlin on the mine tab opens the signed-in user's own profile.
        click(main.findViewById(R.id.mLnmine_userlin));
        FriendDetailsActivity profile = next(main, FriendDetailsActivity.class);
        View ziliao = fragment(profile, UserZiliaoFragment.class).getView();
        TextView hobby = ziliao.findViewById(R.id.tv_ziliao_xingqu);
        waitFor(() -> "爬山".equals(hobby.getText().toString()));
        assertEquals("wx_me", ((TextView) ziliao.findViewById(R.id.tv_ziliao_weixin)).getText().toString());

        // back from editing the profile: the page posts "zl_shuaxin" and the tab reloads
        me.hobby = "游泳";
        // Pausing and resuming through the instrumentation drives the profile's lifecycle, and the
        // tab must then pick up the changed hobby from the store.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(profile);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        waitFor(() -> "游泳".equals(hobby.getText().toString()));
    }
}
