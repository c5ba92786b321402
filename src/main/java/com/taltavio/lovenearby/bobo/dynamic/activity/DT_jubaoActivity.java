/*
 * Collects a report reason and optional images, then submits them. initData reads the extras, and
 * the listeners add pictures to uriList, which setimg shows in the grid. Submit validates the
 * reason and resets photoUrl. upload then sends each image in turn, appending each returned URL,
 * and calls send when the list runs out. send posts everything as JSON and closes the screen when
 * the server answers 200.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jysq.tong.net.ResultHandler;
import com.jysq.tong.net.StringResult;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.adapter.DyimgAdapter;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.http.UserInfoNetHelper;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.bobo.view.MyGridView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report screen for a user or a post. Extras: "userid", "dynamicId" ("" for a user report) and
 * "blowType" ("2" user, "3" post). The reason is required; up to 9 images are uploaded one at a
 * time first, then the report is posted with their URLs joined by commas.
 */
public class DT_jubaoActivity extends BaseActivity {

    private Context context;
    private EditText ed_text;
    private MyGridView mGvredyImglist;
    private ImageView mIvredyFabu;
    private String userid;
    private String dynamicId;
    private String blowType;
    /**
     * Local file paths in the order they were picked. The cap of 9 is enforced by the count passed
     * to the picker.
     */
    private ArrayList<String> uriList = new ArrayList<>();
    /**
     * The uploaded URLs joined by commas, rebuilt on each submit.
     */
    private String photoUrl = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dt_jubao);
        context = this;
        ed_text = findViewById(R.id.ed_text);
        mGvredyImglist = findViewById(R.id.mGvredy_imglist);
        mIvredyFabu = findViewById(R.id.mIvredy_fabu);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.mTvtitle_name)).setText("举报");
        userid = getIntent().getStringExtra("userid");
        dynamicId = getIntent().getStringExtra("dynamicId");
        blowType = getIntent().getStringExtra("blowType");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mIvtitle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(ed_text);
                finish();
            }
        });
        mIvredyFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(ed_text);
                // The picker is limited to the remaining slots. With 6 images already chosen, it
                // allows 3 more.
                if (uriList.size() < 9) {
                    PhotoPicker.builder()
                            .setPhotoCount(9 - uriList.size())
                            .setPreviewEnabled(false)
                            .setShowCamera(true)
                            .start(DT_jubaoActivity.this);
                } else {
                    showTip("最多上传9张图片");
                }
            }
        });
        findViewById(R.id.mLnFride_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(ed_text);
                // Trimming first means a reason made only of spaces is rejected.
                if (ed_text.getText().toString().trim().equals("")) {
                    showTip("请填写举报原因");
                    return;
                }
                showLoading("正在提交...", context);
                // Clearing here keeps the URLs from an earlier failed attempt out of a retry.
                photoUrl = "";
                upload(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected paths are appended, so repeated picks add to the existing images.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (paths != null) {
                uriList.addAll(paths);
                setimg();
            }
        }
    }

    /**
     * Rebuilds the grid from uriList; a cell's close button removes that image.
     */
    private void setimg() {
        DyimgAdapter adapter = new DyimgAdapter(context, uriList);
        mGvredyImglist.setAdapter(adapter);
        adapter.Closeclick(new DyimgAdapter.click() {
            @Override
            public void onclick(int position) {
                // Removing an item shifts the later positions down by one, so a fresh adapter is
                // built with the new positions.
                uriList.remove(position);
                setimg();
            }
        });
    }

    /**
     * Uploads image i, then the next; after the last one (or with none) the report is sent. A
     * failed upload stops here with its message.
     */
    private void upload(final int i) {
        // With no images this calls send at once, and photoUrl stays empty.
        if (i >= uriList.size()) {
            send();
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(new File(uriList.get(i)));
        // Each request carries exactly one file.
        UserInfoNetHelper.getTouXiao(new HashMap<String, String>(), files, new ResultHandler<StringResult>(context) {
            @Override
            public void onResult(StringResult result) {
                // The first URL "a" gives "a", and the second gives "a,b".
                photoUrl = photoUrl.equals("") ? result.getData().toString() : photoUrl + "," + result.getData();
                // The next upload starts only from this callback, so images go one at a time and
                // their URLs keep the order of uriList.
                upload(i + 1);
            }

            @Override
            public void onResultError(String msg) {
                // An upload error ends the chain here; send is not called and the loading dialog
                // closes.
                hideLoading(context);
                showTip(msg);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading(context);
                showTip(msg);
            }
        });
    }

    private void send() {
        JSONObject json = new JSONObject();
        try {
            json.put("userid", userid);
            json.put("dynamicId", dynamicId);
            json.put("blowType", blowType);
            json.put("content", ed_text.getText().toString().trim());
            json.put("photoUrl", photoUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest()
                .setJuBao(NetWorkManager.getToken(), NetWorkManager.toRequestBody(json))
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
                        showTip(bean.getMsg());
                        // Any other code shows the server message and leaves the screen open with
                        // its input, ready to submit again.
                        if (bean.getCode() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading(context);
                        showTip("失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
