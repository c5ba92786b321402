package com.taltavio.lovenearby.bobo.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.GridView;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.RenLianCaiJi.HomeActivity;
import com.taltavio.lovenearby.bobo.mine.activity.RenZhengChenggongActivity;
import com.taltavio.lovenearby.bobo.mine.activity.RenzhengActivity;
import com.taltavio.lovenearby.bobo.mine.activity.ZhenYanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: face verification against one of my album photos. */
public class MeTabFaceTest extends MeTabBase {

    /** Signs in with one album photo and opens the verification screen from the Me tab row. */
    private RenzhengActivity verification(int rowId) {
        me = signIn("13800000001");
        photo(me, BackendServer.baseUrl() + "files/avatar.png");
        openMe();
        ZhenYanActivity intro = row(rowId, ZhenYanActivity.class);
        click(intro.findViewById(R.id.lay_tijiao));
        RenzhengActivity renzheng = next(intro, RenzhengActivity.class);
        waitFor(() -> count(renzheng, R.id.mGvphotobox_gv) == 2);
        return renzheng;
    }

    /** Chooses the album photo (grid cell 1; cell 0 adds a photo). */
    private static void choosePhoto(RenzhengActivity renzheng) {
        GridView grid = renzheng.findViewById(R.id.mGvphotobox_gv);
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.lay_item));
    }

    /** Submits, and answers the capture screen's camera with `data` (no "data": no picture came back). */
    private static HomeActivity capture(RenzhengActivity renzheng, Intent data) {
        click(renzheng.findViewById(R.id.tv_tijiao));
        HomeActivity home = next(renzheng, HomeActivity.class);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, data);
        idle();
        return home;
    }

    private static Intent face() {
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(230, 190, 170));
        return new Intent().putExtra("data", picture);
    }

    @Test
    public void capturedFaceVerifiesTheChosenPhoto() {
        RenzhengActivity renzheng = verification(R.id.mLnmine_renzheng);
        choosePhoto(renzheng);
        HomeActivity home = capture(renzheng, face());
        assertTrue(home.isFinishing());
        waitFor(renzheng::isFinishing);
        assertEquals("认证成功", toast());
        next(renzheng, RenZhengChenggongActivity.class);
        assertEquals(1, me.isAuthentication);
        assertEquals(1, store.photos.get(0).isSelf);
    }

    @Test
    public void noPhotoChosenOrAFailedCheckLeavesMeUnverified() {
        RenzhengActivity renzheng = verification(R.id.tv_renzheng);
        click(renzheng.findViewById(R.id.tv_tijiao));
        assertEquals("请选择一张正面照", toast());
        assertEquals(null, shadowOf(renzheng).getNextStartedActivity());

        choosePhoto(renzheng);
        // the camera hands back no picture: nothing is sent
        capture(renzheng, new Intent());
        assertEquals("图片读取失败", toast());
        assertEquals(0, store.faceCerts.size());
        // the chosen photo is gone from my album by the time the face arrives: the server refuses
        store.photos.clear();
        capture(renzheng, face());
        waitFor(() -> "请选择一张自己的照片".equals(toast()));
        assertFalse(renzheng.isFinishing());
        assertEquals(0, me.isAuthentication);
    }
}
