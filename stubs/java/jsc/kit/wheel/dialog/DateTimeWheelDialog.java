// Stand-in for the wheel date picker jsc.kit.wheel (not served by any registry): a date dialog
// with one NumberPicker per shown field. Written from the app's callers.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows year / month / day / hour / minute wheels as configShowUI says. The selection always stays
 * inside setDateArea's range.
 * <p>
 * Choice: a date outside the range (updateSelectedDate, or the wheels) is clamped to the nearer
 * end rather than rejected. The app's ranges end at "now" or at today's date moved to a fixed
 * year (2022) and it selects new Date() right after, so rejecting would fail on every open.
 */
public class DateTimeWheelDialog extends Dialog {

    public static final int SHOW_YEAR = 0;
    public static final int SHOW_YEAR_MONTH = 1;
    public static final int SHOW_YEAR_MONTH_DAY = 2;
    public static final int SHOW_YEAR_MONTH_DAY_HOUR = 3;
    public static final int SHOW_YEAR_MONTH_DAY_HOUR_MINUTE = 4;

    public interface OnClickCallBack {
        /** @return true to keep the dialog open */
        boolean callBack(View v, @NonNull Date selectedDate);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final TextView titleView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Button cancelButton;
    private final Button okButton;
    private Date start = new Date(Long.MIN_VALUE);
    private Date end = new Date(Long.MAX_VALUE);
    private OnClickCallBack cancelCallBack;
    private OnClickCallBack okCallBack;

    public DateTimeWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(i == 0 ? 1 : now.getActualMinimum(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setMaxValue(i == 0 ? 9999 : now.getActualMaximum(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(selected()));
            wheels[i] = wheel;
            row.addView(wheel);
        }
        root.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        okButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        cancelButton.setOnClickListener(v -> onButton(v, cancelCallBack));
        okButton.setOnClickListener(v -> onButton(v, okCallBack));
        setContentView(root);
        select(now.getTime());
    }

    private void onButton(View v, OnClickCallBack callBack) {
        if (callBack == null || !callBack.callBack(v, selected())) {
            dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** @param showType one of the SHOW_* constants: the wheels up to that field are shown */
    public void configShowUI(int showType) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i <= showType ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        cancelButton.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        okButton.setText(text);
        okCallBack = callBack;
    }

    /** @param keepLastSelected keep the current selection (clamped) rather than jump to start */
    public void setDateArea(@NonNull Date start, @NonNull Date end, boolean keepLastSelected) {
        if (start.after(end)) {
            throw new IllegalArgumentException("start is after end");
        }
        this.start = start;
        this.end = end;
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        wheels[0].setMinValue(c.get(Calendar.YEAR));
        c.setTime(end);
        wheels[0].setMaxValue(c.get(Calendar.YEAR));
        select(keepLastSelected ? selected() : start);
    }

    public void updateSelectedDate(@NonNull Date date) {
        select(date);
    }

    /** The date the wheels show; fields of hidden wheels keep the last selected values. */
    private Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    private void select(Date date) {
        Date d = date.before(start) ? start : date.after(end) ? end : date;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }
}
