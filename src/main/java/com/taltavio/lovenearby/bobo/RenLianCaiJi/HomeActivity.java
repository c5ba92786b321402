package com.taltavio.lovenearby.bobo.RenLianCaiJi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 人脸采集. The face SDK is only a stand-in here, so the capture is one picture from the system
 * camera, or a picked image when there is no camera app. It goes back to RenzhengActivity as a
 * Base64 JPEG through EventBus ("renzheng_img"), and this screen closes.
 */
public class HomeActivity extends BaseActivity {
    private static final int PAIZHAO = 1;
    private static final int XUANZE = 2;

    @Override
    protected void initView() {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("请正对屏幕，拍摄一张正面照");
        setContentView(tv);
    }

    @Override
    protected void initData() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PAIZHAO);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, XUANZE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PAIZHAO && data.getExtras() != null) {
                // Without EXTRA_OUTPUT the camera hands back its picture in "data".
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == XUANZE && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            EventBus.getDefault().post(new eventbus("renzheng_img", Base64Utils.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
        } else if (resultCode == RESULT_OK) {
            showTip("图片读取失败");
        }
        finish();
    }
}
