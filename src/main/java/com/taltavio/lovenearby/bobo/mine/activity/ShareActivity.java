/*
 * Builds an invitation QR code and shows it with the app icon drawn in its centre. initView sets
 * the layout, binds the views, sets the title and gets the cache. initData builds the link from
 * the invite base URL plus an invited parameter read from the cache under "yaoqing", then passes
 * it to createQRCodeBitmap. That method encodes the text with ZXing, paints each matrix cell into
 * a pixel array and hands the bitmap to addLogo, which overlays the scaled icon; the back arrow
 * finishes the activity.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.net.ACache;

import java.util.Hashtable;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mIvShare_erweima)
    ImageView mIvShareErweima;
    /**
     * Set in initView and read in initData, so initData needs initView to have run first.
     */
    private ACache aCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share2);
        ButterKnife.bind(this);
        mTvtitleName.setText("分享好友");
        aCache=ACache.get(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Bitmap logo=BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // Asks for an 800 by 800 bitmap with UTF-8 text, error correction level H (the highest QR
        // level), a one-module margin, black on white, and the icon sized to 0.2 of each side. If
        // encoding fails the method returns null, and setImageBitmap(null) leaves the image view
        // blank.
        Bitmap bitmap= ShareActivity.createQRCodeBitmap(AppConfig.YAOQINF_URL+"?invited="+aCache.getAsString("yaoqing"),800,800,"UTF-8", "H", "1", Color.BLACK, Color.WHITE, logo, 0.2F);
        mIvShareErweima.setImageBitmap(bitmap);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String character_set, String error_correction,
                                            String margin, int color_black, int color_white,
                                            Bitmap bm, float bm_ratio) {
        // Returns null for null or empty content, for a negative width or height, or when encoding
        // throws WriterException. Otherwise it returns a width by height ARGB_8888 bitmap, with
        // the logo added when bm is not null.
        if(TextUtils.isEmpty(content)){
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Each hint is added only when its string is non-empty, so a null or empty argument
            // leaves ZXing's default for that setting.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }


            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer, so cell (x, y) goes to index y * width + x. For 800 by 800 the
            // array holds 640,000 colours, and cell (3, 2) lands at index 1603.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] =color_black;
                    } else {
                        pixels[y * width + x] =color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride width match the row-major layout filled above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (null != bm) {
                bitmap = addLogo(bitmap, bm, bm_ratio);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 在二维码中间添加图片
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float ratio) {
        // A null source gives null, a null logo returns the source unchanged, and a ratio outside
        // 0 to 1 falls back to 0.2.
        if (null == src) {
            return null;
        }
        if (null == logo) {
            return src;
        }
        if(ratio < 0.0F || ratio > 1.0F){
            ratio = 0.2F;
        }
        int src_width = src.getWidth();
        int src_height = src.getHeight();
        int logo_width = logo.getWidth();
        int logo_height = logo.getHeight();
        // Draws into a new bitmap the size of the source, so the source bitmap itself is not
        // painted on.
        Bitmap bitmap = Bitmap.createBitmap(src_width, src_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0.0F, 0.0F, null);
        // Scales each axis separately around the centre, so the logo spans ratio of the source's
        // width and of its height, and a non-square logo is stretched. Example: an 800 by 800
        // source, ratio 0.2 and a 192 by 192 logo give a factor of 160/192; the logo drawn at 304
        // is mapped to 320, so it fills 320 to 480 on each axis.
        canvas.scale(src_width * ratio / logo_width, src_height * ratio / logo_height, src_width / 2, src_height / 2);
        canvas.drawBitmap(logo, src_width / 2 - logo_width / 2, src_height / 2 - logo_height / 2, null);
        return bitmap;
    }

    @OnClick(R.id.mIvtitle_back)
    public void onClick() {
        finish();
    }

}
