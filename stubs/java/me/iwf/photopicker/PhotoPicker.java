// Stand-in for PhotoPicker (me.iwf.photopicker, not served by any registry): the builder that opens
// the picker. Written from the app's callers.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * start(activity) opens PhotoPickerActivity for a result. Without crop the result comes back under
 * request code 233 with the picked files' absolute paths in the String list "SELECTED_PHOTOS";
 * with setCrop(true) it comes back under request code 101 with the cropped file's path in
 * "CAMEAR_PATH". The preview and camera options are accepted and ignored (the system picker offers
 * neither).
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final int CROP_REQUEST_CODE = 101;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_CAMEAR_PATH = "CAMEAR_PATH";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_CROP = "CROP";
    static final String EXTRA_CROP_X = "CROP_X";
    static final String EXTRA_CROP_Y = "CROP_Y";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;
        private boolean crop;
        private int cropX = 1;
        private int cropY = 1;

        public PhotoPickerBuilder setPhotoCount(int count) {
            photoCount = count;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public PhotoPickerBuilder setCropXY(int x, int y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_CROP, crop);
            intent.putExtra(EXTRA_CROP_X, cropX);
            intent.putExtra(EXTRA_CROP_Y, cropY);
            activity.startActivityForResult(intent, crop ? CROP_REQUEST_CODE : REQUEST_CODE);
        }
    }
}
