package com.taltavio.lovenearby.audio_x;

import android.media.MediaPlayer;

/**
 * 全局语音播放器（同一时间只有一条语音）。
 * The present code only stops it; nothing in this tree starts a voice yet.
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private MediaPlayer mediaPlayer;

    public static synchronized VoicePlayer instance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * 停止并释放正在播放的语音
     */
    public synchronized void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
