/*
 * Makes a Spinner fire its selection listener even when the user picks the item that is already
 * selected. Each touch uses reflection to reset AdapterView's private mOldSelectedPosition to -1,
 * so the next selection always counts as a change.
 */
package com.taltavio.lovenearby.bobo.task;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.lang.reflect.Field;

public class Spinnerutil {

    private Activity context;

    public Spinnerutil(Activity context){
        this.context = context;
    }

    /**
     * Only getset == 1 installs the touch hook; any other value leaves the spinner unchanged.
     */
    public void spinset(Spinner spinner,int getset){
        if (getset == 1){
            spinhint(spinner);
        }
    }





    private  void spinhint(final Spinner spinner){
        spinner.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try
                {
                    // If the field lookup or write fails, the exception is caught and printed, and
                    // the spinner keeps its normal behaviour.
                    Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    field.setAccessible(true);  //设置mOldSelectedPosition可访问
                    field.setInt(spinner, -1);  //设置mOldSelectedPosition的值
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Returning false lets the spinner still handle the touch itself, so its dropdown
                // opens as usual.
                return false;
            }
        });
    }

}
