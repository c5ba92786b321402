/*
 * Tests the complaint screen reached from the Me tab. Images are picked into the grid, the send
 * button posts the complaint, and the store's complaints list shows what the server received. One
 * test checks that a refused send keeps the picked images for the next try; the other checks that
 * ten images are stopped before any request.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.widget.EditText;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.mine.activity.TousuActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J42: a complaint with images. */
public class MeTabComplaintTest extends MeTabBase {

    @Test
    public void complaintWithImagesIsSentWithEveryImageAfterARejectedTry() throws Exception {
        me = signIn("13800000001");
        openMe();
        TousuActivity tousu = row(R.id.mLnmine_tousu, TousuActivity.class);
        click(tousu.findViewById(R.id.mIvredy_fabu));
        // Picking a gif and a jpg gives two grid cells, and both must still be there after the
        // refused send.
        pick(tousu, image("a.gif"), image("b.jpg"));
        assertEquals(2, count(tousu, R.id.mGvredy_imglist));

        // no text: the server refuses, the screen stays
        click(tousu.findViewById(R.id.mLnFride_bianji));
        waitFor(() -> "请填写投诉内容".equals(toast()));
        assertEquals(2, count(tousu, R.id.mGvredy_imglist));

        ((EditText) tousu.findViewById(R.id.ed_text)).setText("有人发广告");
        click(tousu.findViewById(R.id.mLnFride_bianji));
        waitFor(tousu::isFinishing);
        assertEquals(1, store.complaints.size());
        Map<String, Object> sent = store.complaints.get(0);
        assertEquals("有人发广告", sent.get("content"));
        String[] urls = String.valueOf(sent.get("photoUrl")).split(",");
        assertEquals(2, urls.length);
        // Exactly one of the two uploaded URLs ends in .gif, so both images went up, in either
        // order.
        assertTrue(urls[0].endsWith(".gif") != urls[1].endsWith(".gif"));
    }

    @Test
    public void moreThanNineImagesAreRefused() throws Exception {
        me = signIn("13800000001");
        openMe();
        TousuActivity tousu = row(R.id.mLnmine_tousu, TousuActivity.class);
        for (int round = 0; round < 2; round++) {
            click(tousu.findViewById(R.id.mIvredy_fabu));
            pick(tousu, image("p1.jpg"), image("p2.jpg"), image("p3.jpg"), image("p4.jpg"), image("p5.jpg"));
        }
        ((EditText) tousu.findViewById(R.id.ed_text)).setText("十张图");
        click(tousu.findViewById(R.id.mLnFride_bianji));
        // The limit toast is checked before idling, so it shows at once; idle then lets any
        // pending request finish, so the empty store proves nothing was sent.
        assertEquals("最多上传9张图片", toast());
        idle();
        assertEquals(0, store.complaints.size());
    }
}
