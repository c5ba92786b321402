/*
 * Declares four finger-state codes, 0 to 3, a callback for each state, and access to the backing
 * View.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

import android.view.View;

public interface ILockView {

    int NO_FINGER = 0;
    int FINGER_TOUCH = 1;
    int FINGER_UP_MATCHED = 2;
    int FINGER_UP_UN_MATCHED = 3;

    void onFingerTouch();

    void onNoFinger();

    void onFingerUpMatched();

    void onFingerUpUnmatched();

    View getView();
}
