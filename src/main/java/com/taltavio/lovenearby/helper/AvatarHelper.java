package com.taltavio.lovenearby.helper;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

/**
 * 头像与视频缩略图加载
 */
public class AvatarHelper {

    private static AvatarHelper instance;

    public static synchronized AvatarHelper getInstance() {
        if (instance == null) {
            instance = new AvatarHelper();
        }
        return instance;
    }

    /**
     * Shows the first frame of the local video at videoPath in target and returns it (null when
     * the file has no readable frame).
     */
    public Bitmap displayVideoThumb(String videoPath, ImageView target) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        }
        return bitmap;
    }
}
