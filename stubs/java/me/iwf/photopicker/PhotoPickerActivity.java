// Stand-in for PhotoPicker (me.iwf.photopicker, not served by any registry): the picker screen,
// here a bridge to the system image picker. Written from the app's callers.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system picker (ACTION_GET_CONTENT, image/*) for up to MAX_COUNT images, copies each
 * content:// image into the cache dir "photopicker" (file:// paths are used as they are) and
 * finishes with RESULT_OK and the paths (see PhotoPicker). With CROP the first image is cut to the
 * CROP_X:CROP_Y ratio around its centre and written as a JPEG. Cancel or failure finishes with
 * RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        try {
            if (uris.isEmpty()) {
                throw new IOException("nothing picked");
            }
            ArrayList<String> paths = new ArrayList<>();
            // The system picker cannot cap the count, so any picks past MAX_COUNT are dropped here
            // in the order returned. The library's own gallery screen instead stops the user from
            // checking more than the limit.
            for (int i = 0; i < uris.size() && i < max; i++) {
                paths.add(toFile(uris.get(i)));
            }
            Intent result = new Intent();
            if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_CROP, false)) {
                result.putExtra(PhotoPicker.KEY_CAMEAR_PATH, crop(paths.get(0),
                        getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_X, 1), getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1)));
            } else {
                result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
            }
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newFile(String prefix) throws IOException {
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, prefix + System.nanoTime() + ".jpg");
    }

    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = newFile("pick_");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    private String crop(String path, int x, int y) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || x <= 0 || y <= 0) {
            throw new IOException("cannot crop " + path);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        if ((long) w * y > (long) h * x) {
            w = (int) ((long) h * x / y);
        } else {
            h = (int) ((long) w * y / x);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(w, 1), Math.max(h, 1));
        File out = newFile("crop_");
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getAbsolutePath();
    }
}
