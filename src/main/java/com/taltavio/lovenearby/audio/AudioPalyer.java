/*
 * Keeps no state; the constructor does nothing.
 */
package com.taltavio.lovenearby.audio;

/**
 * 语音播放（详情页持有一个实例，目前没有调用它的方法）
 */
public class AudioPalyer {

    public AudioPalyer() {
    }
}
