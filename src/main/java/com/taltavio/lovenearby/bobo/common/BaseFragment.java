/*
 * Drives subclasses through a fixed order. onCreateView inflates and binds, then onViewCreated
 * runs initData once per view. lazyLoad runs again each time the fragment is made visible by a
 * user-visible hint or by being shown after being hidden, but only while isViewCreated is true.
 * Both showLoading and hideLoading manage the single waitDialogs field, which onDestroyView also
 * dismisses.
 */
package com.taltavio.lovenearby.bobo.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltavio.lovenearby.bobo.task.LoadingDialog;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类。onCreateView 加载 getLayoutResource()，绑定 @BindView 字段后调用
 * onInitView；视图创建后调用 initData，可见时调用 lazyLoad。
 * The toast and dialog helpers use the host's own (bobo.common.BaseActivity or
 * ui.base.BaseActivity) when there is one.
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog waitDialogs;
    /**
     * Visibility callbacks can arrive before the view exists or after it is destroyed. This flag
     * keeps lazyLoad from running at those times.
     */
    private boolean isViewCreated;

    /**
     * 初始化 View，视图已绑定
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    public abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding comes before onInitView so the @BindView fields are already set when it runs.
        ButterKnife.bind(this, view);
        onInitView(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
        // Covers a fragment that is already visible when its view is created. Later visibility
        // changes go through the two callbacks below.
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run many times, once per switch to visible, so lazyLoad should tolerate
        // reloading.
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a hidden fragment is shown again.
        if (!hidden && isViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting the flag means later visibility changes do not load until the view is created
        // again.
        isViewCreated = false;
        if (waitDialogs != null) {
            waitDialogs.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 加载显示数据，在 onCreateView 之后调用
     */
    protected void initData() {
    }

    /**
     * 每次对用户可见时调用
     */
    protected void lazyLoad() {
    }

    public void showLoading(String title, Context context) {
        // Dismisses any earlier dialog first, so at most one loading dialog is tracked.
        hideLoading(context);
        waitDialogs = new LoadingDialog(context, title);
        waitDialogs.setCanceledOnTouchOutside(false);
        // The back key can close it; the dismiss listener then clears waitDialogs unless a newer
        // dialog has taken its place.
        waitDialogs.setCancelable(true);
        waitDialogs.show();
        // Comparing against the current field means a late dismiss of a replaced dialog does not
        // clear the newer one.
        waitDialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (waitDialogs == dialog) {
                    waitDialogs = null;
                }
            }
        });
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading(Context context) {
        if (waitDialogs != null) {
            waitDialogs.dismiss();
            waitDialogs = null;
        }
    }

    public void showTip(String msg) {
        FragmentActivity host = getActivity();
        // The host's own helper is used when it has one. Otherwise a plain toast is shown, which
        // is skipped when the host is detached or the message is null.
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).showTip(msg);
        } else if (host instanceof com.taltavio.lovenearby.ui.base.BaseActivity) {
            ((com.taltavio.lovenearby.ui.base.BaseActivity) host).showTip(msg);
        } else if (host != null && msg != null) {
            Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String title, String content, String style, final BaseActivity.onDialogClick click) {
        FragmentActivity host = getActivity();
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).showDialog(title, content, style, click);
        } else if (host instanceof com.taltavio.lovenearby.ui.base.BaseActivity) {
            ((com.taltavio.lovenearby.ui.base.BaseActivity) host).showDialog(title, content, style, click);
        } else if (host != null) {
            // In this fallback the click callback runs only on the positive button; the negative
            // button just closes the dialog.
            new AlertDialog.Builder(host).setTitle(title).setMessage(content)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (click != null) {
                                click.onClick();
                            }
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }
}
