package com.taltavio.lovenearby.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taltavio.lovenearby.R;

/**
 * Base of the screens that need the signed-in session (coreManager). Unlike
 * bobo.common.BaseActivity it has no onCreate template: subclasses call their own initView and
 * initData. The toast and dialog helpers behave like bobo.common.BaseActivity's.
 */
public class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    /** 当前会话 */
    public CoreManager coreManager = new CoreManager(this);
    public Dialog dialog = null;
    private Toast toast = null;

    /**
     * Same callback as bobo.common.BaseActivity.onDialogClick: onClick() from the confirm-only
     * dialog, onClick(String) with the typed text from the input dialog.
     */
    public interface onDialogClick extends com.taltavio.lovenearby.bobo.common.BaseActivity.onDialogClick {
    }

    /**
     * 显示提示信息；&lt;br&gt;、&lt;br/&gt;、&lt;br /&gt; 换行
     */
    public void showTip(String msg) {
        if (msg == null) {
            return;
        }
        msg = msg.replaceAll("<br>", "\r\n").replaceAll("<br/>", "\r\n").replaceAll("<br />", "\r\n");
        int duration = msg.length() >= 13 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (toast == null) {
            toast = Toast.makeText(this, msg, duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * style "text" shows content with a confirm (left) and a cancel (right) button, confirm calls
     * click.onClick(); any other style shows title and an input whose hint is content, confirm
     * (right) calls click.onClick(text). Either button closes the dialog.
     */
    public void showDialog(String title, String content, String style,
                           final com.taltavio.lovenearby.bobo.common.BaseActivity.onDialogClick click) {
        final boolean text = "text".equals(style);
        View view = getLayoutInflater().inflate(text ? R.layout.public_dialog_confirm : R.layout.public_dialog_confirm2, null);
        final TextView txtContent = view.findViewById(R.id.txtContent);
        if (text) {
            txtContent.setText(content == null ? "" : content.replaceAll("null", ""));
        } else {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(title == null ? "" : title.replaceAll("null", ""));
            txtContent.setHint(content);
        }
        view.findViewById(text ? R.id.btnLeft : R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (click == null) {
                    return;
                }
                if (text) {
                    click.onClick();
                } else {
                    click.onClick(((EditText) txtContent).getText().toString());
                }
            }
        });
        view.findViewById(text ? R.id.btnRight : R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(view);
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // 去掉 contentDialog 外两层的默认背景
        try {
            View parent = (View) dialog.getWindow().getDecorView().findViewById(R.id.contentDialog).getParent().getParent();
            parent.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
