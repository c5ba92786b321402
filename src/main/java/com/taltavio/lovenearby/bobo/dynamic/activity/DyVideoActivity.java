/*
 * Plays the video whose address arrives in the intent extra "url". Playback goes through an
 * HttpProxyCacheServer from MyApplication into a VideoView with a MediaController. initView must
 * run before initData, because the VideoView field is filled only by ButterKnife.bind. A playback
 * error stops the video and shows a toast, and any pause closes the screen.
 */
package com.taltavio.lovenearby.bobo.dynamic.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.danikula.videocache.HttpProxyCacheServer;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.common.BaseActivity;

//视频播放页面
public class DyVideoActivity extends BaseActivity {

    /**
     * Kept so that the error listener's toast has a Context.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dy_video);
        // Fills videoView from the layout just set, so it must follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        context = this;
        proxy = MyApplication.getProxy(this);
        Log.e("videourl", "initData: " + getIntent().getStringExtra("url"));
        // The player reads through the proxy URL, so the stream is fetched and cached by the
        // proxy, not read from the original address directly.
        proxyUrl = proxy.getProxyUrl(getIntent().getStringExtra("url"));
        videoView.setVideoPath(proxyUrl);
        videoView.requestFocus();
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.start();
    }

    private String proxyUrl;
    private HttpProxyCacheServer proxy;

    @Override
    protected void initListener() {
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so the player does not go on to
                // report completion.
                return true;
            }
        });
    }

    @BindView(R.id.videomain)
    VideoView videoView;

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        // Finishing on every pause means playback never resumes, even when the screen is only
        // briefly covered.
        finish();
    }

    /**
     * The View parameter gives this method the shape of a layout onClick handler; the view itself
     * is unused.
     */
    public void finish(View view) {
        finish();
    }
}
