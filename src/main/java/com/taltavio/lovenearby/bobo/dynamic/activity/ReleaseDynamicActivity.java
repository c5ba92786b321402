/*
 * Lets the user compose a post with text, the current city and either up to nine images (type "0")
 * or one local video (type "2"), then uploads the media and submits the post. The type extra from
 * the launching intent picks the mode, and it is also written into each media entry and into the
 * post itself. Chosen paths live in uriList. On submit, each path is uploaded on its own via
 * updateFile, whose callbacks append {url, type} objects to dynamicDataList. Once that list is as
 * long as uriList, fabu() sends the post with location and text; on success it posts an eventbus
 * event and closes the screen.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.wildma.pictureselector.PictureSelectDialog;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.Reporter;
import com.taltavio.lovenearby.bean.VideoFile;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.adapter.DyimgAdapter;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.helper.AvatarHelper;
import com.taltavio.lovenearby.ui.me.LocalVideoActivity;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;
import com.taltavio.lovenearby.view.MyGridView;
import com.taltavio.lovenearby.view.SelectionFrame;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

public class ReleaseDynamicActivity extends BaseActivity {
    /**
     * Request code for the local video picker; results carrying it are read in onActivityResult.
     */
    private static final int REQUEST_CODE_SEND_MSG = 0x63;
    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    @BindView(R.id.mGvredy_imglist)
    MyGridView mGvredyImglist;
    @BindView(R.id.ed_text)
    EditText ed_text;
    @BindView(R.id.mIvredy_fabu)
    ImageView mIvredyFabu;
    private Context context;
    private DyimgAdapter adapter;
    /**
     * Uploaded media entries, each {url, type}, in the order the uploads finish rather than the
     * order of uriList; reset at the start of every submit.
     */
    JSONArray dynamicDataList = new JSONArray();
    /**
     * Holds the Call of the most recent upload only; each updateFile call replaces it.
     */
    private Call<ResponseBody> call_tupian;
    private static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_PHOTO = 2;
    private static final int REQUEST_CODE_CROP_PHOTO = 3;  		// 裁剪图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_release_dynamic);
        ButterKnife.bind(this);
        context = this;
        uriList = new ArrayList<>();
        // The launching intent must carry a "type" string: "0" means images and "2" means video.
        // Any other value gets no title, and on submit it takes the video branch.
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            mTvtitleName.setText("动态发布");
        }
        if (type.equals("2")) {
            mTvtitleName.setText("动态视频");
        }

    }

    @Override
    protected void initData() {
        // City name from the app's location helper, the same source fabu() uses for addressDesc.
        tv_dizhi.setText(MyApplication.getInstance().getBdLocationHelper().getCityName());
    }

    @Override
    protected void initListener() {
        mGvredyImglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview at the tapped position over the whole uriList.
                Intent intent = new Intent(ReleaseDynamicActivity.this, MultiImagePreviewActivity.class);
                intent.putExtra("images", uriList);
                intent.putExtra("position", position);
                intent.putExtra("change_selected", false);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.mIvtitle_back, R.id.mIvredy_fabu, R.id.tv_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                hideInput(ed_text);
                finish();
                break;
            case R.id.mIvredy_fabu:
                hideInput(ed_text);
                if (type.equals("0")) {
                    // The picker opens only while fewer than 9 paths are chosen. A single pick can
                    // still return several, so the total is checked again on submit.
                    if (uriList.size() < 9) {
                        tophoto();
                    } else {
                        showTip("最多上传9张图片");
                    }
                }
                if (type.equals("2")) {
                    Intent intent = new Intent(this, LocalVideoActivity.class);
                    intent.putExtra("action", 1);/*设置功能*/
                    intent.putExtra("multi_select", false); /*是否多选*/
                    // Passes the id of the last chosen video; 0 means none has been chosen yet.
                    if (mSelectedId != 0) {
                        intent.putExtra("select_id", mSelectedId);
                    }
                    startActivityForResult(intent, REQUEST_CODE_SEND_MSG);
                }
                break;
            case R.id.tv_tijiao:
                hideInput(ed_text);
                if (type.equals("0")) {
                    dynamicDataList = new JSONArray();
                    // Rejected only when both text and images are empty; text alone or images
                    // alone can be posted.
                    if (ed_text.getText().toString().trim().equals("") && uriList.size() == 0) {
                        showTip("发布不能为空");
                        return;
                    }
                    dynamicDataList = new JSONArray();
                    if (uriList.size() > 9) {
                        showTip("最多发布九张图片");
                        return;
                    }
                    showLoading("正在发布...", context);
                    if (uriList.size() > 0) {
                        // album() removes entries from the list it gets, so keep uriList whole
                        album(new ArrayList<>(uriList), isOriginal);
                    } else {
                        // No images, so the post goes out at once with an empty dynamicDataList.
                        fabu();
                    }
                } else {
                    // Cleared so the URL of an earlier attempt is not counted towards this post.
                    dynamicDataList = new JSONArray();
                    showLoading("正在发布...", context);
                    // An empty path means no video was picked, so only text and location are sent.
                    if (mVideoFilePath.equals("")) {
                        fabu();
                    } else {
                        // Here uriList holds just the video path, so this one upload finishing (1
                        // == 1) triggers fabu().
                        updateFile(new File(mVideoFilePath), 1);
                    }
                }

                break;
        }
    }


    private void tophoto() {
        // Each pick may return up to 9 photos; results arrive in onActivityResult under
        // PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setPreviewEnabled(false)
                .setShowCamera(true)
                .start(this);
    }

    /**
     * Local paths of chosen media; in video mode it is replaced by the single video path. Its size
     * is the number of finished uploads updateFile waits for before publishing.
     */
    private ArrayList<String> uriList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("", "onActivityResult: 拍照" + mNewPhotoUri);
        if (resultCode == RESULT_OK) {
            // results of the photo picker and its preview
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666) {
                if (data != null) {
                    ArrayList<String> returnedPhotos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    uriList.addAll(returnedPhotos);
                    setimg();
                }
                return;
            }
        }
        if (requestCode == REQUEST_CODE_SEND_MSG) {
            if (resultCode == RESULT_OK && data != null) {
                String list = data.getStringExtra("video_list");
                // The video picker returns its selection as a JSON array string; only the first
                // entry is used, since multi_select was off.
                List<VideoFile> video_list = JSON.parseArray(list, VideoFile.class);
                if (video_list == null || video_list.size() == 0) {
                    Reporter.unreachable();
                    return;
                }
                VideoFile file = video_list.get(0);
                mVideoFilePath = file.getFilePath();
                // Replacing uriList keeps its size at 1, which is what updateFile compares against
                // when the upload ends.
                uriList.clear();
                uriList.add(mVideoFilePath);
                // Shows the thumbnail on the add button itself and keeps the bitmap.
                mThumbBmp = AvatarHelper.getInstance().displayVideoThumb(mVideoFilePath, mIvredyFabu);
                mTimeLen = file.getFileLength();
                // Remembered so that the next video pick passes select_id.
                mSelectedId = file.get_id();
            }
        }
    }

    private void setimg() {
        // Rebuilt from scratch on every change. The adapter shows the same uriList instance, so
        // removals below also change what is uploaded.
        adapter = new DyimgAdapter(context, uriList);
        mGvredyImglist.setAdapter(adapter);
        adapter.Closeclick(new DyimgAdapter.click() {
            @Override
            public void onclick(int position) {
                // Removes the path at the tapped close position, then rebuilds the grid so
                // positions match the list again.
                uriList.remove(position);
                setimg();
            }
        });
    }

    /**
     * Builds a scaled bitmap from the file at path. For example, w = 1000 gives newW = 800 and a
     * width factor of 0.8. The matrix and the newW by newH region from the top-left corner are
     * passed to createBitmap.
     */
    public static Bitmap compress(String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        //原图的宽和高
        int w = bm.getWidth();
        int h = bm.getHeight();
        //压缩后的宽和高
        int newW = (int) (w * 0.8);
        int newH = (int) (h * 0.8);
        //创建一个矩阵
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newW / w;
        float scaleHeigth = (float) newH / h;
        matrix.postScale(scaleWidth, scaleHeigth);

        return Bitmap.createBitmap(bm, 0, 0, newW, newH, matrix, true);
    }

    /**
     * Starts one upload per path in list and changes list while doing so. With isOriginal set,
     * every file is sent as is. Otherwise, paths ending in gif or lacking any known image suffix
     * are sent as is, and the rest go through Luban first. Example: [a.jpg, b.gif, c] leaves
     * [a.jpg] for Luban and sends b.gif and c directly.
     */
    private void album(ArrayList<String> list, boolean isOriginal) {
        if (isOriginal) {
            Log.e("zq", "原图发送，不压缩，开始发送");
            for (int j = 0; j < list.size(); j++) {
                File f = new File(list.get(j));
                //实现对文件的上传
                updateFile(f, j);
            }
            Log.e("zq", "原图发送，不压缩，发送结束");
        } else {
            List<File> gifs = new ArrayList<>();
            //过滤出来gif图片，因为延时压缩回调早于父类处理，所以这里必须要预先处理
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).endsWith("gif")) {
                    gifs.add(new File(list.get(j)));
                    // Stepping j back after a removal stops the next path, which has shifted into
                    // index j, from being skipped.
                    list.remove(j);
                    j--;
                } else {
                    //考虑某些机型没有后缀
                    List<String> suffixes = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");
                    // hasImageSuffix is true when the path ends with any listed suffix. Only paths
                    // with none of them are taken out and uploaded uncompressed.
                    boolean hasImageSuffix = false;
                    for (int i = 0; i < suffixes.size(); i++) {
                        if (list.get(j).endsWith(suffixes.get(i))) {
                            hasImageSuffix = true;
                            break;
                        }
                    }
                    if (!hasImageSuffix) {
                        gifs.add(new File(list.get(j)));
                        list.remove(j);
                        j--;
                    }
                }
            }
            if (gifs.size() > 0) {
                for (File f : gifs) {
                    //实现对文件的上传
                    updateFile(f, 1);

                }
            }
            // Luban calls onSuccess once per compressed file, and each call starts an upload. If a
            // file fails in onError, no upload starts for it, so dynamicDataList stays shorter than
            // uriList and fabu() is not reached; onError closes the loading indicator and says so.
            Luban.with(this)
                    .load(list)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            Log.e("zq", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            updateFile(file, 1);

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading(context);
                            showTip("图片读取失败");
                        }
                    }).launch();
        }


    }

    /**
     * 对文件的上传
     *
     * @param file
     * @param j
     */
    private void updateFile(File file, int j) {
        // No form fields are sent; the request carries only this one file.
        HashMap<String, String> parmaMap = new HashMap<>();
        List<File> files = new ArrayList<>();

        files.add(file);

        // Uploads run side by side, and each success appends one entry. Only the success that
        // brings dynamicDataList up to uriList.size() calls fabu(); for example, with three images
        // the third result makes 3 == 3.
        call_tupian = UserInfoNetHelper.getTouXiao(parmaMap, files, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {
                JSONObject jo_dy = new JSONObject();
                try {
                    String data = result.getData().toString();
                    jo_dy.put("url", data);
                    // The entry type is the screen mode, so it is the same for every file in one
                    // post.
                    jo_dy.put("type", type);
                    dynamicDataList.put(jo_dy);
                    if (dynamicDataList.length() == uriList.size()) {
                        fabu();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResultError(String errormsg) {
                // A failed upload adds no entry, so the count never reaches uriList.size() and the
                // post is not sent; the loading indicator is closed here instead.
                hideLoading(context);
                showTip(errormsg + "111111111");

            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading(context);
                showTip(errorMsg + "222222222222");
            }
        });
    }

    /**
     * Sends the post with the city, latitude and longitude as strings, the screen type, the raw
     * text and the uploaded entries. dynamicDataList may be empty for a text-only post.
     */
    private void fabu() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("addressDesc", MyApplication.getInstance().getBdLocationHelper().getCityName());
            jo.put("latitude", MyApplication.getInstance().getBdLocationHelper().getLatitude() + "");
            jo.put("longitude", MyApplication.getInstance().getBdLocationHelper().getLongitude() + "");
            jo.put("type", type);
            jo.put("content", ed_text.getText().toString());

            if (dynamicDataList.length() > 0) {
                jo.put("dynamicDataList", dynamicDataList);
            } else {
                try {
                    jo.put("dynamicDataList", dynamicDataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("strurl", jo.toString());

        // The body is the JSON object converted by NetWorkManager, sent with its current token.
        NetWorkManager.getRequest().setdongtai(NetWorkManager.getToken(), NetWorkManager.toRequestBody(jo))
                .subscribeOn(Schedulers.io())            //在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())          //在IO线程取消网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean pinglunBean) {          //请求成功
                        // Only code 200 counts as published: an eventbus event tagged dy_shuaxin
                        // is posted and the screen closes. Otherwise the returned message is shown
                        // and the screen stays open.
                        if (pinglunBean.getCode() == 200) {
                            EventBus.getDefault().post(new eventbus("dy_shuaxin", ""));
                            finish();
                            showTip(pinglunBean.getMsg());
                        } else {
                            showTip(pinglunBean.getMsg());
                        }
                        // Loading is closed in onNext, onError and onComplete, so every outcome
                        // ends the indicator.
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {         //请求失败
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {          //请求完成
                        hideLoading(context);
                    }
                });
    }

    private void takePhoto() {
    }

    /**
     * Length of the chosen video as given by VideoFile.getFileLength.
     */
    private long mTimeLen;
    private Uri mNewPhotoUri;
    /**
     * Empty until a video is picked; submit checks it to choose between uploading and posting text
     * only.
     */
    private String mVideoFilePath = "";
    private int mSelectedId;
    private Bitmap mThumbBmp;
    private PictureSelectDialog mSelectPictureDialog;
    private SelectionFrame mSelectionFrame;
    /**
     * Chooses in album() between uploading images as picked and compressing them first.
     */
    private boolean isOriginal = false;
    /**
     * Replaced in initView by the intent's type extra.
     */
    private String type = "1";

    /**
     * Writes bmp as a JPEG at quality 50 to the external storage root, named by the current time
     * to the millisecond. The bytes are copied through a 100 KB buffer. On an exception the trace
     * is printed and the same File object is still returned.
     */
    public File getFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String dateStr = sdf.format(new Date());
        File file = new File(Environment.getExternalStorageDirectory() + "/" + dateStr + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x;
            byte[] b = new byte[1024 * 100];
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return file;
    }


}
