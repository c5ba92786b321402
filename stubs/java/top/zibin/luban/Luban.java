// Stand-in for Luban (top.zibin.luban, not served by any registry): JPEG compression of image
// files on a background thread. Written from the app's callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Luban.with(context).load(paths).ignoreBy(kb).setCompressListener(l).launch(): each file larger
 * than ignoreBy KB is decoded down-sampled so its longer side is at most 1280 px and written as a
 * quality-60 JPEG into the cache dir "luban_disk_cache"; smaller files are handed back as they are.
 * The listener hears onStart, then onSuccess or onError per file, in order, on the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        public void launch() {
            // In this stub, an empty path list or a missing listener makes launch return with no
            // callback at all. Luban instead reports onError with a NullPointerException when the
            // list is empty and a listener is set.
            if (paths.isEmpty() || listener == null) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            // This stub posts onStart once for the whole batch. Luban sends a start message before
            // each file it compresses.
            main.post(listener::onStart);
            new Thread(() -> {
                for (String path : paths) {
                    try {
                        File out = compress(new File(path), dir);
                        main.post(() -> listener.onSuccess(out));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(File in, File dir) throws IOException {
            if (!in.isFile()) {
                throw new IOException("no such file: " + in);
            }
            if (in.length() <= ignoreKb * 1024L) {
                return in;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(in.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            if (side <= 0) {
                throw new IOException("not an image: " + in);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(in.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + in);
            }
            if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
                float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
