/*
 * Shows the album photos fetched from the server in a grid, where the user can preview them,
 * upload new ones and delete them. GetImglist fills imglist, which ImageAdapter shares by
 * reference, and setImageAdapter then rebuilds the adapter and its click handlers. Uploading runs
 * tophoto, then onActivityResult, then album, which sorts and compresses the picked files.
 * updateFiles then uploads them, AddImgs registers the returned URLs and a fresh GetImglist
 * redraws the grid. Deleting depends on the ifshanchu mode flag, which the title button toggles.
 * In that mode taps mark items, and the checked URLs are joined and sent to Sc_img, which
 * refreshes the list on success.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.wildma.pictureselector.PictureSelectDialog;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.jubao;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.mine.bean.ImgBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.ui.tool.MultiImagePreviewActivity;
import com.taltavio.lovenearby.util.CameraUtil;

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

//相册
public class PhotoBoxActivity extends BaseActivity {

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mGvphotobox_gv)
    GridView mGvphotoboxGv;
    @BindView(R.id.mTvphotobox_sc)
    TextView mTvphotobox_sc;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitle_right;

    private Context context;

    /**
     * Each jubao holds a photo URL in text, the server id, the server's isSelf value in
     * isSensitivity, and the user's selection flag in sel. The adapter reads this same list
     * object.
     */
    private List<jubao> imglist;
    private View emp;
    private ImageAdapter imageAdapter;

    /**
     * urls holds the comma-joined selection built in onClick and read later by the confirm dialog.
     * url holds the last upload result string.
     */
    String urls = "";
    String url = "";

    /**
     * In selection mode item taps toggle a mark instead of opening the preview, and the adapter
     * shows each row's radio button.
     */
    Boolean ifshanchu = false;

    private PictureSelectDialog mSelectPictureDialog;

    //调用相机相关
    private static final int REQUEST_CODE_PICK_PHOTO = 2;
    private static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 1;

    private Uri mNewPhotoUri;

    private ArrayList<String> uriList;
    /**
     * Keeps the Retrofit call of the most recent upload started by updateFile or updateFiles.
     */
    private Call<ResponseBody> call_tupian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_photo_box2);
        // Must follow setContentView so the @BindView ids resolve against the inflated layout.
        ButterKnife.bind(this);
        context = this;

        uriList = new ArrayList<>();

        this.emp = findViewById(R.id.listemp);
        TextView mTv_nulldata = emp.findViewById(R.id.mTv_nulldata);

        mTvtitle_right.setVisibility(View.VISIBLE);
        mTvtitle_right.setTextColor(getResources().getColor(R.color.app_blue));
        mTv_nulldata.setText("暂无数据");
        // The GridView shows this view in place of the grid whenever the adapter reports zero
        // items.
        mGvphotoboxGv.setEmptyView(this.emp);
        imglist = new ArrayList<>();
        mTvtitleName.setText("相册");
        mTvtitle_right.setText("编辑");
    }

    @Override
    protected void initData() {

        // The list arrives asynchronously, so the grid gets its adapter only later, in
        // GetImglist's onNext.
        GetImglist();

    }

    /**
     * Builds a new adapter on every call, so each row is rebound and reads the current ifshanchu
     * value. The click handlers are registered again each time as well.
     */
    private void setImageAdapter() {
        imageAdapter = new ImageAdapter(imglist, context);
        mGvphotoboxGv.setAdapter(imageAdapter);
        mGvphotoboxGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press deletes the single photo under the finger by its URL, in either
                // mode.
                showDialog("提示", "确定删除", "text", new onDialogClick() {
                    @Override
                    public void onClick() {
                        Log.e("TAG", "onClick: 111111111");

                        // The size check keeps get(position) from running past the end of a list
                        // that a refresh has shrunk.
                        if (position < imglist.size()) {
                            Sc_img(imglist.get(position).getText());
                        }

                    }

                    @Override
                    public void onClick(String str) {

                    }
                });
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;

            }
        });
        mGvphotoboxGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ifshanchu) {
                    // Flips the item's mark, then redraws so its radio button reflects the new
                    // state.
                    imglist.get(position).setSel(!imglist.get(position).getSel());
                    imageAdapter.notifyDataSetChanged();
                } else {
                    // The preview gets every URL in grid order plus the tapped index, so it opens
                    // on the tapped photo.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < imglist.size(); i++)
                        list.add(imglist.get(i).getText());

                    Intent intent = new Intent(context, MultiImagePreviewActivity.class);
                    intent.putExtra("images", list);//路径list
                    intent.putExtra("position", position);
                    intent.putExtra("change_selected", false);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mTvtitle_right, R.id.mIvtitle_back, R.id.mTvphotobox_sc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                finish();
                break;
            case R.id.mTvphotobox_sc:
                // The button label doubles as the mode flag. The text set when selection mode is
                // entered means delete, and any other label starts the picker.
                if (mTvphotobox_sc.getText().toString().equals("确定删除")) {
                    urls = "";
                    for (int i = 0; i < imglist.size(); i++) {
                        if (imglist.get(i).getSel()) {
                            urls = urls + imglist.get(i).getText() + ",";
                        }
                    }
                    if (urls.length() > 0) {
                        // Drops the trailing comma. For example, "a,b," becomes "a,b", which is
                        // sent as one photoUrl value.
                        urls = urls.substring(0, urls.length() - 1);
                        showDialog("提示", "确定删除", "text", new onDialogClick() {
                            @Override
                            public void onClick() {
                                Log.e("TAG", "onClick: 111111111");

                                if (imglist.size() > 0) {
                                    Sc_img(urls);
                                }
                            }

                            @Override
                            public void onClick(String str) {

                            }
                        });
                    } else {
                        showTip("请选择要删除的照片");
                    }
                } else {
                    tophoto();
                }
                break;
            case R.id.mTvtitle_right:
                // Mode can only change while the list has items. Rebuilding the adapter makes
                // every row show or hide its radio button to match.
                if (imglist.size() > 0) {
                    if (ifshanchu) {
                        ifshanchu = false;
                        mTvtitle_right.setText("编辑");
                        mTvphotobox_sc.setText("上传照片");
                    } else {
                        ifshanchu = true;
                        mTvtitle_right.setText("取消");
                        mTvphotobox_sc.setText("确定删除");
                    }
                    setImageAdapter();
                } else {
                    showTip("暂无数据");
                }


                break;

        }
    }

    //调用相机
    private void takePhoto() {
        // The output URI is kept in a field so it can be read after the camera returns under
        // request code 1.
        mNewPhotoUri = CameraUtil.getOutputMediaFileUri(this, 1);
        CameraUtil.captureImage(this, mNewPhotoUri, REQUEST_CODE_CAPTURE_CROP_PHOTO);
    }

    private void tophoto() {
        // Opens the picker for up to 9 photos with a camera tile and no preview. The result comes
        // back through onActivityResult with PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setPreviewEnabled(false)
                .setShowCamera(true)
                .start(this);

    }

    /**
     * album receives this value, which is false as declared, so picked photos take the compression
     * path.
     */
    private boolean isOriginal = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both 666 and the picker's own request code are handled as a photo selection whose
            // paths sit in the SELECTED_PHOTOS extra.
            if (requestCode == 666 || requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> selectedPhotos = new ArrayList<>();

                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if(selectedPhotos.size()>0){
                        //压缩上传/直传
                        album(selectedPhotos, isOriginal);
                    }

                }
            }
        }
    }

    List<File> fileList = new ArrayList<>();

    private void album(ArrayList<String> selectedPhotoPaths, boolean isOriginal) {
        // A new list is made on each call, so files from an earlier batch are never counted toward
        // this batch's total.
        fileList = new ArrayList<>();
        if (isOriginal) { //直传/原图显示并发送
            Log.e("zq", "原图发送，不压缩，开始发送");
            for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                fileList.add(new File(selectedPhotoPaths.get(i)));
            }
            Log.e("zq", "原图发送，不压缩，发送结束");

            // Each path was turned into a File just above, so the sizes match and the upload
            // starts.
            if (fileList.size() == selectedPhotoPaths.size()) {
                updateFiles(fileList);
            }
        } else {
            // 全部文件数（直传的加上压缩的）
            int total = selectedPhotoPaths.size();
            // Paths that are not compressed move straight into fileList and are removed from
            // selectedPhotoPaths. The i-- keeps the loop from skipping the element that shifts
            // into slot i. For example, [a.gif, b.jpg, c.bmp] with a total of 3 leaves fileList
            // holding a.gif and c.bmp, and the path list holding only b.jpg.
            for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                if (selectedPhotoPaths.get(i).endsWith("gif")) {
                    fileList.add(new File(selectedPhotoPaths.get(i)));
                    selectedPhotoPaths.remove(i);
                    i--;
                } else {

                    // Only names with none of these endings bypass compression. A gif is already
                    // moved by the branch above.
                    List<String> list = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");
                    boolean knownFormat = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (selectedPhotoPaths.get(i).endsWith(list.get(j))) { // 先判断格式  不在压缩格式直接上传
                            knownFormat = true;
                            break;
                        }
                    }
                    if (!knownFormat) {
                        fileList.add(new File(selectedPhotoPaths.get(i)));
                        selectedPhotoPaths.remove(i);
                        i--;
                    }

                }
            }
            // Nothing is left to compress (only GIFs or other formats), so the upload starts now.
            if (fileList.size() == total) {
                updateFiles(fileList);
                return;
            }

            // Compresses only the paths still in the list. In the example above, b.jpg's onSuccess
            // raises fileList to 3, which equals total, so the upload starts.
            Luban.with(this)
                    .load(selectedPhotoPaths)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            Log.e("zq", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Called once per compressed file. The batch upload fires only when
                            // the count reaches total, so a file that ends in onError (which tells
                            // the user) keeps it from firing.
                            fileList.add(file);
                            if (fileList.size() == total) {
                                updateFiles(fileList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTip(getString(R.string.c_photo_album_failed));
                        }
                    }).launch();    //启动压缩
        }
    }


    /**
     * Uploads one file. The returned data becomes url, and AddImg then records it in the album.
     */
    private void updateFile(File file) {
        showLoading("正在加载...", context);
        HashMap<String, String> params = new HashMap<>();
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        call_tupian = UserInfoNetHelper.getTouXiao(params, fileList, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {
                url = result.getData().toString();
                Log.e("url11111", url);
                AddImg();
            }

            @Override
            public void onResultError(String error) {
                showTip(error);
            }

            @Override
            public void onFailure(String error) {
                showTip(error);
            }
        });
    }
    /**
     * Uploads the whole batch in one request. The album entries are added only through the parsing
     * in onFailure below.
     */
    private void updateFiles(List<File> fileList) {
        showLoading("正在加载...", context);
        HashMap<String, String> params = new HashMap<>();
        call_tupian = UserInfoNetHelper.getTouXiaos(params, fileList, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {

            }

            @Override
            public void onResultError(String error) {
                showTip(error);
            }

            @Override
            public void onFailure(String error) {
                // The string handed to onFailure is parsed as the response body. Only when it is
                // JSON with code 200 are its data URLs registered.
                url = error;
                Log.e("url11111", url);
                try {
                    // Builds {"list":[{"url":u1,"type":"0"},{"url":u2,"type":"0"}]}, with one
                    // object per returned URL, for AddImgs.
                    JSONArray array=new JSONArray();
                    JSONObject jsonObject = new JSONObject(url);

//                    {"code": 200,"data": ["string" ]}

                    if (jsonObject.optInt("code") == 200) {
                        JSONObject json =new JSONObject();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json1 =new JSONObject();
                            json1.put("url",jsonArray.getString(i));
                            json1.put("type", "0");
                            array.put(json1);
                        }
                        json.put("list",array);

                        AddImgs(json);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts one {"url","type":"0"} entry to the album and reloads the list when the server answers
     * 200.
     */
    private void AddImg() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks may touch views.
        NetWorkManager.getRequest().addImg(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        hideLoading(context);
                        if (bean.getCode() == 200) {
                            GetImglist();
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Registers every uploaded URL in one request. A 200 reply reloads the grid and shows the
     * server's message.
     */
    private void AddImgs(JSONObject json) {

        NetWorkManager.getRequest().addImgs(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        hideLoading(context);
                        if (bean.getCode() == 200) {
                            uriList = new ArrayList<>();
                            GetImglist();
                            showTip(bean.getMsg());
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Fetches the album with an empty query map. A 200 reply replaces imglist in place and
     * rebuilds the adapter.
     */
    private void GetImglist() {
        showLoading("正在加载...", context);
        HashMap<String, String> map = new HashMap<>();

        NetWorkManager.getRequest().getImglist(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImgBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ImgBean bean) {
                        if (bean.getCode() == 200) {
                            // Clearing rather than replacing the list keeps the adapter's shared
                            // reference valid. New jubao objects also start unselected.
                            imglist.clear();

                            for (int i = 0; i < bean.getData().size(); i++) {
                                jubao item = new jubao();
                                item.setText(bean.getData().get(i).getUrl());
                                item.setId(bean.getData().get(i).getId());
                                // The server's isSelf value is stored in isSensitivity, which the
                                // adapter uses to show the type badge.
                                item.setIsSensitivity(bean.getData().get(i).getIsSelf());
                                imglist.add(item);
                            }
                            setImageAdapter();
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors only hide the loading indicator, so the grid keeps its previous
                        // items.
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Sends a delete for one URL or a comma-joined list of URLs in the photoUrl field. A 200 reply
     * reloads the grid.
     */
    private void Sc_img(String url) {
        showLoading("正在加载...", context);
        JSONObject json = new JSONObject();
        try {
            json.put("photoUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkManager.getRequest().sc_Img(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        hideLoading(context);
                        if (bean.getCode() == 200) {
                            showTip(bean.getMsg());
                            GetImglist();
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }


    /**
     * Inner class, so getView can read the activity's ifshanchu. Its list is the activity's
     * imglist, not a copy.
     */
    public class ImageAdapter extends BaseAdapter {

        private List<jubao> list;
        private Context context;
        /**
         * Holds the holder of the row being bound in the current getView call and is overwritten
         * by the next call.
         */
        private ViewHolder viewHolder;

        public ImageAdapter(List<jubao> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids describe slots rather than stable photos.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the grid has none to recycle. A recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.image_adapter2, null);
                viewHolder = new ViewHolder(convertView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The badge shows only when isSensitivity equals 1. Every other value hides it,
            // including for recycled rows.
            if(list.get(position).getIsSensitivity()==1){
                viewHolder.lay_type.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lay_type.setVisibility(View.GONE);
            }

            if(list.get(position).getSel()){
                viewHolder.rb_danxuan.setChecked(true);
            }else {
                viewHolder.rb_danxuan.setChecked(false);
            }

            // The radio button stays hidden outside selection mode, even for items whose sel flag
            // is still set.
            if(ifshanchu){
                viewHolder.rb_danxuan.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rb_danxuan.setVisibility(View.GONE);
            }
            // Glide is given the application context, not the activity's, and loads the URL into
            // the row's image.
            Glide.with(MyApplication.getContext())
                    .load(list.get(position).getText())
                    .into(viewHolder.mIvimageadaImg);
            return convertView;
        }

        /**
         * Its fields are filled by the generated ViewHolder_ViewBinding when ButterKnife.bind
         * runs.
         */
        class ViewHolder {
            @BindView(R.id.mIvimageada_img)
            ImageView mIvimageadaImg;
            @BindView(R.id.lay_type)
            LinearLayout lay_type;
            @BindView(R.id.rb_danxuan)
            RadioButton rb_danxuan;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 尺寸压缩（缩放到原图的80%）
     *
     * @param imagePath 图片的路径
     * @return 压缩后的bitmap
     */
    public static Bitmap compress(String imagePath) {
        // Scales both sides to 80%. For example, a 1000×800 image gets dW 800 and dH 640, scale
        // factors 0.8 and 0.8, and comes out 800×640.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int oW = bitmap.getWidth();// 原图宽度
        int oH = bitmap.getHeight();// 原图高度
        int dW = (int) (oW * 0.8);// 压缩后的dW
        int dH = (int) (oH * 0.8);// 压缩后的dH
        Matrix matrix = new Matrix();
        matrix.postScale((float) dW / oW, (float) dH / oH);// 获取缩放比例
        // The true flag asks for filtered scaling, which smooths the image when it is shrunk.
        return Bitmap.createBitmap(bitmap, 0, 0, oW, oH, matrix, true);// 根据缩放比例获取新的位图
    }

    // 对图片进行处理并将其转换成文件并返回
    public File getFile(Bitmap bitmap) {
        // 质量压缩
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The first step encodes the image as a JPEG at quality 50 into memory. The bytes are then
        // copied to the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

        // Names the file after the current time to the millisecond, so two calls within the same
        // millisecond choose the same name.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String format = f.format(new Date());
        // 创建文件
        File file = new File(Environment.getExternalStorageDirectory() + "/" + format + ".jpg");
        try {
            file.createNewFile();
            // The try-with-resources closes the output stream even if a write fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                InputStream is = new ByteArrayInputStream(stream.toByteArray());
                // 分块读取图片数据，将图片数据写入到文件
                byte[] bt = new byte[1024 * 100];
                int len = -1;
                while ((len = is.read(bt)) != -1) {
                    fos.write(bt, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File object is returned even after an exception, so the caller can get a path whose
        // file is missing or incomplete.
        return file;
    }
}
