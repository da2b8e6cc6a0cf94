/*
 * Mirrors DialogObserver for streams of raw OkHttp ResponseBody values. Subscribing shows a
 * loading dialog, and both errors and completion dismiss it and call onFinish. show, dismiss and
 * getLoadingDialog share one dialog, which is passed in or created for the current activity.
 */
package com.ixdator.vaccine.io.http;

import android.app.Activity;
import android.app.Dialog;

import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.utils.ProgressBarUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.utils.Tools;

import okhttp3.ResponseBody;

public abstract class DialogObserver3<T extends ResponseBody> extends SimpleObserver<T> {
    protected Activity mActivity;
    protected Dialog mLoadingDialog;
    private volatile T result;

    public int resultCode = 0;

    public DialogObserver3(Dialog loadingDialog) {
        mLoadingDialog = loadingDialog;
    }

    public DialogObserver3() {
        this(null);
    }

    @Override public void onStart() {
        show();
    }

    /**
     * A raw body carries no result code, so every body is reported with success true. The body is
     * not stored in result, and resultCode stays as it is.
     */
    @Override public final void onNext(T body) {
        onNext(body, true);
    }

    public abstract void onNext(T body, boolean success);

    public void onFinish(boolean isError) {
    }

    /**
     * Dialog dismissal, the network-error toast and onFinish(true) run inside Tools.post, not
     * inline.
     */
    @Override public void onError(Throwable e) {
        e.printStackTrace();
        Tools.post(() -> {
            dismiss();
            ToastUtil.show("网络错误");
            onFinish(true);
        });
    }

    @Override public void onComplete() {
        dismiss();
        onFinish(false);
    }

    public final void show() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            return;
        }
        getLoadingDialog().show();
    }

    public final void dismiss() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing() && (mActivity == null || !mActivity.isDestroyed())) {
                mLoadingDialog.dismiss();
            }
            return;
        }
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Fills mActivity first because the dialog is built against it, and dismiss later checks that
     * same activity.
     */
    public Dialog getLoadingDialog() {
        if (mActivity == null) {
            mActivity = AppManager.getAppManager().currentActivity();
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(mActivity);
        }
        return mLoadingDialog;
    }
}
