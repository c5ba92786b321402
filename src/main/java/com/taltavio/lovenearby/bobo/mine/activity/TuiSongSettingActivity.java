/*
 * Shows the caller's push-notification preferences as a column of switches and saves each one to
 * the server as soon as it is tapped. KEYS and IDS are parallel arrays: index i pairs a server key
 * with a switch view, and that same index runs through initView, initListener, getSetting and
 * saveSetting. initView must fill the switches array before initListener attaches click handlers,
 * or the handlers would be set on null. getSetting loads all values once; each saveSetting posts a
 * single key and undoes the switch if the save fails.
 */
package com.taltavio.lovenearby.bobo.mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.mine.bean.TuiSongBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.util.ToastUtil;
import com.taltavio.lovenearby.view.SkinImageView;
import com.taltavio.lovenearby.view.SkinTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送设置：每个设置项一个开关，"1" 开 "0" 关；点一下开关就保存这一项
 */
public class TuiSongSettingActivity extends BaseActivity {

    /**
     * 服务器的设置项，与 IDS 中的开关一一对应
     */
    private static final String[] KEYS = {"newMessage", "likeMe", "fabulous", "comment", "dynamic", "sound", "vibrate"};
    /**
     * Must keep the same length and order as KEYS; the loops index both arrays with the same i, so
     * a missing entry throws and a reordered one saves the wrong key.
     */
    private static final int[] IDS = {R.id.sw_newMessage, R.id.sw_likeMe, R.id.sw_fabulous, R.id.sw_comment,
            R.id.sw_dynamic, R.id.sw_sound, R.id.sw_vibrate};

    SkinImageView iv_title_left;
    SkinTextView tv_title_center;
    /**
     * Sized from KEYS so there is one slot per key; initView fills it.
     */
    private final Switch[] switches = new Switch[KEYS.length];
    private Context context;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tui_song_setting);
        context = this;
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_center.setText("推送设置");
        // Fills switches by position, so switches[i] is the view for KEYS[i].
        for (int i = 0; i < KEYS.length; i++) {
            switches[i] = findViewById(IDS[i]);
        }
    }

    @Override
    protected void initData() {
        getSetting();
    }

    @Override
    protected void initListener() {
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Listening for clicks, not checked changes, means the setChecked calls from getSetting
        // and from a rollback do not start another save.
        for (int i = 0; i < KEYS.length; i++) {
            // Copied to a final local so each anonymous listener keeps its own index.
            final int index = i;
            switches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveSetting(index);
                }
            });
        }
    }

    private void getSetting() {
        NetWorkManager.getRequest().GET_tuisong(NetWorkManager.getToken(), new HashMap<String, String>())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TuiSongBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull TuiSongBean bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            for (int i = 0; i < KEYS.length; i++) {
                                // A key missing from data, or holding anything but "1", leaves
                                // that switch off; e.g. {"sound":"0"} and an absent "vibrate" both
                                // show as off.
                                switches[i].setChecked("1".equals(bean.getData().get(KEYS[i])));
                            }
                        } else {
                            showTip(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.showNetError(context);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存一项；保存失败时开关退回原来的状态
     */
    private void saveSetting(final int index) {
        // By the time the click arrives the switch has already toggled, so this is the new value
        // the user chose, and !checked is the state before the tap.
        final boolean checked = switches[index].isChecked();
        Map<String, String> map = new HashMap<>();
        map.put(KEYS[index], checked ? "1" : "0");
        NetWorkManager.getRequest().post_tuosong(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<pinglunBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull pinglunBean bean) {
                        if (bean.getCode() != 200) {
                            // On a refused save, restore the state from before the tap so the
                            // switch matches what is stored; the message is shown on success and
                            // failure alike.
                            switches[index].setChecked(!checked);
                        }
                        showTip(bean.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure gets the same rollback as a refused save.
                        switches[index].setChecked(!checked);
                        ToastUtil.showNetError(context);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
