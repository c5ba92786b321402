/*
 * Runs a face verification screen: the user marks one uploaded photo, then submits a face image
 * with that photo's id and the current location. GetImglist rebuilds imglist and a new
 * ImageAdapter, whose first cell opens a photo picker. A picked photo goes through compress,
 * getFile and updateFile, and AddImg then registers it and reloads the list. The submit button
 * sets forVerification and opens HomeActivity. A base64 image that arrives as an eventbus message
 * takes the same upload path, and the flag routes it to RZImg, which opens the success screen on
 * code 200.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.RenLianCaiJi.HomeActivity;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.dynamic.bean.jubao;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.mine.bean.ImgBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.util.CameraUtil;
import com.taltavio.lovenearby.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RenzhengActivity extends BaseActivity {
    private static final int REQUEST_CODE_PICK_PHOTO = 0x02;
    private static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 0x03;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.mIvtitle_back)
    ImageView mIvtitleBack;
    @BindView(R.id.mTvtitle_name)
    TextView mTvtitleName;
    @BindView(R.id.mTvtitle_right)
    TextView mTvtitleRight;
    @BindView(R.id.mGvphotobox_gv)
    GridView mGvphotoboxGv;


    /**
     * Holds the Retrofit call of the latest upload; each updateFile replaces it.
     */
    private Call<ResponseBody> call_tupian;

    private Context context;
    private ImageAdapter imageAdapter;
    /**
     * Backs the grid. After each successful load, index 0 is a blank placeholder drawn as the add
     * cell, and real photos start at index 1.
     */
    private List<jubao> imglist;
    private Uri mNewPhotoUri;
    private TextView tv_tijiao;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_renzheng);
        ButterKnife.bind(this);
        context = this;
        // This registration is balanced by the unregister in onDestroy; without it, helloEventBus
        // would receive no messages.
        EventBus.getDefault().register(this);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        imglist = new ArrayList<>();
        // The first load fills imglist and creates the grid adapter; the grid stays empty until a
        // response with code 200 arrives.
        GetImglist();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(eventbus message) {
        // Only messages tagged renzheng_img are handled, and an empty payload is ignored; the
        // payload is a base64 encoded image.
        if(message.getBiaoshi().equals("renzheng_img")){
            if(!message.getMsg().equals("")){
                Bitmap zhaopian=base64ToBitmap(message.getMsg());

                // The face image is scaled to 97 by 120 dp, converted to pixels for this screen,
                // before it is written as a JPEG and uploaded.
                Bitmap bitmap = FaceSDKManager.getInstance().scaleImage(zhaopian, DensityUtils.dip2px(getApplicationContext(),97f),DensityUtils.dip2px(getApplicationContext(),120f));
                File file = getFile(bitmap);

                // forVerification is true at this point only if the user came through the submit
                // button. The upload result then goes to RZImg rather than to the photo list.
                updateFile(file);
            }
        }
    }
    /**
     * Turns base64 text into bytes and then into a Bitmap; BitmapFactory returns null when the
     * bytes are not an image.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * url holds the address returned by the latest upload, img_urlid holds the chosen photo's id
     * as a string, and faceImgUrl holds the uploaded face image address that RZImg sends.
     */
    String url="";
    String img_urlid="";
    String faceImgUrl="";

    /**
     * Decides where the next upload result goes: true sends it to RZImg as the face image, false
     * adds it to the photo list through AddImg.
     */
    boolean forVerification=false;
    @Override
    protected void initData() {
        mTvtitleName.setText("真颜认证");

        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The adapter's handlers keep at most one entry marked, so this loop yields that
                // entry's id.
                for(int u=0;u<imglist.size();u++){
                    if(imglist.get(u).getSel()){
                        img_urlid=imglist.get(u).getId()+"";
                    }
                }

                // An empty id means no photo has been chosen, so the tip asks for a frontal photo
                // and HomeActivity is not opened.
                if (img_urlid.equals("")){
                    showTip("请选择一张正面照");
                    return;
                }

                // The flag is set before HomeActivity starts, because updateFile reads it only
                // when the later upload result arrives.
                forVerification=true;
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mIvtitle_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvtitle_back:
                finish();

                break;

        }
    }

    private void tophoto() {
    }

    private void tophoto1() {
        // 启动系统相机
        mNewPhotoUri = CameraUtil.getOutputMediaFileUri(this, 1);
        CameraUtil.captureImage(RenzhengActivity.this, mNewPhotoUri, REQUEST_CODE_CAPTURE_CROP_PHOTO);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // photo picker results
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666) {
            ArrayList<String> photos = new ArrayList<>();
            // Without an intent, the empty list leaves the loop with nothing to do.
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            for (String path1 : photos) {

                Bitmap zhaopian= compress(path1);


                File file=getFile(zhaopian);
                updateFile(file);
            }



        }
    }
    /**
     * Uploads a single file with no extra form fields and stores the returned address in url.
     * forVerification is read when the result arrives and chooses between RZImg and AddImg. The
     * error and failure paths show the message and hide the loading indicator; the success path
     * leaves that to the follow-up request.
     */
    private void updateFile(File file) {
        showLoading("正在加载...", context);
        HashMap<String, String> map = new HashMap<>();
        List<File> list = new ArrayList<>();

        list.add(file);
        call_tupian = UserInfoNetHelper.getTouXiao(map, list, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {
                // The result data is turned into text and used as the uploaded image's address.
                url = result.getData().toString();

                if(forVerification){
                    faceImgUrl=url;
                    RZImg();
                }else {
                    AddImg();
                }



            }

            @Override
            public void onResultError(String message) {
                showTip(message);
                hideLoading(context);
            }

            @Override
            public void onFailure(String message) {
                showTip(message);
                hideLoading(context);
            }
        });
    }

    /**
     * Registers the uploaded url as a photo of type 0. On code 200 the whole list is fetched
     * again, which rebuilds the adapter and unmarks every photo; any other code only shows the
     * server message.
     */
    private void AddImg(){
        JSONObject object = new JSONObject();
        try {
            object.put("url",url);
            object.put("type","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().addImg(NetWorkManager.getToken(), NetWorkManager.toRequestBody(object))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading indicator is hidden as soon as the request is subscribed,
                        // and again on each outcome.
                        hideLoading(context);
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        if (bean.getCode()==200) {
                            GetImglist();
                        } else {
                            showTip(bean.getMsg());
                        }
                        hideLoading(context);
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
     * Submits the verification. fromId is the chosen photo's id and toImage is the face image
     * address, followed by the city name and coordinates from the app's location helper; latitude
     * and longitude are sent as strings.
     */
    private void RZImg(){
        JSONObject object = new JSONObject();
        try {
            object.put("fromId",img_urlid);
            object.put("toImage",faceImgUrl);

            object.put("addressDesc",MyApplication.getInstance().getBdLocationHelper().getCityName());
            object.put("latitude",MyApplication.getInstance().getBdLocationHelper().getLatitude()+"");
            object.put("longitude",MyApplication.getInstance().getBdLocationHelper().getLongitude()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().RenZhang(NetWorkManager.getToken(), NetWorkManager.toRequestBody(object))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        // On code 200 the face address is cleared, the server message is shown,
                        // the success screen opens and this screen finishes; any other code only
                        // shows the message, so the user can submit again.
                        if (bean.getCode()==200) {
                            faceImgUrl="";
                            showTip(bean.getMsg());
                            Intent intent = new Intent(context, RenZhengChenggongActivity.class);
                            RenzhengActivity.this.startActivity(intent);
                            finish();

                        } else {
                            showTip(bean.getMsg());
                        }
                        hideLoading(context);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network errors show a generic network tip instead of a server message.
                        ToastUtil.showNetError(context);
                        hideLoading(context);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading(context);
                    }
                });
    }

    /**
     * Fetches the user's photos with an empty parameter map. On code 200, imglist is emptied and
     * refilled with one entry per returned item. Each entry takes the item's url as text and its
     * id, starts unmarked, and copies isSelf into the sensitivity field, which the adapter treats
     * as already verified.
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
                        hideLoading(context);
                    }

                    @Override
                    public void onNext(@NonNull ImgBean bean) {
                        if (bean.getCode() == 200) {

                            imglist.clear();
                            // The placeholder must stay at index 0, because the adapter draws
                            // position 0 as the add cell whatever that entry holds.
                            jubao placeholder=new jubao();
                            imglist.add(placeholder);

                            for (int i = 0; i < bean.getData().size(); i++) {
                                jubao item = new jubao();
                                item.setText(bean.getData().get(i).getUrl());
                                item.setSel(false);
                                item.setId(bean.getData().get(i).getId());
                                item.setIsSensitivity(bean.getData().get(i).getIsSelf());
                                imglist.add(item);
                            }

                            // A new adapter is created on each successful load, so the grid is
                            // redrawn from the rebuilt list.
                            setImageAdapter();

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


    private void setImageAdapter() {
        imageAdapter = new ImageAdapter(imglist, context);
        mGvphotoboxGv.setAdapter(imageAdapter);

    }

    /**
     * Draws imglist in the grid. Position 0 is the add cell that opens the photo picker; every
     * other position shows a photo with a single-choice radio button and a badge. The list object
     * is shared with the activity, so the marks set here are what the submit button reads.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<jubao> list;
        private Context context;
        /**
         * Holds whichever holder getView used last; it is reassigned on every call, so it is
         * meaningful only within one getView.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell reuses the holder stored in its view tag, so each branch below sets
            // every visibility explicitly to undo what an earlier position left.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.image_adapter2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Position 0 shows only the add layout; the image, radio button and badge are hidden
            // whatever the placeholder holds.
            if (position == 0) {
                viewHolder.lay_type.setVisibility(View.GONE);
                viewHolder.lay_add.setVisibility(View.VISIBLE);
                viewHolder.mIvimageadaImg.setVisibility(View.GONE);
                viewHolder.rb_danxuan.setVisibility(View.GONE);

            } else {
                viewHolder.lay_add.setVisibility(View.GONE);
                viewHolder.mIvimageadaImg.setVisibility(View.VISIBLE);
                viewHolder.rb_danxuan.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.getContext()).load(list.get(position).getText()).into(viewHolder.mIvimageadaImg);

                if(list.get(position).getSel()){
                    viewHolder.rb_danxuan.setChecked(true);
                }else {
                    viewHolder.rb_danxuan.setChecked(false);
                }

                // A nonzero sensitivity value shows the badge layout, and such a photo cannot be
                // marked.
                if(list.get(position).getIsSensitivity()!=0){
                    viewHolder.lay_type.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.lay_type.setVisibility(View.GONE);
                }

                // Tapping the radio button selects the same way as tapping the cell: every marked
                // entry is cleared, this one is marked and the grid redraws, so at most one photo
                // stays marked. A photo with nonzero sensitivity only shows an already-verified
                // tip.
                viewHolder.rb_danxuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(list.get(position).getIsSensitivity()==0){
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).getSel()){
                                    list.get(i).setSel(false);
                                }
                            }
                            list.get(position).setSel(true);

                            notifyDataSetChanged();
                        }else {
                            showTip("该图片已认证");
                        }
                    }
                });


            }


            // The listeners are set again on each bind because they capture position; otherwise a
            // recycled cell would act on its old position.
            viewHolder.lay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell sets forVerification to false, so the picked photo is added to
                    // the list and not submitted. The picker allows one photo, with the camera and
                    // without preview.
                    if (position == 0) {
                        forVerification=false;

                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setPreviewEnabled(false)
                                .setShowCamera(true)
                                .start(RenzhengActivity.this);
                    } else {

                        if(list.get(position).getIsSensitivity()==0){
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).getSel()){
                                    list.get(i).setSel(false);
                                }
                            }
                            list.get(position).setSel(true);

                            notifyDataSetChanged();
                        }else {
                            showTip("该图片已认证");
                        }
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.mIvimageada_img)
            ImageView mIvimageadaImg;
            @BindView(R.id.lay_add)
            LinearLayout lay_add;
            @BindView(R.id.lay_type)
            LinearLayout lay_type;
            @BindView(R.id.lay_item)
            RelativeLayout lay_item;
            @BindView(R.id.rb_danxuan)
            RadioButton rb_danxuan;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }


        }
    }

    /**
     * Shrinks an image file to 80 percent on each side through a filtered Matrix scale. For
     * example, 1000 by 750 gives newWidth 800 and newHeight 600, and both factors, 800/1000 and
     * 600/750, are 0.8. filePath must name a file that decodes to a bitmap.
     */
    public static Bitmap compress(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = (int) (width*0.8);
        int newHeight = (int) (height*0.8);
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return bitmap;

    }


    /**
     * Writes a bitmap as a JPEG at quality 50 to a new file in the app cache directory, named from
     * the current time down to the millisecond. The image is compressed in memory first, then
     * copied to the file through a 100 KB buffer until read returns -1. Exceptions are printed,
     * and the File is returned either way.
     */
    public File getFile(Bitmap bm)  {
        //创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为50%，并放入字节数组输出流中
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        SimpleDateFormat simpleDateFormat  =new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date=simpleDateFormat.format(new Date());
        File file = new File(getCacheDir(), date+".jpg");

        try {
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                ByteArrayInputStream isBm = new ByteArrayInputStream(
                        baos.toByteArray());
                byte[] buffer = new byte[100 * 1024];
                int count = 0;
                while ((count = isBm.read(buffer)) >= 0) {
                    fos.write(buffer, 0, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
