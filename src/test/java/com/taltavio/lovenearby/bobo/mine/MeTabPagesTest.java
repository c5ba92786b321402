/*
 * Exercises the Me tab's web-backed pages and the share screen. Most tests open a row or a
 * settings entry, then compare the WebActivity's title and the URL its WebView last loaded, built
 * from an AppConfig base and, for signed-in pages, the access token read back from CoreManager.
 * Other tests cover the share chooser, copying contacts to the clipboard, keeping WebView history
 * across a pause and resume, the missing-WeChat message for a pay link, and decoding the share
 * screen's QR code with ZXing.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.mine.activity.KefuActivity;
import com.taltavio.lovenearby.bobo.mine.activity.SettingActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ShareActivity;
import com.taltavio.lovenearby.bobo.mine.activity.TgActivity;
import com.taltavio.lovenearby.ui.base.CoreManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39 promotion pages, J40 invite and share, J43 customer service, J48 agreement and privacy, ShareActivity's QR code. */
public class MeTabPagesTest extends MeTabBase {

    /**
     * Robolectric records the last URL handed to the WebView, so no page content is needed to
     * check where a row leads.
     */
    private static String loaded(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.mWV_web)).getLastLoadedUrl();
    }

    /**
     * Reads the token of the current signed-in session, so the expected URLs follow whatever
     * sign-in produced.
     */
    private static String token() {
        return CoreManager.requireSelfStatus(RuntimeEnvironment.getApplication()).accessToken;
    }

    @Test
    public void promotionRowOpensBothRebatePages() {
        me = signIn("13800000001");
        openMe();
        TgActivity tg = row(R.id.mLnmine_tuiguang, TgActivity.class);
        click(tg.findViewById(R.id.mLnset_yaoqing));
        WebActivity invite = next(tg, WebActivity.class);
        assertEquals("邀请返现", text(invite, R.id.mTvtitle_name));
        // The token is appended bare after "?", with no parameter name.
        assertEquals(AppConfig.YQFANXIAN_URL + "?" + token(), loaded(invite));
        click(tg.findViewById(R.id.mLnset_chongzhi));
        WebActivity recharge = next(tg, WebActivity.class);
        assertEquals("充值返现", text(recharge, R.id.mTvtitle_name));
        assertEquals(AppConfig.FANXIAN_URL + "?" + token(), loaded(recharge));
    }

    @Test
    public void invitePageSharesItsLink() {
        me = signIn("13800000001");
        openMe();
        WebActivity web = row(R.id.mLnmine_fenxiang, WebActivity.class);
        String url = AppConfig.Yaoqing_URL + "?" + token();
        assertEquals(url, loaded(web));
        assertEquals("分享", text(web, R.id.mTvtitle_right));
        click(web.findViewById(R.id.mTvtitle_right));
        // The share dialog's first item is tapped; the app must then start a chooser whose
        // EXTRA_INTENT is an ACTION_SEND intent whose text contains the invite link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }

    @Test
    public void customerServiceContactsAreShownAndCopied() {
        me = signIn("13800000001");
        openMe();
        KefuActivity kefu = row(R.id.mLnmine_kefu, KefuActivity.class);
        // Contacts come from the backend, so the test waits for the email label before checking
        // the other one.
        waitFor(() -> text(kefu, R.id.mTvkefu_youxiang).equals("service@example.com"));
        assertEquals("10000", text(kefu, R.id.mTvkefu_weixin));
        click(kefu.findViewById(R.id.lay_weixin));
        assertEquals("10000", clipboard());
        assertEquals("复制成功", toast());
        click(kefu.findViewById(R.id.mLnkefu_youxiang));
        assertEquals("service@example.com", clipboard());
    }

    @Test
    public void agreementAndPrivacyOpenFromSettings() {
        me = signIn("13800000001");
        openMe();
        SettingActivity settings = row(R.id.mLnmine_shezhi, SettingActivity.class);
        click(settings.findViewById(R.id.mLnset_yonghuxieyi));
        WebActivity agreement = next(settings, WebActivity.class);
        assertEquals("用户协议", text(agreement, R.id.mTvtitle_name));
        assertEquals(AppConfig.YONGHU_XY, loaded(agreement));
        click(settings.findViewById(R.id.mLnset_yinsi));
        WebActivity privacy = next(settings, WebActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.mTvtitle_name));
        assertEquals(AppConfig.XIEYI_URL, loaded(privacy));
    }

    @Test
    public void pageKeepsItsHistoryWhenTheAppComesBack() {
        me = signIn("13800000001");
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.mLnset_yonghuxieyi));
        ActivityController<WebActivity> web = nextController(settings, WebActivity.class);
        WebView page = web.get().findViewById(R.id.mWV_web);
        // Two history entries are pushed so canGoBack has somewhere to go; after pause and resume
        // the WebView must still hold them.
        shadowOf(page).pushEntryToHistory(AppConfig.YONGHU_XY);
        shadowOf(page).pushEntryToHistory(AppConfig.XIEYI_URL);  // a link followed on the page
        web.pause().resume();
        assertTrue(page.canGoBack());
    }

    @Test
    public void payLinkWithoutWeChatSaysSo() {
        me = signIn("13800000001");
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "VIP").putExtra("url", AppConfig.VIP_URL));
        // With checkActivities(true), starting an activity that nothing resolves throws, which is
        // how WeChat's absence shows up in this test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView page = web.findViewById(R.id.mWV_web);
        // Returning true means the WebView does not try to load the weixin: link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"));
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void shareScreenShowsTheInviteQrCode() throws Exception {
        me = signIn("13800000001");
        openMe();  // caches my invite code
        ShareActivity share = open(ShareActivity.class);
        // The QR bitmap is read as ARGB pixels and decoded with ZXing's QRCodeReader; decode
        // throws when it finds no code, which fails the test.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.mIvShare_erweima)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The code must hold the invite base URL with invited= and my invite code.
        assertEquals(AppConfig.YAOQINF_URL + "?invited=" + me.invitedCode, content);
    }
}
