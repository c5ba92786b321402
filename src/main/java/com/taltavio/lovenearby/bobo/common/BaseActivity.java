/*
 * Abstract base for the app's screens: onCreate hides the title bar, sets the status bar style,
 * then calls initView, initData and initListener in that order, so subclasses build views before
 * data and listeners use them. It also offers navigation and toast helpers, two confirm-dialog
 * builders that share the public dialog field, and a loading dialog kept in waitDialogs that its
 * own dismiss listener sets back to null. secondHide starts a 100 ms Handler loop that keeps the
 * activity fullscreen until onDestroy removes the pending message. sendAuthCode posts a code
 * request and feeds a caller-supplied Handler a per-second countdown.
 */
package com.taltavio.lovenearby.bobo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.task.LoadingDialog;
import com.taltavio.lovenearby.bobo.util.StatusBarUtil;
import com.taltavio.lovenearby.bobo.util.StringUtil;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.util.ToastUtil;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 所有Activity必须继承这个类
 */
public abstract class BaseActivity extends AppCompatActivity {

	/** 定时任务标识位：隐藏底部的虚拟键盘*/
	private static final int COLLAPSE_STATUS_BAR = 1000;
	/** 定时任务触发时间间隔：隐藏底部的虚拟键盘 */
	private static final long COLLAPSE_SB_PERIOD = 100L;


	/**
	 * Set by showLoading and reset to null by its dismiss listener; hideLoading and onDestroy
	 * check it before dismissing.
	 */
	public LoadingDialog waitDialogs;
	/**
	 * Kept between calls so showTip replaces the text of one toast instead of queueing a new toast
	 * per tip.
	 */
	Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView, so it comes before any content view a subclass sets there.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarUtil.setStatusBarMode(this,true, R.color.white);
		// Order matters: initData and initListener may use views that initView has created.
		initView();
		initData();
		initListener();

	}

	/**
	 * 初始化View
	 */
	protected abstract void initView();

	/**
	 * 加载显示数据
	 **/
	protected abstract void initData();

	/**
	 * 点击事件监听
	 */
	protected abstract void initListener();



	public void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		// A null bundle just starts the activity with no extras.
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}
	public void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	public void openActivityAndCloseThis(Class<?> pClass) {
		openActivity(pClass);
		// finish runs after startActivity, so the new screen opens and this one leaves the back
		// stack.
		finish();
	}

	public void openActivityAndCloseThis(Class<?> pClass, Bundle bundle) {
		openActivity(pClass, bundle);
		finish();
	}



	/**
	 * 显示短时间的Toast
	 */
	public void showShort(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间Toast
	 */
	public void showLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}





	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * 显示提示信息，显示时长随文字长度增加
	 *
	 * @param msg
	 *            信息
	 */
	public void showTip(String msg) {
		try {
			// The null check only guards the br replacement; a null msg then throws at
			// msg.length() and the catch swallows it, so nothing is shown.
			if(StringUtil.stringNotNull(msg)){
				// A cheap pre-check, since each of the three tag spellings below contains "br".
				if(msg.contains("br")){
					msg = msg.replaceAll("<br>", "\r\n");
					msg = msg.replaceAll("<br/>", "\r\n");
					msg = msg.replaceAll("<br />", "\r\n");
				}
			}
			// Duration tiers in ms: under 10 chars 1000, 10 to 12 gives 1500, 13 to 19 gives 2500,
			// 20 to 29 gives 3000, 30 or more gives 4000; e.g. a 15-char message gives 2500.
			int x = 1000;
			if (msg.length() >= 30) {
				x = 4000;
			} else if (msg.length() >= 20) {
				x = 3000;
			} else if (msg.length() >= 13) {
				x = 2500;
			} else if (msg.length() >= 10) {
				x = 1500;
			}

			// The toast is created once and then has its text replaced. A toast is only short
			// (2 s) or long (3.5 s), so from 2500 on the long one is taken.
			if(toast==null){
				System.out.println("text："+msg);

				toast = Toast.makeText(this, msg, x > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}else{
				System.out.println("text："+msg);
				toast.setText(msg);
				toast.setDuration(x > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {
		}
	}

	public interface onDialogClick {
		void onClick();

		void onClick(String txt);
	}

	/**
	 * "text" selects the plain-message layout; any other style selects the input layout, where
	 * content becomes the field's hint. A null style throws here.
	 */
	public void showDialog(String title,String content, String style,onDialogClick click){
		if(style.equals("text")){
			showDialogtext(title,content, null, null, click, null);
		}else{
			showDialog(title,content, null, null, click, null);
		}

	}
	/**
	 * Holds the most recently shown dialog; each button listener dismisses whatever this field
	 * points to when clicked.
	 */
	public Dialog dialog = null;
	public void showDialog(String title,String content, String button, String button2, onDialogClick click) {
		showDialog(title,content, button, button2, click, null);
	}

	public void showDialog(String title,String content, String button, String button2,
						   final onDialogClick click, final onDialogClick cancelClick) {

			View view = getLayoutInflater().inflate(
					R.layout.public_dialog_confirm2, null);

			setTextView(R.id.txtTitle,title,view);
			// button2 labels the left (cancel) button and button the right (confirm) one; null or
			// empty labels come out blank through setTextView.
			setTextView(R.id.btnLeft,button2,view);
			setTextView(R.id.btnRight,button,view);
		final EditText txtContent = view.findViewById(R.id.txtContent);
		// content is only a hint, so the confirm callback receives what the user typed, possibly
		// an empty string.
		txtContent.setHint(content);
			//确定按钮
			view.findViewById(R.id.btnRight).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							if (click != null) {
								// The input dialog reports through onClick(String); showDialogtext
								// uses the no-argument onClick instead.
								click.onClick(txtContent.getText().toString());
							}
						}
					});
			//取消按钮
			view.findViewById(R.id.btnLeft).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							if (cancelClick != null) {
								cancelClick.onClick();
							}

						}
					});
			AlertDialog.Builder builder;
			// Below API 11 the default-themed builder is used; from then on Holo Light is
			// requested.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				builder = new AlertDialog.Builder(this);
			} else {
				builder = new AlertDialog.Builder(this,
						AlertDialog.THEME_HOLO_LIGHT);
			}
			builder.setInverseBackgroundForced(true);
			builder.setView(view);
			dialog = builder.show();
			// Touches outside the dialog do not close it; only the two buttons dismiss it.
			dialog.setCanceledOnTouchOutside(false);

			// Makes the container two levels above R.id.contentDialog transparent. If that id is
			// missing or the hierarchy differs, the exception is swallowed and the default
			// background stays.
			try {
				View v=dialog.getWindow().getDecorView();
				View v1=v.findViewById(R.id.contentDialog);
				View parent=(View) v1.getParent().getParent();
				parent.setBackgroundColor(getResources().getColor(R.color.transparent));
			} catch (Exception e) {
			}

	}

	public void showDialogtext(String title,String content, String button, String button2,
							   final onDialogClick click, final onDialogClick cancelClick) {

		View view = getLayoutInflater().inflate(
				R.layout.public_dialog_confirm, null);
		setTextView(R.id.txtContent,content,view);

		// Custom labels apply only when both are non-empty; otherwise the layout's own labels
		// remain. Here button goes left (confirm) and button2 right, the reverse of showDialog.
		if(StringUtil.stringNotNull(button) && StringUtil.stringNotNull(button2)){
			((TextView) view.findViewById(R.id.btnLeft)).setText(button);
			((TextView) view.findViewById(R.id.btnRight)).setText(button2);
		}

		//确定按钮
		view.findViewById(R.id.btnLeft).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (click != null) {
							click.onClick();
						}
					}
				});
		//取消按钮
		view.findViewById(R.id.btnRight).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (cancelClick != null) {
							cancelClick.onClick();
						}

					}
				});
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this);
		} else {
			builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		}
		builder.setInverseBackgroundForced(true);
		builder.setView(view);
		// setCanceledOnTouchOutside is not called here, so outside touches follow the dialog's
		// default behaviour.
		dialog = builder.show();

		try {
			View v=dialog.getWindow().getDecorView();
			View v1=v.findViewById(R.id.contentDialog);
			View parent=(View) v1.getParent().getParent();
			parent.setBackgroundColor(getResources().getColor(R.color.transparent));
		} catch (Exception e) {
		}

	}

	public void setTextView(int id,String title,View view){
		try{
			if (StringUtil.stringNotNull(title)) {
				// Strips every "null" substring; e.g. "Hi null" becomes "Hi ", so text built by
				// concatenating null values does not show the word.
				title=title.replaceAll("null", "");
				((TextView) view.findViewById(id)).setText(title);
			}else{
				((TextView) view.findViewById(id)).setText("");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showLoading() {
	}

	/**
	 * Cancelable by the back key but not by touches outside the dialog.
	 */
	public void showLoading(String title, Context context) {
		waitDialogs = new LoadingDialog(context, title);
		waitDialogs.setCanceledOnTouchOutside(false);
		waitDialogs.setCancelable(true);
		// Reapplies fullscreen and hidden navigation whenever the system bars change visibility
		// while the dialog is up.
		waitDialogs.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// 全屏并隐藏导航栏，API 19 起使用沉浸式粘性模式
				int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
						| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE);
				// The listener can fire after dismiss has set the field to null.
				if(waitDialogs==null){
					return ;
				}
				waitDialogs.getWindow().getDecorView().setSystemUiVisibility(flags);
			}
		});
		waitDialogs.show();
		//因为 LoadingDialog 在你按设备的返回键时，会自动调用 dismss 方法，所有我们设置 waitDialogs 为空
		waitDialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				waitDialogs = null;
			}
		});
	}
	/**
	 * 隐藏等待框
	 */
	public void hideLoading(Context context) {
		// With no dialog tracked, an unshown one is created so the hide and dismiss calls below
		// never hit null.
		if (waitDialogs == null) {
			waitDialogs = new LoadingDialog(context,"content");
		}
		waitDialogs.hide();
		waitDialogs.dismiss();
	}



	@Override
	protected void onDestroy() {
		if (waitDialogs != null) {
			waitDialogs.dismiss();
		}
		// Stops the repeating collapse loop started by secondHide; otherwise it would keep calling
		// collapse on this activity after destruction.
		msHandler.removeMessages(COLLAPSE_STATUS_BAR);
		super.onDestroy();
	}


	/**
	 * 隐藏底部虚拟键盘
	 */
	public static void collapse(Activity activity,boolean hasFocus) {
		Window window=activity.getWindow();
		// true enters fullscreen with no layout limits and immersive system UI; false only removes
		// those two window flags and leaves the system UI flags as they are.
		if (hasFocus){
			WindowManager.LayoutParams params = window.getAttributes();
			window.setAttributes(params);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			int uiOptions = window.getDecorView().getSystemUiVisibility();
			window.getDecorView().setSystemUiVisibility(uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);


		}
		else
		{
			WindowManager.LayoutParams attrs = window.getAttributes();
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(attrs);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}


	/**
	 * 隐藏导航栏，并定时重复隐藏
	 */
	public void secondHide() {
		int uiOptions=getWindow().getDecorView().getSystemUiVisibility();
		int flags = uiOptions|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
		getWindow().getDecorView().setSystemUiVisibility(flags);
		// Starts the loop: every 100 ms the handler calls collapse(this, true) and reposts itself
		// until onDestroy removes the message.
		msHandler.sendEmptyMessageDelayed(COLLAPSE_STATUS_BAR, COLLAPSE_SB_PERIOD);
	}
	@SuppressLint("HandlerLeak")
	private Handler msHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
				case COLLAPSE_STATUS_BAR: {
					collapse(BaseActivity.this,true);
					// Reposting from inside handleMessage is what keeps the loop running; each
					// message schedules the next one.
					this.sendEmptyMessageDelayed(COLLAPSE_STATUS_BAR, COLLAPSE_SB_PERIOD);
				}
				break;
			}
		}
	};

	/**
	 * 隐藏软件盘
	 */
	protected void hideInput(EditText et) {
		et.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The token ties the hide request to the window that holds this field.
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	/**
	 *  判断网络连接是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which gives false
			// below.
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	//判断当前app是否在前台运行
	public static boolean isAppForeground(){
		boolean is=false;
		// Any positive count of activities tracked by the application counts as foreground.
		if (MyApplication.getInstance().mActivityCount > 0) {
			is=true;
		}
		Log.e("xuan","app是否处于前台:  "+is);
		return is;
	}

    /**
     * 发送短信验证码（type "1" 登录、"3" 注册）；成功后 countdown 每秒收到剩余秒数（what），失败时按钮可再点
     */
    protected void sendAuthCode(String phone, String type, final TextView codeView, final Handler countdown) {
        // Disabled at once so repeated taps don't send more requests; it is re-enabled only on
        // failure below, leaving the success case to the countdown handler.
        codeView.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        HttpUtils.post().url(new CoreManager(this).getConfig().SEND_AUTH_CODE).params(params).build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        if (result.getResultCode() == 200) {
                            // Queues 60 messages: what=60 at 0 ms, 59 at 1000 ms, down to what=1
                            // at 59000 ms, so the handler gets the remaining seconds once per
                            // second. Nothing here removes them if the screen closes.
                            for (int i = 60; i >= 1; i--) {
                                countdown.sendEmptyMessageDelayed(i, (60 - i) * 1000L);
                            }
                        } else {
                            // Shows the server's message with the length-based duration of
                            // showTip.
                            showTip(result.getResultMsg());
                            codeView.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network or parse failure: a generic network-error toast, and the button
                        // can be tapped again.
                        ToastUtil.showNetError(BaseActivity.this);
                        codeView.setClickable(true);
                    }
                });
    }
}
