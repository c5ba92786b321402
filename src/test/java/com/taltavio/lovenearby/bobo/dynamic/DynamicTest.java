/*
 * Drives the dynamics tab end to end under Robolectric against the local BackendServer: each test
 * seeds the Store directly with users, posts, comments and relations, opens MainActivity, and
 * checks results both on screen and back in the Store. The helpers chain in a fixed order: feed
 * opens tab 2 and waits for its child pages, page and list find the feed's RecyclerView, and
 * detail, compose, pick and pickVideo step into further screens by taking the intent the previous
 * activity started and building that activity by hand. Each network reply is awaited with waitFor,
 * since replies land on the main looper from other threads.
 */
package com.taltavio.lovenearby.bobo.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltavio.lovenearby.AppTest;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.MainActivity;
import com.taltavio.lovenearby.bobo.WebActivity;
import com.taltavio.lovenearby.bobo.common.BaseFragment;
import com.taltavio.lovenearby.bobo.dynamic.activity.DT_jubaoActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.DetailsActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.DyVideoActivity;
import com.taltavio.lovenearby.bobo.dynamic.activity.ReleaseDynamicActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.mine.Fragment_mine;
import com.taltavio.lovenearby.bobo.mine.activity.DynamicActivity;
import com.taltavio.lovenearby.ui.me.LocalVideoActivity;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;
import backend.Store;
import de.greenrobot.event.EventBus;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamics tab: MainActivity tab 2 → Dy_List → Fragment_dynamic, the detail, publishing
 * and media screens, against the backend stand-in. "author" posts, "reader" likes, comments and reports.
 */
public class DynamicTest extends AppTest {

    /**
     * Fixed bytes written into every file the tests create, both the picked images and the device
     * video.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);

    /**
     * Writes a post straight into the Store without going through the app. Each file name becomes
     * a URL under the server's files/ path, used for both the full and the abridged address, and
     * each media item takes the post's type, 0 for images and 2 for video in these tests.
     */
    private Store.Dynamic post(Store.User by, String content, int type, String... files) {
        Store.Dynamic d = new Store.Dynamic();
        d.id = store.next();
        d.memberId = by.id;
        d.type = type;
        d.content = content;
        // The clock plus the id keeps two posts created in the same millisecond apart in time, as
        // long as their ids differ.
        d.time = System.currentTimeMillis() + d.id;
        for (String file : files) {
            Store.Media m = new Store.Media();
            m.type = type;
            m.url = BackendServer.baseUrl() + "files/" + file;
            m.urlAbridge = m.url;
            d.media.add(m);
        }
        store.dynamics.add(d);
        return d;
    }

    /**
     * A parentId of -1 marks a top-level comment; replies carry the id of the comment they answer,
     * as commentAndReply checks.
     */
    private Store.Comment comment(Store.User by, Store.Dynamic on, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store.next();
        c.dynamicId = on.id;
        c.memberId = by.id;
        c.parentId = -1;
        c.content = content;
        c.time = System.currentTimeMillis();
        store.comments.add(c);
        return c;
    }

    /** Opens tab 2 and waits until the feed lists n posts. */
    private RecyclerView feed(MainActivity main, int n) {
        // Opening the tab creates Dy_List, whose child pages are added later; page() takes the
        // first child, so the wait below must come first or get(0) would fail on an empty list.
        click(main.findViewById(R.id.mLnmain_dynamic));
        Dy_List host = fragment(main, Dy_List.class);
        waitFor(() -> !host.getChildFragmentManager().getFragments().isEmpty());
        return list(page(main), n);
    }

    /** The feed page (Fragment_dynamic) of tab 2. */
    private static View page(MainActivity main) {
        // The first child of Dy_List is the feed page; the second, added later, is the short-video
        // page.
        return fragment(main, Dy_List.class).getChildFragmentManager().getFragments().get(0).getView();
    }

    private static RecyclerView list(View root, int n) {
        return shows(root.findViewById(R.id.mLvdynamic_list), n);
    }

    private static RecyclerView shows(RecyclerView list, int n) {
        // Waits for both the adapter count and the laid-out child count, so callers can read rows
        // through getChildAt; n of 0 waits for an empty feed.
        waitFor(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    private static View row(RecyclerView list, int i, int id) {
        // findViewHolderForAdapterPosition only finds laid-out positions, so the row must be on
        // screen already, which shows() ensures for the small lists used here.
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View popup(int id) {
        // The latest popup shown anywhere in the app; the assertion makes sure it is still open
        // before a view inside it is used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /**
     * The detail is only considered loaded once the author's name is filled in, because that text
     * arrives with the server reply.
     */
    private DetailsActivity detail(MainActivity main, RecyclerView feed, int row, int id) {
        click(row(feed, row, id));
        DetailsActivity detail = next(main, DetailsActivity.class);
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    private static File image(String name) throws IOException {
        // Files go into the app's cache directory, which the app under test can read back by path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Taps "add" on the compose screen and answers the photo picker with n image files. */
    private static void pick(ReleaseDynamicActivity release, int n) throws IOException {
        // Tapping add must start the photo picker for a result; the assertion checks it is the
        // picker before the result is faked.
        click(release.findViewById(R.id.mIvredy_fabu));
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // nanoTime keeps names unique, so two picks in one test never overwrite earlier files.
            paths.add(image("pick" + System.nanoTime() + ".png").getAbsolutePath());
        }
        // The picker's result is delivered as if the user had chosen these paths, under the
        // SELECTED_PHOTOS extra the compose screen reads; idle then lets it rebuild its grid.
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        idle();
    }

    /** Tab 2's compose button → 图文 or 视频 → the compose screen. */
    private static ReleaseDynamicActivity compose(MainActivity main, int choice) {
        // The compose button opens a popup offering 图文 or 视频; choice is the id of the option to
        // tap in that popup.
        click(page(main).findViewById(R.id.mIvmain_releasedy));
        click(popup(choice));
        return next(main, ReleaseDynamicActivity.class);
    }

    /** Tab 2's compose button → 视频 → a video from the device picked on the compose screen. */
    private ReleaseDynamicActivity composeVideo() throws IOException {
        // The media-store row has to exist before the picker screen is built, since pickVideo
        // asserts its list holds exactly one entry.
        deviceVideo();
        MainActivity main = open(MainActivity.class);
        feed(main, 0);
        ReleaseDynamicActivity release = compose(main, R.id.mTvredypop_shipin);
        pickVideo(release);
        return release;
    }

    /** A video in the device's media store (the provider names the file; its bytes are written here). */
    private static void deviceVideo() throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // The provider chooses the file path for the new row; it is read back from the DATA column
        // because the file itself must exist on disk.
        Uri uri = media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (Cursor c = media.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The provider's folder may not exist yet under Robolectric, so it is created before the
        // bytes are written.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(PNG);
        }
    }

    /** Taps "add" on the video compose screen and picks the device's one video. */
    private static void pickVideo(ReleaseDynamicActivity release) {
        click(release.findViewById(R.id.mIvredy_fabu));
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        // The request intent is not started by Robolectric, so the picker is built by hand from it
        // and its result is copied back to the compose screen below.
        LocalVideoActivity picker = Robolectric.buildActivity(LocalVideoActivity.class, request.intent).setup().get();
        // The picker's list is taken as the first child of its content view, not by an id.
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        // Tapping a row should set a result and finish the picker; only then are its result code
        // and intent meaningful to forward.
        assertTrue(picker.isFinishing());
        shadowOf(release).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static boolean loading(Dialog dialog) {
        // A dialog that was never created counts as not loading, like one that was dismissed.
        return dialog != null && dialog.isShowing();
    }

    private static int gridCount(Activity activity) {
        GridView grid = activity.findViewById(R.id.mGvredy_imglist);
        // Before any pick the grid may have no adapter; that reads as zero tiles.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    // J19: banner, service notice, posts newest first, paging
    @Test
    public void browseFeed() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        // Eleven posts make one more than the first page of ten, so the load-more below is needed
        // for the last one.
        for (int i = 1; i <= 11; i++) {
            post(author, "post " + i, 0);
        }
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        View page = page(main);
        // Newest first: the last post created is at the top, and after paging the first one
        // created is at index 10.
        assertEquals("post 11", text(feed.getChildAt(0), R.id.tv_context));
        assertEquals(author.nick, text(feed.getChildAt(0), R.id.tv_name));
        assertEquals(store.seed.get("feedNotice").getAsString(), text(page, R.id.tv_text));
        // The banner count and the notice text come from the Store's seed data, not from anything
        // this test adds.
        assertEquals(2, ((Banner) page.findViewById(R.id.banner)).getRealCount());

        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        shows(feed, 11);
        assertEquals("post 1", text(feed.getChildAt(10), R.id.tv_context));
    }

    // J19 when a page fails to load: the next load-more asks for that page again
    @Test
    public void loadMoreRetry() throws IOException {
        Store.User author = member("13800000001");
        signIn("13800000002");
        for (int i = 1; i <= 11; i++) {
            post(author, "post " + i, 0);
        }
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        BaseFragment page = (BaseFragment) fragment(main, Dy_List.class).getChildFragmentManager().getFragments().get(0);
        SmartRefreshLayout refresh = page(main).findViewById(R.id.refreshLayout);
        // With the server down the load-more fails; waiting for waitDialogs to become null
        // confirms the failure path closed its loading dialog.
        BackendServer.stop();
        refresh.autoLoadMore();
        waitFor(() -> page.waitDialogs == null);
        // Restarting on the same port lets the app reach the server again at the address it
        // already uses.
        BackendServer.start(Integer.getInteger("backend.port", 18080));
        refresh.autoLoadMore();
        shows(feed, 11);
    }

    // J19 when the banner call fails (here the server has no banner list): the posts still load
    @Test
    public void feedWithoutBanner() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        post(author, "still here", 0);
        // Without a banners entry in the seed the banner call fails, yet the feed must still show
        // its one post.
        store.seed.remove("banners");
        MainActivity main = open(MainActivity.class);
        assertEquals("still here", text(feed(main, 1).getChildAt(0), R.id.tv_context));
    }

    // The feed and video pages get their views rebuilt (pager, back stack) and still take events
    @Test
    public void rebuildPages() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        post(author, "first", 0);
        MainActivity main = open(MainActivity.class);
        feed(main, 1);
        FragmentManager pages = fragment(main, Dy_List.class).getChildFragmentManager();
        // Both the feed and the short-video page must exist before the loop, or only one of them
        // would be rebuilt.
        waitFor(() -> pages.getFragments().size() == 2);
        // The list is copied because detach and attach change the fragment manager's list while it
        // is being walked.
        for (Fragment page : new ArrayList<>(pages.getFragments())) {
            // commitNow runs each detach and attach at once, so every page has torn down and
            // rebuilt its view before the event below is posted.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        post(author, "second", 0);
        // The refresh event must reach the rebuilt feed page, which shows the second post only if
        // it is still subscribed.
        EventBus.getDefault().post(new eventbus("dy_shuaxin", ""));
        list(page(main), 2);
    }

    // J20: 筛选 → 喜欢 → 完成 keeps only posts of people I like
    @Test
    public void filterFeed() {
        Store.User liked = member("13800000001");
        Store.User other = member("13800000003");
        Store.User me = signIn("13800000002");
        Store.Relation like = new Store.Relation();
        like.from = me.id;
        like.to = liked.id;
        like.type = 1;
        store.relations.add(like);
        post(liked, "from liked", 0);
        post(other, "from other", 0);
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 2);

        assertEquals(View.VISIBLE, main.findViewById(R.id.mIvDyfragmentz_shaixuan).getVisibility());
        click(main.findViewById(R.id.mIvDyfragmentz_shaixuan));
        click(popup(R.id.tv_xihuan));
        click(popup(R.id.mTvfirpop_wancheng));
        shows(feed, 1);
        assertEquals("from liked", text(feed.getChildAt(0), R.id.tv_context));
    }

    // J21: a banner with a link opens the web page with token and member id
    @Test
    public void openBanner() {
        Store.User me = signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        feed(main, 0);
        Banner banner = page(main).findViewById(R.id.banner);
        // The banner pages live in the first child of its ViewPager2, a RecyclerView whose
        // children are the laid-out pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // Adapter positions may be shifted for looping, so getRealPosition maps each page back
            // to its banner index; index 1 is the banner with a link.
            if (banner.getAdapter().getRealPosition(pages.getChildAdapterPosition(page)) == 1) {
                page.performClick();
                break;
            }
        }
        WebActivity web = next(main, WebActivity.class);
        // The expected URL carries the session token signIn created, taken as the first key in the
        // Store's token map, followed by the member id.
        assertEquals(BackendServer.baseUrl() + "web/invite.html?" + store.tokens.keySet().iterator().next()
                + "&userId=" + me.id, web.getIntent().getStringExtra("url"));
    }

    // J22: Me → 动态 lists only my own posts, with the compose button
    @Test
    public void myDynamics() {
        Store.User me = signIn("13800000001");
        Store.User other = member("13800000003");
        post(me, "mine", 0);
        post(other, "not mine", 0);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.mLnmain_mine));
        click(fragment(main, Fragment_mine.class).getView().findViewById(R.id.mLnmine_dongtai));
        DynamicActivity mine = next(main, DynamicActivity.class);
        // My posts are shown by a feed fragment placed in the mFldy_fragment container, so the
        // same list helper works here.
        RecyclerView list = list(mine.findViewById(R.id.mFldy_fragment), 1);
        assertEquals("mine", text(list.getChildAt(0), R.id.tv_context));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mIvmain_releasedy).getVisibility());
        // The top bar of the tab page is hidden on this screen, while the compose button stays
        // visible.
        assertEquals(View.GONE, mine.findViewById(R.id.mLnDyfragment_top).getVisibility());
    }

    @Test
    public void myDynamicsAreNotAddedAgainWhenRecreated() {
        signIn("13800000001");
        ActivityController<DynamicActivity> mine = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("title", "动态")).setup();
        // After recreation the restored fragment must be the only feed fragment; a second one
        // would mean it was added again.
        mine.recreate();
        assertEquals(1, mine.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment_dynamic).count());
    }

    // J23: 图文 → picker (two files) → upload → post; the feed refreshes
    @Test
    public void publishImages() throws IOException {
        Store.User me = signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 0);
        ReleaseDynamicActivity release = compose(main, R.id.mTvredypop_tuwen);
        pick(release, 2);
        assertEquals(2, gridCount(release));
        // each picked image shows as a tile of 100dp
        GridView grid = release.findViewById(R.id.mGvredy_imglist);
        waitFor(() -> grid.getChildCount() == 2);
        // A tile is 100 dp tall, so on a density of 3.0 the expected height is 300 px; the round
        // matches the pixel conversion.
        assertEquals(Math.round(100 * release.getResources().getDisplayMetrics().density), grid.getChildAt(0).getHeight());
        type(release, R.id.ed_text, "two pictures");
        click(release.findViewById(R.id.tv_tijiao));
        waitFor(() -> release.isFinishing());
        // The Store starts empty each test, so the new post is the only entry at index 0.
        Store.Dynamic d = store.dynamics.get(0);
        assertEquals(me.id, d.memberId);
        assertEquals("two pictures", d.content);
        assertEquals(2, d.media.size());
        assertTrue(d.media.get(0).url.startsWith(BackendServer.baseUrl() + "files/"));
        assertEquals("发布成功", toast());
        // Publishing makes the open feed refresh on its own; it must now show the new post without
        // another tap.
        shows(feed, 1);
    }

    // J23's branches: nothing to post, more than nine images, removing one from the grid
    @Test
    public void publishRefusals() throws IOException {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        feed(main, 0);
        ReleaseDynamicActivity release = compose(main, R.id.mTvredypop_tuwen);
        click(release.findViewById(R.id.tv_tijiao));
        assertEquals("发布不能为空", toast());

        pick(release, 5);
        // Two picks of five give ten tiles, since a single pick does not check the total.
        pick(release, 5);
        assertEquals(10, gridCount(release));
        // Drains every activity started so far, so the assertNull below only sees what the next
        // tap starts.
        while (shadowOf(release).getNextStartedActivity() != null) {
            // drop the screens started so far
        }
        // With ten images the add button refuses with a toast instead of opening the picker.
        click(release.findViewById(R.id.mIvredy_fabu));
        assertEquals("最多上传9张图片", toast());
        assertNull(shadowOf(release).getNextStartedActivity());
        click(release.findViewById(R.id.tv_tijiao));
        assertEquals("最多发布九张图片", toast());
        // A refused submit must not leave a loading dialog showing; a null dialog also passes.
        assertTrue(release.waitDialogs == null || !release.waitDialogs.isShowing());

        GridView grid = release.findViewById(R.id.mGvredy_imglist);
        Object first = grid.getAdapter().getItem(0);
        Object fourth = grid.getAdapter().getItem(3);
        // A fresh view for position 3 is created and its delete button tapped, which removes the
        // fourth image.
        click(grid.getAdapter().getView(3, null, grid).findViewById(R.id.im_shanchu));
        assertEquals(9, gridCount(release));
        assertEquals(first, grid.getAdapter().getItem(0));
        // After removing index 3 the first image stays put, while the former fifth image moves
        // into index 3.
        assertNotEquals(fourth, grid.getAdapter().getItem(3));
        idle();
        // idle lets any pending work run, and still no post reaches the Store.
        assertTrue(store.dynamics.isEmpty());
    }

    // J24: 视频 → local video picker → upload → video post
    @Test
    public void publishVideo() throws IOException {
        Store.User me = signIn("13800000001");
        ReleaseDynamicActivity release = composeVideo();

        type(release, R.id.ed_text, "a clip");
        click(release.findViewById(R.id.tv_tijiao));
        waitFor(() -> release.isFinishing());
        Store.Dynamic d = store.dynamics.get(0);
        assertEquals(me.id, d.memberId);
        // Type 2 marks a video post, and its single media item carries the same type.
        assertEquals(2, d.type);
        assertEquals(1, d.media.size());
        assertEquals(2, d.media.get(0).type);
        assertEquals("发布成功", toast());
    }

    // J24 when a call fails: a failed upload, then a refused post, each close the loading; the retry posts the one video
    @Test
    public void publishVideoRetry() throws IOException {
        Store.User me = signIn("13800000001");
        ReleaseDynamicActivity release = composeVideo();
        BackendServer.stop();
        click(release.findViewById(R.id.tv_tijiao));
        // With the server stopped the upload fails, and the loading dialog must close.
        waitFor(() -> !loading(release.waitDialogs));

        BackendServer.start(Integer.getInteger("backend.port", 18080));
        String token = store.tokens.keySet().iterator().next();
        // The upload needs no session but the post does, so this run uploads and then gets the
        // re-login refusal.
        store.tokens.remove(token); // the session ends on the server: the upload goes through, the post is refused
        click(release.findViewById(R.id.tv_tijiao));
        waitFor(() -> "请重新登录".equals(toast()) && !loading(release.waitDialogs));
        // Putting the same token back restores the session for the third attempt.
        store.tokens.put(token, me.id);
        click(release.findViewById(R.id.tv_tijiao));
        waitFor(() -> release.isFinishing());
        // One media item after three attempts shows that the earlier uploads did not pile up extra
        // videos on the post.
        assertEquals(1, store.dynamics.get(0).media.size());
    }

    // J25: like from the feed row, then take it back with the detail's like button
    @Test
    public void likeDynamic() {
        Store.User author = member("13800000001");
        Store.User me = signIn("13800000002");
        Store.Dynamic d = post(author, "like me", 0);
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 1);
        click(row(feed, 0, R.id.lay_dianzan));
        // The like is confirmed in the Store first, then in the row's counter.
        waitFor(() -> d.likers.contains(me.id));
        assertEquals("1", text(feed.getChildAt(0), R.id.tv_dianzan));

        // The detail is opened from the row's top area and must show the like count the feed
        // already had.
        DetailsActivity detail = detail(main, feed, 0, R.id.mLindyada_lintop);
        assertEquals("1", text(detail, R.id.tv_dianzannum));
        click(detail.findViewById(R.id.im_danzan));
        // Tapping like again in the detail takes it back, in the Store and in the counter.
        waitFor(() -> d.likers.isEmpty() && text(detail, R.id.tv_dianzannum).equals("0"));
    }

    // J26: the detail of someone else's post: text, image grid, comments, the ⋯ menu and no delete
    @Test
    public void viewDetail() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        Store.Dynamic d = post(author, "three pictures", 0, "a.png", "b.png", "c.png");
        comment(author, d, "first!");
        MainActivity main = open(MainActivity.class);
        DetailsActivity detail = detail(main, feed(main, 1), 0, R.id.mLindyada_lintop);
        // The detail's comment list loads in a separate reply, so its one row is awaited on its
        // own.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycler)).getChildCount() == 1);
        assertEquals("three pictures", text(detail, R.id.tv_text));
        assertEquals(author.nick, text(detail, R.id.tv_name));
        assertEquals("1", text(detail, R.id.tv_pingnum));
        GridView grid = detail.findViewById(R.id.mGvdyada_img);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // Someone else's post shows the ⋯ menu and no delete button; deleteMyDynamic checks the
        // reverse for the owner.
        assertEquals(View.GONE, detail.findViewById(R.id.im_shanchu).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mIvfirada_caozuo).getVisibility());
        View row = ((RecyclerView) detail.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("first!", text(row, R.id.tv_context));
        assertEquals(View.GONE, row.findViewById(R.id.im_shanchu).getVisibility());
    }

    // J27: empty comment refused; comment on the post; reply to the author's comment
    @Test
    public void commentAndReply() {
        Store.User author = member("13800000001");
        Store.User me = signIn("13800000002");
        Store.Dynamic d = post(author, "talk to me", 0);
        Store.Comment first = comment(author, d, "anyone?");
        MainActivity main = open(MainActivity.class);
        DetailsActivity detail = detail(main, feed(main, 1), 0, R.id.lay_pinglun);
        RecyclerView comments = detail.findViewById(R.id.recycler);
        waitFor(() -> comments.getChildCount() == 1);

        // An empty comment is refused by a toast before any call, so the Store still holds just
        // the one comment.
        click(detail.findViewById(R.id.tv_tijiao));
        assertEquals("请输入评论内容", toast());
        assertEquals(1, store.comments.size());

        // Tapping the comment icon targets the post itself, so the comment is top level.
        click(detail.findViewById(R.id.im_ping));
        type(detail, R.id.ed_pinglun, "hello");
        click(detail.findViewById(R.id.tv_tijiao));
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals(-1, store.comments.get(1).parentId);
        assertEquals(me.id, store.comments.get(1).memberId);

        // Tapping a comment row makes the next comment a reply to it.
        click(comments.getChildAt(0));
        type(detail, R.id.ed_pinglun, "me!");
        click(detail.findViewById(R.id.tv_tijiao));
        // The reply shows inside the parent row's nested list, not as a new top-level row.
        waitFor(() -> store.comments.size() == 3 && ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycler_item)).getChildCount() == 1);
        assertEquals(first.id, store.comments.get(2).parentId);
        // After a successful send the input is cleared.
        assertEquals("", ((EditText) detail.findViewById(R.id.ed_pinglun)).getText().toString());

        // Removing the post from the Store makes the next comment fail on the server; the failure
        // must show its toast and close the loading dialog.
        store.dynamics.remove(d);
        type(detail, R.id.ed_pinglun, "too late");
        click(detail.findViewById(R.id.tv_tijiao));
        waitFor(() -> "动态不存在或已删除".equals(toast()) && !loading(detail.waitDialogs));
    }

    // J28: only my own comment has a delete button; it deletes that comment
    @Test
    public void deleteMyComment() {
        Store.User author = member("13800000001");
        Store.User me = signIn("13800000002");
        Store.Dynamic d = post(author, "post", 0);
        comment(author, d, "theirs");
        Store.Comment mine = comment(me, d, "mine");
        MainActivity main = open(MainActivity.class);
        DetailsActivity detail = detail(main, feed(main, 1), 0, R.id.lay_pinglun);
        RecyclerView comments = detail.findViewById(R.id.recycler);
        waitFor(() -> comments.getChildCount() == 2);
        // Rows keep the order the comments were added, so the author's is first and mine second.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.im_shanchu).getVisibility());
        View delete = comments.getChildAt(1).findViewById(R.id.im_shanchu);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The row leaves the adapter only after the server confirms, so the adapter count is
        // awaited rather than checked at once.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertFalse(store.comments.contains(mine));
        assertEquals("删除成功", toast());
    }

    // J29: the owner sees delete (not ⋯) and deletes the post; the feed refreshes
    @Test
    public void deleteMyDynamic() {
        Store.User me = signIn("13800000001");
        post(me, "short-lived", 0);
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 1);
        DetailsActivity detail = detail(main, feed, 0, R.id.mLindyada_lintop);
        assertEquals(View.GONE, detail.findViewById(R.id.mIvfirada_caozuo).getVisibility());
        View delete = detail.findViewById(R.id.im_shanchu);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The detail closes itself after deleting, and the feed behind it refreshes to zero rows.
        waitFor(() -> detail.isFinishing());
        assertTrue(store.dynamics.isEmpty());
        assertEquals("删除成功", toast());
        shows(feed, 0);
    }

    // J30: a feed image opens the preview at that image; a video post opens the player
    @Test
    public void viewMedia() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        Store.Dynamic clip = post(author, "clip", 2, "clip.mp4");
        post(author, "pair", 0, "a.png", "b.png");
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main, 2);

        // Newest first, so row 0 is the two-image post; tapping its second image must open the
        // preview on index 1 of two.
        click(row(feed, 0, R.id.mIvdyada_twoimg2));
        MultiImagePreviewActivity preview = next(main, MultiImagePreviewActivity.class);
        // The preview's pager is taken as the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Row 1 is the older video post; tapping its image starts the player with the media URL as
        // its video path.
        click(row(feed, 1, R.id.mIvdyada_oneimg));
        DyVideoActivity player = next(main, DyVideoActivity.class);
        assertEquals(clip.media.get(0).url, shadowOf((VideoView) player.findViewById(R.id.videomain)).getVideoPath());
    }

    // J31: the short-video page lists every video post with its author
    @Test
    public void shortVideos() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        post(author, "one", 2, "one.mp4");
        post(author, "two", 2, "two.mp4");
        post(author, "text only", 0);
        MainActivity main = open(MainActivity.class);
        // The feed shows all three posts, while the video page below must list only the two video
        // posts.
        feed(main, 3);
        Dy_List host = fragment(main, Dy_List.class);
        ((TabLayout) host.getView().findViewById(R.id.mTLDyfragment_tab)).getTabAt(1).select();
        idle();
        Dy_shipin videos = (Dy_shipin) host.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = videos.getView().findViewById(R.id.Rv_shipin);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A further idle lets the rows be laid out after the adapter fills, before a row's text is
        // read.
        idle();
        assertEquals(author.nick, text(list.getChildAt(0), R.id.mTvgoldada_name));
    }

    // Report a post from the detail's ⋯ sheet
    @Test
    public void reportDynamic() {
        Store.User author = member("13800000001");
        signIn("13800000002");
        Store.Dynamic d = post(author, "spam", 0);
        MainActivity main = open(MainActivity.class);
        DetailsActivity detail = detail(main, feed(main, 1), 0, R.id.mLindyada_lintop);
        click(detail.findViewById(R.id.mIvfirada_caozuo));
        // The ⋯ button opens a dialog, and its report entry starts the report screen from the
        // detail.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lay_jubao));
        DT_jubaoActivity report = next(detail, DT_jubaoActivity.class);
        type(report, R.id.ed_text, "advertising");
        click(report.findViewById(R.id.mLnFride_bianji));
        waitFor(() -> report.isFinishing());
        Map<String, Object> r = store.reports.get(0);
        // The report is stored as form fields, so ids and the report type arrive as strings and
        // are compared as text.
        assertEquals("" + d.id, r.get("dynamicId"));
        assertEquals("" + author.id, r.get("userid"));
        assertEquals("3", r.get("blowType"));
        assertEquals("advertising", r.get("content"));
    }
}
