/*
 * Checks the album screen reached from the Me tab. Photos chosen through the PhotoPicker are
 * uploaded, listed in the grid and stored. Photos chosen in delete mode are removed from both the
 * grid and the store. Both tests set me with signIn before openMe, because openMe waits for me's
 * nick.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.widget.GridView;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.activity.PhotoBoxActivity;

import org.junit.Test;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** J36 upload photos to my album, J37 delete them. */
public class MeTabAlbumTest extends MeTabBase {

    @Test
    public void pickedPhotosAreUploadedToTheAlbum() throws Exception {
        me = signIn("13800000001");
        openMe();
        PhotoBoxActivity album = row(R.id.mLnmine_xiangce, PhotoBoxActivity.class);
        assertEquals("上传照片", text(album, R.id.mTvphotobox_sc));
        click(album.findViewById(R.id.mTvphotobox_sc));
        pick(album, image("one.jpg"), image("two.png"));
        // The grid adapter's count reaching 2 shows that the upload reply has been applied, and by
        // then the store holds both photos.
        waitFor(() -> count(album, R.id.mGvphotobox_gv) == 2);
        // each photo shows as a tile of 110dp
        GridView grid = album.findViewById(R.id.mGvphotobox_gv);
        waitFor(() -> grid.getChildCount() == 2);
        // The expected height is 110dp times the screen density, rounded; at density 2 that is 220
        // pixels.
        assertEquals(Math.round(110 * album.getResources().getDisplayMetrics().density), grid.getChildAt(0).getHeight());
        assertEquals(2, store.photos.size());
        assertEquals("上传成功", toast());

        // a GIF alone, which skips compression, is uploaded as well
        click(album.findViewById(R.id.mTvphotobox_sc));
        pick(album, image("three.gif"));
        waitFor(() -> count(album, R.id.mGvphotobox_gv) == 3);
    }

    @Test
    public void chosenPhotosAreDeleted() {
        me = signIn("13800000001");
        photo(me, BackendServer.baseUrl() + "files/avatar.png?1");
        photo(me, BackendServer.baseUrl() + "files/avatar.png?2");
        openMe();
        PhotoBoxActivity album = row(R.id.mLnmine_xiangce, PhotoBoxActivity.class);
        waitFor(() -> count(album, R.id.mGvphotobox_gv) == 2);
        // The title's right button switches the screen into delete mode, which relabels the bottom
        // button.
        click(album.findViewById(R.id.mTvtitle_right));
        assertEquals("确定删除", text(album, R.id.mTvphotobox_sc));

        // nothing chosen
        click(album.findViewById(R.id.mTvphotobox_sc));
        assertEquals("请选择要删除的照片", toast());

        GridView grid = album.findViewById(R.id.mGvphotobox_gv);
        // Position 0 chooses the ?1 photo, so the single remaining ?2 url proves that only the
        // chosen photo was deleted.
        grid.performItemClick(null, 0, 0);
        click(album.findViewById(R.id.mTvphotobox_sc));
        confirm();
        waitFor(() -> count(album, R.id.mGvphotobox_gv) == 1);
        assertEquals(1, store.photos.size());
        assertEquals(BackendServer.baseUrl() + "files/avatar.png?2", store.photos.get(0).url);
    }
}
