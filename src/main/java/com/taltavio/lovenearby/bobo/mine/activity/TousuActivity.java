/*
 * Shows a complaint-and-suggestion form where the user types text, attaches images and submits
 * them to the server. Picked or captured image paths collect in uriList, and setimg redraws the
 * grid after each change. With no images, submit sends the text at once through Addtoushu.
 * Otherwise album uploads each file, compressing most of them with Luban first. Each upload
 * callback appends the returned URL to photoUrl and a JSON entry to array, and the form is sent
 * once array holds one entry per image. photoUrl and array are shared across those asynchronous
 * callbacks and are reset before each upload run.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.wildma.pictureselector.PictureBean;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.adapter.DyimgAdapter;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.view.MyGridView;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;
import com.taltavio.lovenearby.util.CameraUtil;
import com.taltavio.lovenearby.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TousuActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mTvFride_bianji)
    TextView mTvFrideBianji;
    @BindView(R.id.ed_text)
    EditText ed_text;
    @BindView(R.id.mLnFride_bianji)
    LinearLayout mLnFrideBianji;
    @BindView(R.id.mIvredy_fabu)
    ImageView mIvredyFabu;
    @BindView(R.id.mGvredy_imglist)
    MyGridView mGvredyImglist;
    private Context context;
    //拍照后生成的图片
    private Uri mNewPhotoUri;
    //是否是原图
    private boolean isOriginal = false;
    /**
     * Local file paths of the attached images in display order; the grid, the preview screen and
     * the upload count all read this list.
     */
    private ArrayList<String> uriList;

    private static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 1; //拍照
    private static final int REQUEST_CODE_PICK_PHOTO = 2; //相册
    private Call<ResponseBody> call_tupian;
    private DyimgAdapter adapter;
   /**
    * Comma-joined upload URLs built up by updateFile, each followed by a comma that Addtoushu
    * strips from the end.
    */
   String photoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_tousu);
        // ButterKnife.bind needs the layout set first because the binding searches the window's
        // views.
        ButterKnife.bind(this);
        context=this;
        uriList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        mTvtitleName.setText("投诉与建议");
    }

    @Override
    protected void initListener() {

    }

  @OnClick({R.id.mIvredy_fabu, R.id.mLnFride_bianji,R.id.mIvtitle_back})
  public void onClick(View view)
  {
    switch (view.getId()) {

    case R.id.mIvtitle_back:
      hideInput(ed_text);
      finish();
      break;
    case R.id.mIvredy_fabu:
      hideInput(ed_text);
      // The picker is given a fixed count of 9 rather than the room left, so uriList can pass 9
      // across several picks; the submit branch catches that case.
      if(uriList.size() < 9)
      tophoto();
      else showTip("最多上传9张图片");
      break;
    case R.id.mLnFride_bianji:
      hideInput(ed_text);
      if(uriList.size() > 0) {
        if (uriList.size() > 9) {
          showTip("最多上传9张图片");
          return;
        }
        // Both accumulators are reset so URLs from an earlier attempt are not counted or sent
        // again.
        photoUrl = "";
        array = new JSONArray();
        // album removes entries from the list it is given, so it gets a copy and uriList keeps its
        // size for the completion check.
        album(new ArrayList<>(uriList), isOriginal);//调取上传有关代码

      }
      else {
        // With no images there is nothing to upload, so the form is sent directly.
        showLoading("正在加载...", context);
        Addtoushu();
      }
      break;
  }

}
  private void Addtoushu() {
    JSONObject json = new JSONObject();
    try {
      json.put("content", ed_text.getText().toString());
      json.put("title","");
      // Drops the trailing comma: for example "u1,u2," becomes "u1,u2"; an empty string is left as
      // is.
      if(photoUrl.length()>0)
      {
        photoUrl = photoUrl.substring(0,photoUrl.length()-1);
      }
      json.put("photoUrl", photoUrl);
       //两张图片用逗号隔开
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The request runs on the io scheduler and its result arrives on the main thread, where views
    // and toasts are touched.
    NetWorkManager.getRequest()
        .addtousu(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<pinglunBean>() {
          @Override
          public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
          }

          @Override
          public void onNext(@io.reactivex.annotations.NonNull pinglunBean bean) {
            // Code 200 closes the screen after showing the server message; any other code shows
            // the message and keeps the form open.
            if (bean.getCode() == 200) {
              showTip(bean.getMsg());
              finish();

            } else
              showTip(bean.getMsg());
            hideLoading(context);
          }

          @Override
          public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            hideLoading(context);
          }

          @Override
          public void onComplete() {
            hideLoading(context);
          }
        });
  }

  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            Log.i("TAG", "是否裁剪: " + pictureBean.isCut()); //true or false
            Log.i("TAG", "原图地址: " + pictureBean.getPath()); //原图 path
            Log.i("TAG", "图片 Uri: " + pictureBean.getUri()); //裁剪后生成的图片的地址
            if (pictureBean.isCut()) {  //如果裁剪后的图片
                Log.i("TAG", "isCut ");
            } else { //如果没有裁剪
                Log.i("TAG", "isCutffff" +
                    "f ");
            }
          // The original path from the PictureBean is added whether or not the picture was
          // cropped.
          if(pictureBean.getPath()!=null) {
            uriList.add(pictureBean.getPath());
            setimg();
          }
        }
        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
          if (data != null) {
              // The original-image flag from this result later decides whether album skips
              // compression.
              isOriginal = data.getBooleanExtra("select_result_Original", false); //true or false
              // Each selected path is appended after the existing ones, so earlier attachments are
              // kept.
              for (int i = 0; i < data.getStringArrayListExtra("select_result").size(); i++) {
                uriList.add(data.getStringArrayListExtra("select_result").get(i));
              }
              setimg();
          } else {
            ToastUtil.showToast(this, R.string.c_photo_album_failed);
          }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAPTURE_CROP_PHOTO) {
            Log.e("", "onActivityResult: 拍照" );
            // mNewPhotoUri must have been set by takePhoto before the camera was launched; without
            // it the captured photo is ignored.
            if (mNewPhotoUri != null) {
                Log.e("", "onActivityResult: 拍照" );

              uriList.add(mNewPhotoUri.getPath());
              setimg();
            }
        }

        // 照片选择器及其预览页返回的结果
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)) {
            ArrayList<String> imagePaths = new ArrayList<>();
          if (data != null) {
            imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            uriList.addAll(imagePaths);
            setimg();
          }

        }
    }
  /**
   * Opens the photo picker with its camera tile and no preview; results come back to
   * onActivityResult under PhotoPicker.REQUEST_CODE.
   */
  private void tophoto()
  {
    PhotoPicker.builder()
        .setPhotoCount(9)
        .setPreviewEnabled(false)
        .setShowCamera(true)
        .start(this);
  }

    /**
     * Stores the output Uri before launching the camera so onActivityResult can read the photo
     * back under REQUEST_CODE_CAPTURE_CROP_PHOTO.
     */
    private void takePhoto() {
        mNewPhotoUri = CameraUtil.getOutputMediaFileUri(this, 1);
        CameraUtil.captureImage(this, mNewPhotoUri, REQUEST_CODE_CAPTURE_CROP_PHOTO);
    }
    private void setimg()
    {
      // A new adapter is built on each call, so the grid always reflects the current uriList.
      adapter = new DyimgAdapter(context,uriList);
      mGvredyImglist.setAdapter(adapter);
      mGvredyImglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(TousuActivity.this, MultiImagePreviewActivity.class);
          intent.putExtra("images", uriList);
          intent.putExtra("position", position);
          intent.putExtra("change_selected", false);
          startActivity(intent);

        }
      });
      adapter.Closeclick(new DyimgAdapter.click() {
        @Override
        public void onclick(int position) {
          // Removing a tile shifts later positions down by one, and setimg rebuilds the grid so
          // positions match the list again.
          uriList.remove(position);
          setimg();
        }
      });
    }
  /**
   * With isOriginalBo every path is uploaded as is. Otherwise gif files and files without a known
   * image extension are uploaded directly, and the rest go through Luban, whose onSuccess uploads
   * each compressed file. In both cases each path reaches updateFile either directly or after
   * compression, and updateFile's completion check counts those uploads.
   */
  private void album(ArrayList<String> paths, boolean isOriginalBo) {
    if(isOriginalBo) {

      Log.e("zq", "原图发送，不压缩，开始发送");
      showLoading("正在加载...",context);

      for (int i = 0;i<paths.size();i++) {
        File file = new File(paths.get(i));
        updateFile(file,i);
      }
      Log.e("zq", "原图发送，不压缩，发送结束");
      return;
    }
    List<File> fileslist = new ArrayList<>();
    for(int i=0;i<paths.size();i++){
      if(paths.get(i).endsWith("gif")){
        fileslist.add(new File(paths.get(i)));
        // remove(i--) steps back after removing, since the next path slides into index i; for
        // ["a.gif", "b.jpg"], i returns to 0 and "b.jpg" is still checked.
        paths.remove(i--);
        continue;
      }
      List<String> formatList = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");
      boolean isRight = false;
      for (int j=0;j<formatList.size();j++){
        // endsWith is case-sensitive, so "IMG.JPG" does not match and is uploaded without
        // compression.
        if (paths.get(i).endsWith(formatList.get(j))) {
          isRight = true;
          break;
        }
      }
      if(!isRight){
        fileslist.add(new File(paths.get(i)));
        paths.remove(i--);
      }
    }
    if(fileslist.size()>0){
      showLoading("正在加载...",context);
      for (File file: fileslist)
        updateFile(file,1);
    }
    Luban.with(this)
        .load(paths)
        .ignoreBy(100) //小于100KB的图片不压缩
        .setCompressListener(new OnCompressListener() {
          @Override
          public void onStart() {
            Log.e("zq", "开始压缩");
          }

          @Override
          public void onSuccess(File file) {
            updateFile(file,1);
            // 压缩成功后调用，返回压缩后的图片文件
          }

          @Override
          public void onError(Throwable e) {
            // 当压缩过程出现问题时调用
            hideLoading(context);
            // When compression fails, the loading dialog is closed and a toast shown, and
            // updateFile is not called for that file.
            ToastUtil.showToast(context, R.string.c_photo_album_failed);
          }
        }).launch();
  }

  /**
   * Uploads one file through UserInfoNetHelper.getTouXiao and, on success, records its URL; the
   * callback that brings array to uriList.size() entries sends the form. For three images, the
   * third successful upload makes array.length() 3 and calls Addtoushu.
   */
  private void updateFile(File file ,int lenth) {
    HashMap<String, String> map = new HashMap<>();
    List<File> files = new ArrayList<>();
    files.add(file);
    //调用上传的文件接口
    call_tupian = UserInfoNetHelper.getTouXiao(map, files, new ResultHandler<StringResult>(context) {
      @Override
      public void onResult(StringResult result) {
        JSONObject json = new JSONObject();
        try {
          json.put("url", result.getData().toString());
          photoUrl = photoUrl + result.getData().toString()+",";
          array.put(json);
          if(array.length() ==uriList.size())
          {
            Addtoushu();
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onResultError(String msg) {
        // A failed upload only shows a tip and adds nothing to array.
        showTip(msg);
      }

      @Override
      public void onFailure(String msg) {
        showTip(msg);
      }
    });
  }

    /**
     * Counts the finished uploads of the current submit; it is compared with uriList.size().
     */
    JSONArray array = new JSONArray();

}
